/*
 * Glide ResourceDecoder that accepts every File source and wraps it unchanged in a FileResource,
 * ignoring width, height and options.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileDecoder implements ResourceDecoder {

    @Override
    public final Resource decode(Object source, int width, int height,
            Options options) {
        File f = (File) source;
        return new FileResource(f);
    }

    @Override
    public final boolean handles(Object source,
            Options options) {
        File f = (File) source;
        // Returning true means this decoder accepts any File offered to it. A source of any other
        // type fails at the cast before this line is reached.
        return true;
    }

}
