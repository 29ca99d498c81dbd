/*
 * Glide resource for a plain drawable or a GifDrawable, where the type field picks the branch in
 * each method. Size, first-frame preparation and release all depend on that choice. A non-zero
 * type requires the drawable to be a GifDrawable, or the casts fail.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableWrapperResource extends DrawableResource {
	/** 0 for a plain drawable, any other value for a {@link GifDrawable}. */
	public final int type;

	public DrawableWrapperResource(Drawable drawable, final int type) {
		super(drawable);
		this.type = type;
	}

	@Override
	public final Class getResourceClass() {
		switch(this.type) {
		case 0:
			return drawable.getClass();
		default:
			return GifDrawable.class;
		}
	}

	@Override
	public final int getSize() {
		switch(this.type) {
		case 0:
			// Estimates bytes at 4 per pixel: a 100x50 drawable gives 20000. max(1, ...) keeps the
			// result positive, so a -1x50 intrinsic size gives 1 instead of -200.
			return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
		default:
			return ((GifDrawable) drawable).getSize();
		}
	}

	@Override
	public final void initialize() {
		switch(this.type) {
		// Type 1 prepares the GIF's first frame bitmap for drawing.
		case 1:
			((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
			break;
		// Type 0 and any type other than 1 check the runtime class; only BitmapDrawable and
		// GifDrawable have a bitmap to prepare.
		case 0:
		default:
			Drawable drawable = this.drawable;
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof GifDrawable) {
				bitmap = ((GifDrawable) drawable).getFirstFrame();
			} else {
				return;
			}

			bitmap.prepareToDraw();
		}
	}

	@Override
	public final void recycle() {
		switch(this.type) {
		case 0:
			// A plain drawable has nothing to release.
			return;
		// The animation is stopped before its resources are released.
		default:
			((GifDrawable) this.drawable).stop();
			// Releases the first frame to the pool and clears the frame requests and the decoder.
			((GifDrawable) this.drawable).recycle();
		}
	}
}
