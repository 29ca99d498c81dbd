package app.popup;

/**
 * Told the text the user picked in a popup.
 */
public interface OnTextSelectListener {
    void onSelected(String value);
}
