/*
 * Reports a failed request: when onError receives a non-null exception, it decodes a short label
 * from the static key array and passes it to ConnectComponents.report with the stored target and
 * token. Each label char is a key char XORed with its index times a fixed constant and with a mask
 * from ViewConfiguration.getScrollBarSize().
 */
package app.notify;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;

import app.callback.RequestCallback;

public final class SendFailureCallback implements RequestCallback {
    public Context context;
    public String token;
    public String target;

    /**
     * The second argument is stored as target and is reported unchanged.
     */
    public SendFailureCallback(Context context, String incomingUrl, String token) {
        this.context = context;
        this.target = incomingUrl;
        this.token = token;
    }

    @Override
    public final void onError(String joinData, ICException e) {
        if (e != null) {
            ConnectComponents cca = ConnectComponents.getInstance(this.context);
            String target = this.target;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // start is one less than the sign of the thread's CPU time relative to -1, and length
            // is 5 minus the sign of the scroll friction.
            int start = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int length = 5 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (int) (key[start + i] ^ i * -9062471300425610618L ^ mask);
            }
            cca.report(target, new String(chars).intern(), this.token);
        }
    }

    public static char[] key = {};
}
