package app.invoice;

/**
 * A wrapper {@link androidx.lifecycle.Observer} that delivers a value of a {@link KeyedSingleEventLiveData} only once
 * per key, using the live data's map of consumed keys.
 */

public final class SingleEventObserver implements androidx.lifecycle.Observer {
    public final KeyedSingleEventLiveData source;
    public final Integer key;
    public final androidx.lifecycle.Observer delegate;

    public SingleEventObserver(KeyedSingleEventLiveData singleEventLiveData, Integer key, androidx.lifecycle.Observer delegate) {
        this.source = singleEventLiveData;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        KeyedSingleEventLiveData singleEventLiveData = this.source;
        Integer key = this.key;
        androidx.lifecycle.Observer delegate = this.delegate;

        // The key must already be in consumedKeys, because unboxing a missing entry throws. The
        // key is marked before delivery, even when obj is null.
        if (!(Boolean) singleEventLiveData.consumedKeys.get(key)) {
            singleEventLiveData.consumedKeys.put(key, Boolean.TRUE);
            if (obj != null) {
                delegate.onChanged(obj);
            }
        }
    }
}
