/*
 * Holds four mutable text settings, each defaulting to digits.
 */
package com.bellaza.einvoice.periphalDevice.device

/**
 * Values are plain strings, so nothing checks they are numeric.
 */
data class SpeedCfg(
    var lowSpd: String = "150",
    var highSpd: String = "1000",
    var lowTime: String = "1000",
    var highTime: String = "250"
)
