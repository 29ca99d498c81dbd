/*
 * Gson type token that captures the SpeedCfg array type for deserialization.
 */
package app.printer;

import com.bellaza.einvoice.periphalDevice.device.SpeedCfg;
import com.google.gson.reflect.TypeToken;

public final class SpeedCfgListType extends TypeToken<SpeedCfg[]> {
}
