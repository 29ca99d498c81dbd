package app.util;

/** What FotaManager reports about the server's update: nothing new, a new version, or a file ready to install. */
public interface UpdateCallback {
    void onNoNewVersion();

    void onNewVersionFound();

    void onNeedUpdate(String filePath, int updateType, String newVersion);
}
