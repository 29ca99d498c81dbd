package ui.password;

/**
 * Holds the listener type that PwEditText and CountDownEditText tell after each edit.
 */
public final class PasswordCodeHelper {
    public interface OnRefreshListener {
        void onRefresh();
    }
}
