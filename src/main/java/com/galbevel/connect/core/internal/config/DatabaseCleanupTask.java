package com.galbevel.connect.core.internal.config;

import android.content.Context;
import android.graphics.PointF;

import crypto.BlockCipher;

/**
 * Task to handle clean up of the SDK database.
 */

public final class DatabaseCleanupTask implements TaskRunner.Task {
    public Context context;

    /**
     * @param context Context required when clearing up persisted data
     */
    public DatabaseCleanupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        float length = PointF.length(0.0F, 0.0F);
        FileUtils.deleteDatabase(context, decode(new int[] {

        }, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 11).intern());
    }

    public static int[] keyTable;

    static {
        int[] keys = new int[] {

        };
        keyTable = keys;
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
