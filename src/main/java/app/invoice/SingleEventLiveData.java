package app.invoice;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each set value only once, to the first observer that receives it.
 */
public final class SingleEventLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public AtomicBoolean hasPendingValue = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T s) {
                // compareAndSet lets exactly one wrapped observer take each value; other
                // observers, and any redelivery of the same value, see false and skip it.
                if (SingleEventLiveData.this.hasPendingValue.compareAndSet(true, false)) {
                    observer.onChanged(s);
                }
            }
        });
    }

    @Override
    public final void postValue(T s) {
        this.hasPendingValue.set(true);
        super.postValue(s);
    }
}
