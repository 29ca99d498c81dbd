/* Stand-in for xUtils3's FileBody: a file sent as a form part. */
package org.xutils.http.body;

import java.io.File;

public class FileBody {
    public final File file;

    public FileBody(File file) {
        this.file = file;
    }
}
