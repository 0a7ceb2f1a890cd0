// Stand-in for the engagement (IMIconnect) SDK's message broadcast receiver base class, missing from
// the first commit. The app's IcMessageReceiver adds nothing to it.
package connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
