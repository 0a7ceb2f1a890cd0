package app.push;

/**
 * Callback for the end of push registration
 */
public interface Callback {
    /**
     * Called when push registration has finished or has failed
     */
    void onFailure();
}
