// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// The SDK's inbox manager: present while the SDK is started.
package image;

import app.connect.ConnectHelper;

public final class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    /** The manager, or null while the SDK is not started. */
    public static ImageManager current() {
        return ConnectHelper.isEnabled() ? INSTANCE : null;
    }
}
