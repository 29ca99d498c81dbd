/*
 * A snapshot of an image view's geometry. The constructor copies four rectangles and a pivot point
 * into objects of its own, so later changes to the caller's objects do not reach it. Scale and
 * scale type are stored as given.
 */
package app.zoom;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public final class ImageState {
    public RectF cropRect;
    public ImageView.ScaleType scaleType;
    public float scale;
    public RectF viewRect = new RectF();
    public PointF pivot = new PointF();
    public RectF displayRect = new RectF();
    public RectF imageRect = new RectF();

    /**
     * The order differs from the field order: the first argument goes to cropRect, the second to
     * displayRect, the third to imageRect and the fourth to viewRect.
     */
    public ImageState(RectF rectF, RectF rectF2, RectF rectF3, RectF rectF4, PointF pivotf, float f, ImageView.ScaleType scaleType) {
        RectF rectF5 = new RectF();
        this.cropRect = rectF5;
        rectF5.set(rectF);
        this.displayRect.set(rectF2);
        this.imageRect.set(rectF3);
        this.scaleType = scaleType;
        this.scale = f;
        this.viewRect.set(rectF4);
        this.pivot.set(pivotf);
    }
}
