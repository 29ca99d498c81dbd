/*
 * Glide decoder that accepts any Drawable source and wraps it as a plain DrawableWrapperResource
 * of type 0.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableResourceDecoder implements ResourceDecoder {
	@Override
	public final boolean handles(Object source, Options options) {
		// The cast throws ClassCastException for a non-Drawable source; otherwise the result is
		// always true.
		Drawable drawable = (Drawable) source;
		return true;
	}

	@Override
	public final Resource decode(Object source, int width, int height, Options options) {
		Drawable drawable = (Drawable) source;
		// A null source decodes to a null resource.
		return drawable != null ? new DrawableWrapperResource(drawable, 0) : null;
	}
}
