/*
 * Holds two styleable attribute-id arrays, one from the banner and one from the modal notification
 * view.
 */
package app.connect;

import com.ralrerix.myoldmutual.R;

public final class AttributeIds {
    public static final int[] allAttributeIds = R.styleable.ICInAppBannerNotificationView;
    public static final int[] filteredAttributeIds = R.styleable.ICInAppModalNotificationView;
}
