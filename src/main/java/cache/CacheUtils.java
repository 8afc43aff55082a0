/*
 * Derives an int key and a file path for a fetch from its url, folder and file name, and removes a
 * task's leftover file.
 */
package cache;

import java.io.File;

/**
 * Keys and files of fetch tasks: a task is keyed by its url, folder and file name.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static int createKey(String url, String folder, String fileName) {
        // The key is the String hashCode of the three parts joined by the path separator, so
        // triples with the same joined text share a key. For example, url a/b with folder c and
        // url a with folder b/c give the same text.
        return (url + File.separator + folder + File.separator + fileName).hashCode();
    }

    public static String getPath(String folder, String fileName) {
        return folder + File.separator + fileName;
    }

    /**
     * Deletes what a task left at path (a cancelled download's partial file).
     */
    public static void clearEntry(String path, int key) {
        // The boolean result of delete is ignored, so a missing file or a failed delete raises
        // nothing.
        new File(path).delete();
    }
}
