/*
 * Receives FotaManager update callbacks, registered by StartupTask in devMode, and turns each into
 * a Runnable posted through MainThreadPoster. The toasts and the download step therefore run on
 * the main thread.
 */
package app.startup;

import app.common.LogUtils;
import app.common.MainThreadPoster;
import app.util.UpdateCallback;

public final class UpdateListener implements UpdateCallback {
    @Override
    public void onNoNewVersion() {
        MainThreadPoster.getInstance().post(UpdateStatusTask.latest);
    }

    @Override
    public void onNewVersionFound() {
        MainThreadPoster.getInstance().post(NewVersionHint.instance);
    }

    @Override
    public void onNeedUpdate(String filePath, int updateType, String newVersion) {
        LogUtils.logDebug("onNeedUpdate");

        // updateType becomes DownloadTask's index.
        MainThreadPoster.getInstance().post(new DownloadTask(updateType, newVersion, filePath));
    }
}
