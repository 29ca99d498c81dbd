package options;

/** Start options handed to InvoiceApp. */
public class AppOptions {
}
