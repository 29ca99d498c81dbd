/*
 * A named option with a default value and an updater that writes the option into a disk cache key.
 * Equality and hashing use only the key string, so two options with the same key are the same map
 * entry whatever their value or updater. The key's UTF-8 bytes are cached in a volatile field
 * after first use.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    public final T value;
    public final CacheKeyUpdater<T> updater;
    public final String key;
    /**
     * This updater writes nothing, so options made through of() add nothing to the digest.
     */
    public static final CacheKeyUpdater EMPTY = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value,
                MessageDigest messageDigest) {
        }
    };

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // Null or empty keys are rejected because equals and hashCode depend on the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.StringBuilders.of("Option{key='");
        builder.append(this.key);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, EMPTY);
    }

    public interface CacheKeyUpdater<T> {

        void update(byte[] keyBytes, T value,
                MessageDigest messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option<?>) o).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    /**
     * Filled lazily by Options.updateDiskCacheKey; being volatile, the array written by one thread
     * is visible to others.
     */
    public volatile byte[] cachedKeyBytes;
}
