/*
 * Keeps one shared instance that each serial-number bind task references.
 */
package app.printer;

public final class PrinterHolder {
	public static PrinterHolder instance = new PrinterHolder();
}
