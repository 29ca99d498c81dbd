/*
 * Glide Resource that holds a File as it is. get returns that same object, recycle frees nothing,
 * and getSize reports 1.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File f) {
        // Rejecting null here means get and getResourceClass never work on a null file.
        if(f == null)throw new NullPointerException("Argument must not be null");
        file = f;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

}
