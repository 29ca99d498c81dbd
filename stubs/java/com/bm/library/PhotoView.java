package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for bm PhotoView (com.bm.photoview:library, not on Maven Central): an ImageView with the
 * zoom-enabled flag that the app sets; this stand-in shows the image without gestures.
 */
public class PhotoView extends ImageView {
    /** Zoom gestures enabled. */
    public boolean x;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enable() {
        x = true;
    }
}
