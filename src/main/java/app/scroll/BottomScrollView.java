package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.component.WrappedComponent;
import app.indicator.BottomIndicator;

/**
 * Wraps contentView and marks it as a BottomIndicator, adding no behavior.
 */
@SuppressLint("ViewConstructor")
public final class BottomScrollView extends WrappedComponent implements BottomIndicator {
    public BottomScrollView(View contentView) {
        super(contentView);
    }
}
