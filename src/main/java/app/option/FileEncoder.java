/*
 * Contract for writing data of type T to a file under the given options; it returns whether
 * encoding succeeded.
 */
package app.option;

import java.io.File;

public interface FileEncoder<T> {

    boolean encode(T data, File file,
             Options options);
}
