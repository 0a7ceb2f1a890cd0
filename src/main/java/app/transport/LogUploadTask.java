/*
 * Runs one log upload as a Runnable: run sends fileData and the header bytes through
 * RequestSender.sendLogs and reports the outcome to callback. The context and callback fields must
 * be set before run is called, because the constructor leaves them null and run uses both.
 */
package app.transport;

import android.content.Context;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

public class LogUploadTask implements Runnable {
    public final String fileData;
    public final ByteArrayOutputStream fileHeader;
    public final RequestSender sender;
    public Context context;
    public ResponseCallback callback;

    public LogUploadTask(final RequestSender sender, final String fileData, final ByteArrayOutputStream fileHeader) {
        this.sender = sender;
        this.fileData = fileData;
        this.fileHeader = fileHeader;
    }

    @Override
    public void run() {
        try {
            Pair pair = RequestSender.sendLogs(sender, context, fileData, fileHeader, callback);
            Integer statusCode = (Integer) pair.first;

            // Status 200 or 201 goes to onSuccess with the returned text; any other code goes to
            // onError, with -1 passed when the code is null.
            if (statusCode != null && (statusCode.equals(HttpURLConnection.HTTP_OK) ||
                                       statusCode.equals(HttpURLConnection.HTTP_CREATED))) {
                callback.onSuccess((String) pair.second);
            } else {
                callback.onError(statusCode != null ? statusCode : -1, (String) pair.second);
            }
        } catch (Exception e) {
            RequestSender.log.error("Exception in SDK", e);
            callback.onFailure(e);

        }

    }
}
