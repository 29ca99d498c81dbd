package app.protocol;

/**
 * ConnectTask that also carries a ProfileConfig (null by default) and an isCompressed flag (false
 * by default).
 */
public final class ExtendedTask extends ConnectTask {
    public ProfileConfig config;
    public boolean isCompressed;
    /** FOTA part: the server's file version, its download URL and whether a partial file may be resumed. */
    public int fileVer;
    public String url;
    public boolean resumable;
}
