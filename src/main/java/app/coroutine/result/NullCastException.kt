/*
 * A ClassCastException with a fixed message for a null value cast to a non-null type.
 */
package app.coroutine.result

internal class NullCastException : ClassCastException("null cannot be cast to non-null type VH")
