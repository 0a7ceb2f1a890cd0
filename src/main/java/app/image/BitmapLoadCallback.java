/*
 * Relays the bitmaps produced by a BitmapLoadTask back into the ImageLoader that owns this
 * callback. On completion the loader applies the full image and thumbnail to the stored contract,
 * an info event is logged, and the loader is asked to announce that the contract was updated.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.util2.BitmapLoadTask;

/**
 * Applies loaded bitmaps to a contract.
 *
 */
public final class BitmapLoadCallback implements BitmapLoadTask.BitmapCallback {

    /**
     * The loader that applies the bitmaps and sends the update notice; it is set once by the
     * constructor.
     */
    public ImageLoader loader;
    public Contract contract;

    /**
     * Creates new callback.
     *
     * @param loader    Owner.
     * @param contract  Image contract.
     */
    public BitmapLoadCallback(ImageLoader loader, Contract contract) {

        this.loader = loader;
        this.contract = contract;

    }

    @Override
    public final void onBitmapsLoaded(Context ctx, Bitmap image, Bitmap thumb) {

        try {

            ImageLoader loader = this.loader;
            Contract contract = this.contract;
            int x = ImageLoader.tick + 73;
            ImageLoader.tickMod = x % 128;
            boolean even = x % 2 == 0;
            // The bitmaps are applied before notifyUpdated runs, so anything notified sees the
            // contract with its images already set.
            loader.applyBitmaps(contract, ctx, image, thumb);
            EventLogger.checkState(AnalyticsEvent.INFO);
            loader.notifyUpdated(ctx, contract);

        } catch (Exception e) {

            // If applyBitmaps throws, the exception is printed here and notifyUpdated is never
            // reached for this load.
            e.printStackTrace();

        }

    }

}
