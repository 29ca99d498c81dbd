/*
 * Lazily created singleton with no fields; PacketCodec only checks that getInstance returns it.
 */
package app.packet;

public final class SharedInstance {
    public static SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            synchronized (SharedInstance.class) {
                if (instance == null) {
                    instance = new SharedInstance();
                }
            }
        }
        return instance;
    }
}
