// Stand-in for the engagement (IMIconnect) SDK's application-context holder, missing from the first
// commit. ConnectHelper.start fills it; the SDK's services fill it when they start first.
package app.text2;

import android.content.Context;

public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
