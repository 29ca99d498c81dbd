/*
 * Base Glide resource that holds a non-null drawable and hands out copies of it when the drawable
 * supports that.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
	public final T drawable;

	public DrawableResource(T drawable) {
		Objects.requireNonNull(drawable, "Argument must not be null");
		this.drawable = drawable;
	}

	@Override
	public final Object get() {
		Drawable.ConstantState constantState = drawable.getConstantState();
		// With a ConstantState, each call returns a new Drawable with its own state; without one,
		// every caller gets the same stored instance.
		return constantState == null ? drawable : constantState.newDrawable();
	}
}
