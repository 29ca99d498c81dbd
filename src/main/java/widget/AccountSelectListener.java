package widget;

/**
 * Handed to AccountListAdapter by the login screen; the screen declares no callbacks on it.
 */
public interface AccountSelectListener {
}
