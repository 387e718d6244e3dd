/*
 * Stand-in for the support SDK's file helper (the SDK's 7.x generation is not served): the file at
 * a path, or null when there is no path or no readable file there.
 */
package app.drawable.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static File getReadableFile(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        return file.isFile() && file.canRead() ? file : null;
    }
}
