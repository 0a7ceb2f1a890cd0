/*
 * Moves a TabLayout indicator between two tabs with its two edges on different easing curves, so
 * the indicator stretches toward the target and then catches up.
 */
package ui.tabs.animation;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.InterpolationUtils;

import ui.tabs.animation.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class EasingTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);

        float leftFraction, rightFraction;

        // The edge moving toward the target uses the sine curve, which starts fast; the trailing
        // edge uses easeInSine, which starts slow. At offset 0.5, sin(pi/4) is about 0.707 and 1 -
        // cos(pi/4) about 0.293, so moving right, the right edge is 71% of the way and the left
        // edge 29%.
        if (startIndicator.left < (endIndicator.left)) {
            // Right direction
            leftFraction = easeInSine(offset);
            rightFraction = (float) Math.sin(offset * Math.PI / 2);
        } else {
            // Left direction
            leftFraction = (float) Math.sin(offset * Math.PI / 2);
            rightFraction = easeInSine(offset);
        }

        // Both curves give 0 at offset 0 and 1 at offset 1, so the indicator matches each tab
        // exactly at the ends. The casts truncate the RectF edges to whole pixels.
        int left = InterpolationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction);
        int right = InterpolationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction);
        // Only the horizontal bounds change; top and bottom are kept from the current bounds.
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }

    /**
     * 1 - cos(offset * pi / 2); for offset 0.5 that is about 0.293.
     */
    public static float easeInSine(float offset) {
        return (float) (1 - Math.cos(offset * Math.PI / 2));
    }
}
