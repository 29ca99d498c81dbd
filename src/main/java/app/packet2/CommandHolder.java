/*
 * Lazily creates and returns one shared instance through a double null check around a class lock;
 * it has no other state.
 */
package app.packet2;

public final class CommandHolder {
    public static CommandHolder instance = null;

    public static CommandHolder getInstance() {
        if (instance == null) {
            synchronized (CommandHolder.class) {
                if (instance == null) {
                    instance = new CommandHolder();
                }
            }
        }
        return instance;
    }
}
