package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.component.WrappedComponent;
import app.indicator.TopIndicator;

/**
 * Wraps contentView and marks it as a TopIndicator, adding no behavior.
 */
@SuppressLint("ViewConstructor")
public final class TopScrollView extends WrappedComponent implements TopIndicator {
    public TopScrollView(View contentView) {
        super(contentView);
    }
}
