/*
 * Lazily creates and returns one shared instance through a double null check around a class lock;
 * it has no other state.
 */
package app.packet2;

public final class CryptoConfig {
    public static CryptoConfig instance = null;

    public static CryptoConfig getInstance() {
        if (instance == null) {
            synchronized (CryptoConfig.class) {
                if (instance == null) {
                    instance = new CryptoConfig();
                }
            }
        }
        return instance;
    }
}
