package com.galbevel.connect.core.internal.config;

import android.content.Context;
import android.view.ViewConfiguration;

import app.util2.AppUtils;
import crypto.BlockCipher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utility file to provide helper methods for common file operations
 */

public final class FileUtils {
    /**
     * Method to check whether a specified file exists and is a file instance as well.
     *
     * @param filePath Path of the file to check for
     * @return Whether the file exists or not
     */
    public synchronized static boolean isExistingFile(File filePath) {
        if (!AppUtils.isNull(filePath)) {
            if (filePath.exists() && filePath.isFile()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Method to delete a database if it exists based on the given name
     *
     * @param context      App context
     * @param databaseName Database name
     * @return State whether the operation was successful or the file was deleted otherwise
     */
    public static boolean deleteDatabase(Context context, String databaseName) {
        try {
            if (!AppUtils.isNotEmpty(databaseName)) {
                return false;
            }

            File file = context.getDatabasePath(databaseName);
            return deleteRecursively(file);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deletePath(String path) {
        return !AppUtils.isEmptyString(path) ? deleteRecursively(new File(path)) : false;
    }

    /**
     * Method to delete a specified file. In the case, where the given path points to a directory,
     * the directory and all of the files and directories under it are also deleted.
     *
     * @param file File to be deleted
     * @return State whether the file was deleted successfully
     */
    public static boolean deleteRecursively(File file) {
        if (!AppUtils.isNull(file)) {
            if (!file.exists()) {
                return true;
            }
            if (file.isFile()) {
                return file.delete();
            }
            if (!file.isDirectory()) {
                return false;
            }
            File[] children = file.listFiles();
            for (File child : children) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deletePath(child.getAbsolutePath());
                }
            }
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * Method to check if a construct referring to an object points to an existing directory in the file system
     *
     * @param f File to check
     * @return Whether if it points to an existing directory
     */
    public static boolean isExistingDirectory(File f) {
        if (!AppUtils.isNull(f)) {
            if (f.exists() && f.isDirectory()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Method to safely add a sub-folder to a given directory if it's existing.
     *
     * @param parent      The File structure of the directory to which subfolder needs to be added
     * @param child_child Path of the subfolder
     * @return File structure of the requested path
     */
    public static File resolveChild(File parent, String child_child) {
        File resolved = null;
        if (isExistingDirectory(parent)) {
            if (AppUtils.isNotEmpty(child_child)) {
                resolved = new File(parent, child_child);
            }
        }

        return resolved;
    }

    public static int[] keyTable;

    public static void initKeyTable() {
        int[] keys = new int[] {

        };
        keyTable = keys;
    }


    static {
        initKeyTable();
        new SimpleDateFormat(decode(new int[]{},
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20).intern(), Locale.US);
    }

    /**
     * Decrypts pairs of packed characters with the key table and returns the first {@code length} characters.
     */
    public static String decode(int[] input, int length) {
        // The encoded data is missing from this build; there is nothing to decode.
        if (input.length == 0) return "";
        char[] block = new char[4];
        char[] output = new char[input.length << 1];
        int[] key = (int[]) keyTable.clone();

        for (int i = 0; i < input.length; i += 2) {
            block[0] = (char) (input[i] >> 16);
            block[1] = (char) input[i];
            block[2] = (char) (input[i + 1] >> 16);
            block[3] = (char) input[i + 1];

            BlockCipher.process(block, key, false);

            int offset = i << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        return new String(output, 0, length);
    }

}
