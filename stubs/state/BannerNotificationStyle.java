// Stand-in for the engagement (IMIconnect) SDK's in-app banner style, missing from the first
// commit: the notification style plus the banner's animations. Only the members the SDK copy sets.
package state;

import ui.text.state.FontStyle;

public class BannerNotificationStyle extends FontStyle {
    public int inAnimationRes;
    public int outAnimationRes;
    public int fadeAnimationRes;
}
