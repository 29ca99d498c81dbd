package ui.password;

/**
 * Told when the get-code button of a CountDownEditText is clicked.
 */
public interface OnGetCodeClickListener {
    void onGetCodeClick();
}
