/*
 * Encoder for loaded resources that also reports which encode strategy applies under the given
 * options.
 */
package app.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {

    EncodeStrategy getEncodeStrategy(Options options);
}
