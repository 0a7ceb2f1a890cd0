// Stand-in for the engagement (IMIconnect) SDK's in-app notification style, missing from the first
// commit: the colours, text sizes, fonts and action-button style the in-app banner and modal views
// read from their theme attributes, plus the banner's animations. Only the members the SDK copy sets.
package state;

import android.graphics.Typeface;

import ui.text.state.FontStyle;

public class BannerNotificationStyle extends FontStyle {
    public int backgroundColor;
    public int backgroundImageRes;
    public int subTextSize;
    public int subTextColor;
    public Typeface subTextFontFamily;
    public int textSize;
    public int textColor;
    public Typeface fontFamily;
    public ActionStyle actionPrimaryStyle;
    public int inAnimationRes;
    public int outAnimationRes;
    public int fadeAnimationRes;

    /** The style of an action button. */
    public static class ActionStyle {
        public int subColorHighlighted;
        public int backgroundRes;
        public int textColor;
        public int textSize;
        public Typeface fontFamily;
    }
}
