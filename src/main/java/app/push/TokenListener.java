package app.push;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the Firebase push token and registers it with the engagement server.
 */
public final class TokenListener implements OnSuccessListener<String> {
    public final Callback callback;
    public final Context context;

    public TokenListener(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String token) {
        PushRegistrar.subscribe(token, callback);
    }
}
