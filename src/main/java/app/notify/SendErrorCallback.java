/*
 * Reports a failed respond request: when onError receives a non-null exception, it decodes a short
 * label from the static key array and passes it to ConnectComponents.report with the stored target
 * and token. Each label char is a key char XORed with its index times a fixed constant and with a
 * mask based on the sign of ViewConfiguration.getZoomControlsTimeout(). The static index and
 * counter change modulo 128 on each call, and their parity decides whether the report runs.
 */
package app.notify;

import android.content.Context;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;

import app.callback.RequestCallback;

import java.util.Objects;

public final class SendErrorCallback implements RequestCallback {
    public String target;
    public String token;
    public Context context;
    public static int index = 1;
    public static int counter;

    public SendErrorCallback(Context context, String target, String token) {
        this.context = context;
        this.target = target;
        this.token = token;
    }

    @Override
    public final void onError(String joinData, ICException e) {
        int step = counter + 43;
        index = step % 128;
        if (step % 2 != 0) {
            if (e != null) {
                ConnectComponents cca = ConnectComponents.getInstance(context);
                String target1 = target;
                int start = ExpandableListView.getPackedPositionChild(0L) + 1;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The label length is 4 minus the sign of the packed child position, and start is
                // one more than the child index read from packed position 0.
                int length = 4 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char mask = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 48552);
                int next = counter + 59;
                index = next % 128;
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (int) (key[start + i] ^ i * 8254906692580335549L ^ mask);
                }
                String decoded = new String(chars);
                int check = index + 121;
                counter = check % 128;
                if (check % 2 == 0) {
                    cca.report(target1, decoded.intern(), token);
                    int last = counter + 61;
                    index = last % 128;
                    return;
                }
                Objects.requireNonNull(null);
                throw null;
            }
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    public static char[] key = {};
}
