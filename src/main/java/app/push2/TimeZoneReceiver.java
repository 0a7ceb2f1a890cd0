/*
 * Reports the device's current default time zone ID to a registered callback whenever a broadcast
 * arrives. onReceive gets the ID through getTimeZoneId and passes it, tagged as a TIME_ZONE event,
 * to the callback as a MonitoringService.ServiceCallback. The static counter and index fields are
 * shared by every instance and by the static method, and each method sets one of them from the
 * other modulo 128.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.services.MonitoringService;

import java.util.TimeZone;

public class TimeZoneReceiver extends TokenReceiverBase {
    public static int counter;
    public static int index = 1;
    public static char[] charArray = {};

    public TimeZoneReceiver(Context context, Callback c) {
        super(context, c);
        // Decodes an obfuscated string; the result is only interned
        int offset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The length is 15 plus the sign of the scroll friction: 16 when the friction is positive,
        // 15 when it is zero and 14 when it is negative.
        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15;
        char key = (char) (android.os.Process.myPid() >> 22);
        char[] chars = new char[length];
        // The loop ends at whichever limit comes first, the computed length or the end of
        // charArray counted from offset.
        for (int pos = 0; (pos < length && offset + pos < charArray.length ? 1 : 0) == 1; pos++) {
            int step = counter + 15;
            index = step % 128;
            int parity = step % 2;
            chars[pos] = (char) (int) (charArray[offset + pos] ^ pos * 2460778829182221778L ^ key);
        }
        String decoded = new String(chars);
        int nextStep = counter + 97;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        decoded.intern();
    }

    /**
     * If reading the default zone throws, an empty string is returned instead of propagating the
     * exception.
     */
    public static String getTimeZoneId() {
        int step = index + 97;
        counter = step % 128;
        int parity = step % 2;
        String id;
        try {
            id = TimeZone.getDefault().getID();
        } catch (Exception ignore) {
            return "";
        }
        int nextStep = counter + 125;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        return id;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // index is recomputed from counter on entry and again on exit, whether or not a callback
        // is set.
        index = (counter + 117) % 128;
        Callback callback = this.callback;
        // With no callback, the broadcast is ignored. Otherwise the callback must be a
        // MonitoringService.ServiceCallback, or the cast below throws ClassCastException.
        if (callback != null) {
            Event event = Event.TIME_ZONE;
            String timeZoneId = getTimeZoneId();
            ((MonitoringService.ServiceCallback) callback).onValueChanged(event, timeZoneId);
        }
        index = (counter + 101) % 128;
    }
}
