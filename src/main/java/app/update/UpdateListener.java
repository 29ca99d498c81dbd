package app.update;

/** Receives the failures of an update that UpdateManager applies (UpgradeHelper shows them). */
public interface UpdateListener {
    void onFailed(String info);
}
