package f6;

/** The helper db.AppUtils caches (getCachedHelper); its callers use no member of it. */
public class AppHelper {
}
