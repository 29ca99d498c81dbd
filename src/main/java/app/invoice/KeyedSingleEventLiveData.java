package app.invoice;

import java.util.HashMap;
import java.util.Map;

/**
 * A live data whose values are delivered only once per observer key.
 * <p>
 * Each key in the map records whether its observer has already received the current value; setting a new non-null
 * value marks all keys as not yet delivered.
 */
public final class KeyedSingleEventLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public final HashMap<Integer, Boolean> consumedKeys = new HashMap<>();

    /**
     * A null value is ignored: it is not stored and the flags stay as they were. Flags are reset
     * before super.postValue, so each keyed observer sees the new value as pending.
     */
    @Override
    public final void postValue(T t) {
        if (t != null) {
            for (Map.Entry<Integer, Boolean> entry : consumedKeys.entrySet()) {
                entry.setValue(false);
            }
            super.postValue(t);
        }
    }
}
