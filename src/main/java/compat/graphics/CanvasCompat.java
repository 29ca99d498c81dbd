/*
 * Chooses a Canvas.saveLayerAlpha overload by API level: above 21 the form without flags,
 * otherwise the form with ALL_SAVE_FLAG.
 */
package compat.graphics;

import android.graphics.Canvas;
import android.os.Build;

public final class CanvasCompat {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
