/*
 * Wraps a non-null object as a cache key. In-memory equality and hash delegate to the wrapped
 * object, while the disk-cache digest receives the UTF-8 bytes of its toString. Two keys can
 * therefore match on disk through equal string forms even when equals says they differ.
 */
package app.cachekey;

import app.option.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejecting null here means equals, hashCode and the digest update can dereference the
        // object without checks.
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override // app.option.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(UTF_8));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.object.hashCode();
    }
}
