package app.protocol;

/**
 * ConnectTask that also carries a ProfileConfig (null by default) and an isCompressed flag (false
 * by default).
 */
public final class ExtendedTask extends ConnectTask {
    public ProfileConfig config;
    public boolean isCompressed;
}
