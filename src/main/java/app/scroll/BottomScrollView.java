/*
 * Wraps any given content view as a refresh footer for the SmartRefreshLayout library, with all of
 * its behaviour inherited from SimpleComponent.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public final class BottomScrollView extends SimpleComponent implements RefreshFooter {
    public BottomScrollView(View contentView) {
        super(contentView);
    }
}
