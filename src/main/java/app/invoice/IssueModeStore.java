/*
 * Keeps per-store invoice issuing preferences. Each one is cached in a field and persisted through
 * LoginStorage under a key made of SessionState.storeId plus a suffix. Each boolean setter writes
 * "1" or "0" only when the cached value is null or different, then updates the cache, so repeated
 * calls with the same value skip storage. Keys use the store id read at call time, so
 * SessionState.storeId must already hold the intended store before any getter or setter runs.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;
import app.session.LoginStorage;

public final class IssueModeStore {
    /**
     * Shared instance held in a mutable static field; every caller going through INSTANCE sees the
     * same cached values.
     */
    public static IssueModeStore INSTANCE = new IssueModeStore();
    public Boolean fullEleNormalIssue;
    public String issueType;
    public Boolean qrIssueMode;
    public Boolean singleIssueMode;
    public Boolean singleModeFullEleNormalIssue;

    public IssueModeStore() {
        // null marks a setting not yet known in this instance, which forces the first setter call
        // for it to write to storage.
        this.singleIssueMode = null;
        this.qrIssueMode = null;
        this.issueType = null;
        this.fullEleNormalIssue = null;
        this.singleModeFullEleNormalIssue = null;
    }

    public final String getIssueType() {
        // Storage is read only while the cached value is null or empty, as on the first call;
        // after that the cached string is returned without rereading storage.
        if (TextUtils.isEmpty(this.issueType)) {
            this.issueType = LoginStorage.getPreference(SessionState.storeId + "-issueType");
        }
        LogUtils.logDebug("getIssueType merchantStoreId:" + SessionState.storeId + " issueType:" + this.issueType);
        return this.issueType;
    }

    public final void setFullEleNormalIssue(boolean z) {
        Boolean bool = this.fullEleNormalIssue;
        // Example: cached TRUE and z false writes "0"; cached FALSE and z false skips the write
        // but still reassigns the field below.
        if (bool == null || z != bool.booleanValue()) {
            if (z) {
                LoginStorage.putPreference(SessionState.storeId + "-fullEleNormalIssue", "1");
            } else {
                LoginStorage.putPreference(SessionState.storeId + "-fullEleNormalIssue", "0");
            }
        }
        this.fullEleNormalIssue = Boolean.valueOf(z);
    }

    public final void setIssueType(String str) {
        // With a non-empty cache, a null str throws NullPointerException at str.equals; with an
        // empty cache the value is written without any comparison.
        if (TextUtils.isEmpty(this.issueType) || !str.equals(this.issueType)) {
            LoginStorage.putPreference(SessionState.storeId + "-issueType", str);
        }
        this.issueType = str;
    }

    public final void setQrIssueMode(boolean z) {
        Boolean bool = this.qrIssueMode;
        if (bool == null || z != bool.booleanValue()) {
            if (z) {
                // The key suffixes are used exactly as spelled here; changing one would stop
                // reading values already saved under the old key.
                LoginStorage.putPreference(SessionState.storeId + "-qrIssutMode", "1");
            } else {
                LoginStorage.putPreference(SessionState.storeId + "-qrIssutMode", "0");
            }
        }
        this.qrIssueMode = Boolean.valueOf(z);
    }

    public final void setSingleIssueMode(boolean z) {
        Boolean bool = this.singleIssueMode;
        if (bool == null || z != bool.booleanValue()) {
            if (z) {
                LoginStorage.putPreference(SessionState.storeId + "-singleIssutMode", "1");
            } else {
                LoginStorage.putPreference(SessionState.storeId + "-singleIssutMode", "0");
            }
        }
        this.singleIssueMode = Boolean.valueOf(z);
    }

    public final void setSingleModeFullEleNormalIssue(boolean z) {
        Boolean bool = this.singleModeFullEleNormalIssue;
        if (bool == null || z != bool.booleanValue()) {
            if (z) {
                LoginStorage.putPreference(SessionState.storeId + "-singleModeFullEleNormalIssue", "1");
            } else {
                LoginStorage.putPreference(SessionState.storeId + "-singleModeFullEleNormalIssue", "0");
            }
        }
        this.singleModeFullEleNormalIssue = Boolean.valueOf(z);
    }
}
