/*
 * Cache-key-aware transformation that turns a resource into another of the same type for a target
 * width and height.
 */
package app.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {

    Resource<T> transform(Context context, Resource<T> resource,
              int width, int height);
}
