package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * Outlines a chip with its chip drawable, or with a transparent outline when the chip has none.
 */
public class ChipOutlineProvider
        extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        // The drawable is read on every call, so the outline follows the chip's current drawable.
        ChipDrawable chipBackground = (ChipDrawable) chip.getChipDrawable();
        if (chipBackground != null) {
            chipBackground.getOutline(outline);
        } else {
            // A fully transparent outline keeps the view outlined but draws no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
