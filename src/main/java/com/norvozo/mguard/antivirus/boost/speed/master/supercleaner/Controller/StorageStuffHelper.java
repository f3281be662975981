/*
 * Collects files under external storage whose names end in a given extension. Each public getAll
 * method passes its own extension set to findInStorage. findInStorage starts a depth-first walk
 * with findFiles at the external storage root and gathers every match into one list. JunkCleaner
 * calls findFiles directly to scan other folders.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the files of each kind under external storage, sub-folders included, by their extension.
 */
public class StorageStuffHelper {

    public static List<File> getAllVideos(Context context) {
        return findInStorage("mp4", "mkv", "3gp", "avi", "mov", "webm", "flv", "wmv");
    }

    public static List<File> getAllAudios(Context context) {
        return findInStorage("mp3", "wav", "ogg", "m4a", "aac", "flac", "amr", "wma");
    }

    public static List<File> getAllImages(Context context) {
        return findInStorage("jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    public static List<File> getAllAPKS(Context context) {
        return findInStorage("apk");
    }

    public static List<File> getAllDocuments(Context context) {
        return findInStorage("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt");
    }

    private static List<File> findInStorage(String... extensions) {
        List<File> found = new ArrayList<>();
        // The walk starts at the external storage root, so the caller needs read access to storage
        // to get any results.
        findFiles(Environment.getExternalStorageDirectory(), found, extensions);
        return found;
    }

    /**
     * Adds to found each file under dir whose name ends in "." and one of the extensions, any case;
     * with no extensions, every file.
     */
    public static void findFiles(File dir, List<File> found, String... extensions) {
        // listFiles returns null when dir is not a readable folder. That case ends this branch of
        // the walk without adding anything.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders are searched recursively and never added themselves; only files can end
                // up in found.
                findFiles(file, found, extensions);
                continue;
            }
            // Locale.ROOT keeps the lowercasing the same under every device language. For example,
            // "PHOTO.JPG" becomes "photo.jpg" and matches "jpg" even under a Turkish locale.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // An empty extensions list matches every file. JunkCleaner relies on this to collect
            // the whole cache folder.
            if (extensions.length == 0) found.add(file);
            for (String extension : extensions) {
                // The leading dot is required, so "a.tmp" matches "tmp" but "notmp" does not.
                if (name.endsWith("." + extension)) {
                    found.add(file);
                    // The loop stops at the first match, so a file matching more than one
                    // extension is added only once.
                    break;
                }
            }
        }
    }
}
