package ui.password;

/**
 * Told after each edit of an AccountEditText's text.
 */
public interface AccountChangeListener {
    void onAccountChanged();
}
