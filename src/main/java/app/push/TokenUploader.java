package app.push;

/**
 * Sends a push token obtained outside Firebase (the HMS token) to the engagement server, as
 * {@link PushRegistrar} does for Firebase tokens.
 */
public final class TokenUploader {
    private TokenUploader() {
    }

    public static void upload(String token) {
        PushRegistrar.subscribe(token, null);
    }
}
