/*
 * Blends packed ARGB colors. compositeColors lays the first color over the second using
 * source-over alpha and passes each channel to compositeComponent; a linearly interpolates all
 * four channels; setAlphaComponent swaps in a new alpha byte.
 */
package b0;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    public static int compositeColors(int i, int i2) {
        int alpha = Color.alpha(i2);
        int alpha2 = Color.alpha(i);
        // With both alphas at 128, this gives 255 - 127*127/255 = 255 - 63 = 192.
        int compositeAlpha = 255 - (((255 - alpha2) * (255 - alpha)) / 255);
        return Color.argb(compositeAlpha, compositeComponent(Color.red(i), alpha2, Color.red(i2), alpha, compositeAlpha), compositeComponent(Color.green(i), alpha2, Color.green(i2), alpha, compositeAlpha), compositeComponent(Color.blue(i), alpha2, Color.blue(i2), alpha, compositeAlpha));
    }

    /**
     * An f of 0 returns i and an f of 1 returns i2; the casts truncate, so red 0 and red 255 at
     * 0.5 give 127.
     */
    public static int a(int i, int i2, float f) {
        float f2 = 1.0f - f;
        return Color.argb((int) ((((float) Color.alpha(i)) * f2) + (((float) Color.alpha(i2)) * f)), (int) ((((float) Color.red(i)) * f2) + (((float) Color.red(i2)) * f)), (int) ((((float) Color.green(i)) * f2) + (((float) Color.green(i2)) * f)), (int) ((((float) Color.blue(i)) * f2) + (((float) Color.blue(i2)) * f)));
    }

    public static int compositeComponent(int i, int i2, int i3, int i4, int i5) {
        // A fully transparent result yields 0, which avoids dividing by zero below.
        if (i5 == 0) {
            return 0;
        }
        return ((((i * 255) * i2) + ((i3 * i4) * (255 - i2))) / (i5 * 255));
    }

    public static int setAlphaComponent(int i, int i2) {
        if (i2 >= 0 && i2 <= 255) {
            return (i & 16777215) | (i2 << 24);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
}
