package app.interpolator;

import android.view.animation.Interpolator;

import androidx.appcompat.widget.CodeTables;

/** An interpolator backed by a lookup table that blends the two table entries closest to the input. */
public abstract class LutInterpolator implements Interpolator {
	public final float[] values;
	public final float step;

	public LutInterpolator(float[] values) {
		this.values = values;
		// Spacing between adjacent table entries; for example, 5 values give a step of 0.25.
		this.step = 1.0F / (values.length - 1);
	}

	@Override
	public final float getInterpolation(float input) {
		if (input >= 1.0F) {
			return 1.0F;
		} else if (input <= 0.0F) {
			return 0.0F;
		} else {
			// Clamped to length - 2 so that position + 1 stays in range. With 5 values and input
			// 0.6, position is 2, quantized is 0.5 and weight is 0.4.
			int position = Math.min((int) ((float) (values.length - 1) * input), values.length - 2);
			float quantized = (float) position * step;
			float diff = input - quantized;
			float weight = diff / step;
			return CodeTables.rescale(values[position + 1], values[position], weight, values[position]);
		}
	}
}
