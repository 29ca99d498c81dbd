/*
 * Map from Option to a chosen value that also acts as a cache Key. Equality and hashing are
 * delegated to the map. updateDiskCacheKey walks the entries in index order and lets each option's
 * updater write its UTF-8 key bytes and value into the digest.
 */
package app.option;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.StringBuilders.of("Options{values=");
        builder.append(this.values);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            Option<?> option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key bytes are computed once per option and reused on later calls.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(Key.UTF_8);
            }
            updater.update(option.cachedKeyBytes, value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // A stored value, even null, takes precedence over the default. For example, an option
        // whose default is true returns false once false has been put, and returns true if nothing
        // was put.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    public void putAll(Options options) {
        // Entries from the other Options replace any entries here that have equal keys.
        this.values.putAll((androidx.collection.SimpleArrayMap) options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }
}
