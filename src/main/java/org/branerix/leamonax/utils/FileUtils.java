/*
 * Copies an input stream into a file in 8 KB chunks, creating missing parent folders first. Both
 * streams are closed in the finally block even when reading or writing throws, and the IOException
 * still reaches the caller.
 */
package org.branerix.leamonax.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies the stream into the file, making its folder, and closes the stream. */
    public static void copy(InputStream in, File target) throws IOException {
        target.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
