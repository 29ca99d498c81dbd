package app.calculator;

/**
 * Told the new text of one calculator input view (price, count, money, discount or ratio).
 */
public interface ValueListener {

    void onValueChanged(String data);
}
