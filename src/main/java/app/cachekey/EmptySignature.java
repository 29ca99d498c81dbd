/*
 * A stateless key whose shared instance adds nothing to a disk-cache digest, so every key built
 * from it hashes identically.
 */
package app.cachekey;

import app.option.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override // app.option.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
