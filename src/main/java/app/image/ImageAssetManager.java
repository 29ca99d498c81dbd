/*
 * Holds an animation's image assets together with the folder they load from and the context of the
 * hosting view. The constructor normalises the folder path. It keeps the given assets and delegate
 * only when the drawable callback is a View. updateBitmap replaces one asset's bitmap under a lock
 * shared by all instances.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {

    // This is used as a lock for accessing bitmaps in the cache.
    public static final Object LOCK = new Object();
    public final String imagesFolder;
    public final Context context;
    public final Map<String, LottieImageAsset> assets;
    public ImageAssetDelegate delegate;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder,
            ImageAssetDelegate delegate, Map<String, LottieImageAsset> assets) {
        // A non-empty folder gets a trailing slash, so "images" becomes "images/". A null or empty
        // folder is kept as it is.
        if (!TextUtils.isEmpty(imagesFolder)
                && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder = imagesFolder + '/';
        }
        this.imagesFolder = imagesFolder;
        // Without a View there is no context, so an empty map replaces the given assets and the
        // delegate stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = new HashMap<>();
            context = null;
        } else {
            context = ((View) callback).getContext();
            this.assets = assets;
            this.delegate = delegate;
        }
    }

    public final Bitmap updateBitmap(String id, Bitmap bitmap) {
        synchronized (LOCK) {
            // The id must already exist in assets. The lock is static, so updates are serialised
            // across all instances, and the bitmap passed in is returned.
            assets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }
}
