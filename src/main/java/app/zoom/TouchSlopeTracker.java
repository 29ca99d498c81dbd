/*
 * Reads the first two pointers of a multi-touch event, keeps their coordinates, and returns the
 * slope between them; a rotate listener is stored at construction.
 */
package app.zoom;

import android.view.MotionEvent;

import com.bm.library.OnRotateListener;

public final class TouchSlopeTracker {
    public float firstX;
    public float firstY;
    public OnRotateListener listener;
    public float secondX;
    public float secondY;
    public float startX;
    public float startY;

    public TouchSlopeTracker(OnRotateListener zoomListener) {
        this.listener = zoomListener;
    }

    // Slope of the line through the first two pointers; also stores their coordinates.
    public final float computeSlope(MotionEvent motionEvent) {
        this.firstX = motionEvent.getX(0);
        this.firstY = motionEvent.getY(0);
        this.secondX = motionEvent.getX(1);
        this.secondY = motionEvent.getY(1);
        // Pointers at (0,0) and (2,4) give 2. When both share an x, float division yields infinity
        // or NaN instead of throwing. The event must carry at least two pointers.
        return (this.secondY - this.firstY) / (this.secondX - this.firstX);
    }
}
