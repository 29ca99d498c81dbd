package app.invoice;

/**
 * A wrapper {@link androidx.lifecycle.Observer} that delivers a value of a {@link SingleEventLiveData2} only once
 * per key, using the live data's map of consumed keys.
 */

public final class SingleEventObserver implements androidx.lifecycle.Observer {
    public final SingleEventLiveData2 source;
    public final Integer key;
    public final androidx.lifecycle.Observer delegate;

    public SingleEventObserver(SingleEventLiveData2 singleEventLiveData, Integer key, androidx.lifecycle.Observer delegate) {
        this.source = singleEventLiveData;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleEventLiveData2 singleEventLiveData = this.source;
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
