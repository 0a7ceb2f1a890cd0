package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * An asynchronous task for loading bitmaps.
 */
public final class BitmapLoadTask extends AsyncTask<Map<String, String>, Void, Map<String, Bitmap>> {
    @SuppressLint("StaticFieldLeak")
    public Context activity;
    public BitmapCallback listener;
    @Override public final void onPostExecute(Map<String, Bitmap> s) {
        super.onPostExecute(s);
        if (listener != null) {
            if(AppUtils.isNullOrEmptyMap(s)) {
                listener.onBitmapsLoaded(activity, null, null);
            } else {
                final Bitmap __x = s.get(decodeName(Color.rgb(0, 0, 0) + 16777343, null, null, "").intern());
                final Bitmap __y = s.get(decodeName(127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, "").intern());

                listener.onBitmapsLoaded(activity, __x, __y);
            }
        }
    } // ./'onPostExecute(java.lang.Object)'
    /**
     * An interface to handle the loaded bitmaps.
     */
    @UiThread
    public interface BitmapCallback {
        /**
         * When the bitmap(s) has/have been loaded.
         *
         * @param context               - the context given to the task.
         * @param navigationIcon        - first loaded bitmap, or null.
         * @param navigationHeaderImage - second loaded bitmap, or null.
         */
        void onBitmapsLoaded(@NonNull Context context, @Nullable Bitmap navigationIcon, @Nullable Bitmap navigationHeaderImage);
    } // ./BitmapCallback
    /**
     * Basic class constructor.
     */
    public BitmapLoadTask(final @NonNull Context context) {
        this.activity    = context;
    } // ./constructor

    public static char[] keyChars = {};

    /**
     * Decodes a name by reading the bytes backwards and looking them up in the key characters.
     */
    public static String decodeName(int offset, int[] codes, String text, String encoded) {
        try {
            byte[] bytes = encoded.getBytes("");

            char[] table = keyChars;
            int length = bytes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + offset] - 91);
            }
            return new String(result);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Map<String, Bitmap> doInBackground(final Map<String, String>... maps) {
        return loadBitmaps(maps);
    }
    public final void setListener(BitmapCallback listener) {
        this.listener = listener;
    }
    /**
     * Loads the bitmaps as described in the provided map of names of bitmaps as keys, and URLs as values.
     *
     * @param maps - map of bitmaps' names as keys and URLs as values.
     * @return map of bitmap names as keys, and bitmaps as values.
     */
    @WorkerThread @Nullable public static @SuppressWarnings("unchecked") Map<String, Bitmap> loadBitmaps(final @Nullable Map<String, String>... maps) {
        try {
            if (AppUtils.isNullOrEmptyMap(maps[0])) {
                return null;
            }
            Map<String, String> urls = maps[0];
            Map<String, Bitmap> bitmaps = new HashMap<>();
            for (String name : urls.keySet()) {
                HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(urls.get(name)).openConnection());
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    bitmaps.put(name, BitmapFactory.decodeStream(connection.getInputStream()));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    connection.disconnect();
                }
            }
            return bitmaps;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    } // ./'loadBitmaps(java.util.Map<java.lang.String,java.lang.String>[])'
    private static <T extends Throwable> RuntimeException rethrow (Throwable th) throws T {
        throw (T) th;
    }
} // ./BitmapLoadTask
