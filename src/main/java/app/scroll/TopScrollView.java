/*
 * Wraps any given content view as a refresh header for the SmartRefreshLayout library, with all
 * behaviour inherited from SimpleComponent.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public final class TopScrollView extends SimpleComponent implements RefreshHeader {
    public TopScrollView(View contentView) {
        super(contentView);
    }
}
