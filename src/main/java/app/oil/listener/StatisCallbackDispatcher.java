package app.oil.listener;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands every value to the wrapped function; the kind only tells the places that
 * create it apart.
 */
public final class StatisCallbackDispatcher implements Observer<Object> {

    public final int kind;

    public final Function1 function;

    public StatisCallbackDispatcher(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
