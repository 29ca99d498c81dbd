package checker;

/** The receiver's last network check: 0 connected, 1 not. */
public final class ArgChecker {
    public static volatile int netState = 1;

    private ArgChecker() {
    }
}
