/*
 * Recursively deletes everything inside the app's internal and external cache directories.
 */
package com.fenvanor.jiushiwan.utils;

import com.fenvanor.jiushiwan.app.BaseApplication;

import java.io.File;

public class CacheDataUtils {

    /**
     * Empties the app's cache folders; the folders themselves stay.
     */
    public static void clearAllCache() {
        deleteContent(BaseApplication.getInstance().getCacheDir());
        deleteContent(BaseApplication.getInstance().getExternalCacheDir());
    }

    private static void deleteContent(File dir) {
        // A null directory, or a plain file (for which listFiles gives null), ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty directory.
            deleteContent(file);
            file.delete();
        }
    }
}
