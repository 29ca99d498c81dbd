/*
 * Contract for cache keys. An implementation feeds its identity into a MessageDigest for disk
 * caching and must define equals and hashCode.
 */
package app.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    Charset UTF_8 = Charset.forName("UTF-8");
    void updateDiskCacheKey(MessageDigest messageDigest);
    @Override
    boolean equals(Object o);
    @Override
    int hashCode();
}
