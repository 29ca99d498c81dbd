package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/** Utility class to load themed drawables. */
public final class ThemedDrawableLoader {
	/** Cleared once the compat loading classes turn out to be missing, so later calls skip them. */
	public static volatile boolean useAppCompatResources = true;

	/**
	 * Loads a drawable, first through the compat resources and otherwise through the platform resources.
	 * @param compatContext  {@link Context} from the application package.
	 * @param context  Context of the drawable to load, can be from another package.
	 * @param id  Drawable resource id to load.
	 * @param theme  Theme to apply, or null for the theme of {@code context}.
	 * @throws IllegalStateException  When the compat loading fails with it and both contexts share the same package.
	 */
	public static Drawable loadDrawable(Context compatContext, Context context, int id, Resources.Theme theme) {
		// The compat path is tried first, and the platform path serves every failure that is not
		// rethrown or answered by another package's context.
		try {
			if (useAppCompatResources) {
				// The context is wrapped so the compat loader resolves attributes against the
				// given theme instead of the context's own.
				Context compatTheme = theme != null ? new ContextThemeWrapper(context, theme) : context;
				return AppCompatResources.getDrawable(compatTheme, id);
			}
		} catch (NoClassDefFoundError noCompat) {
			// Also falls through to platform loading for this call, and later calls skip the
			// compat path entirely.
			useAppCompatResources = false;
		} catch (IllegalStateException error) {
			// A drawable from another package is loaded through that package's context instead.
			if (!compatContext.getPackageName().equals(context.getPackageName())) {
				return ContextCompat.getDrawable(context, id);
			} else {
				throw error;
			}
		} catch (Resources.NotFoundException noDrawableExists) {
			// Fallback to platform loading.
		}

		// A null theme is replaced only for platform loading; the compat path above used the
		// context unchanged.
		if (theme == null) {
			theme = context.getTheme();
		}

		return ResourcesCompat.getDrawable(context.getResources(), id, theme);
	}
}
