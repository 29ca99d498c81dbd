package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import gif.FrameLoader;
import gif.GifDrawable;
import util.Sizes;

/**
 * Wraps a plain drawable (type 0) or a GifDrawable (any other type) as a cacheable resource.
 */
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
			// Estimates 4 bytes per intrinsic pixel, so 100x50 gives 20000. A -1 intrinsic side
			// makes the product negative or tiny, and the result is floored at 1.
			return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
		default:
			FrameLoader state = ((GifDrawable) drawable).state.frameLoader;
			// A GIF counts the decoder's bytes plus the bitmap bytes of the current frame.
			return state.decoder.getByteSize() + Sizes.bitmapByteSize(state.getCurrentFrame().getWidth(), state.getCurrentFrame().getHeight(), state.getCurrentFrame().getConfig());
		}
	}

	@Override
	public final void initialize() {
		switch(this.type) {
		// Only type 1 gets its first frame prepared here. Other non-zero types reach the default
		// branch, which still detects a GifDrawable by instanceof.
		case 1:
			((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
			break;
		case 0:
		default:
			Drawable drawable = this.drawable;
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof GifDrawable) {
				bitmap = ((GifDrawable) drawable).getFirstFrame();
			} else {
				// Drawables without a bitmap have nothing to prepare.
				return;
			}

			bitmap.prepareToDraw();
		}
	}

	@Override
	public final void recycle() {
		switch(this.type) {
		case 0:
			// Plain drawables hold no frame state to release.
			return;
		default:
			((GifDrawable) this.drawable).stop();
			((GifDrawable) this.drawable).recycled = true;
			FrameLoader state = ((GifDrawable) this.drawable).state.frameLoader;
			// Each field is nulled right after it is released, so a repeated recycle neither pools
			// the first frame twice nor clears the same request twice.
			state.callbacks.clear();
			if (state.firstFrame != null) {
				state.bitmapPool.put(state.firstFrame);
				state.firstFrame = null;
			}

			state.running = false;
			if (state.current != null) {
				state.requestManager.clear(state.current);
				state.current = null;
			}

			if (state.next != null) {
				state.requestManager.clear(state.next);
				state.next = null;
			}

			if (state.pending != null) {
				state.requestManager.clear(state.pending);
				state.pending = null;
			}

			state.decoder.clear();
			state.cleared = true;
		}
	}
}
