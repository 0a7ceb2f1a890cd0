/*
 * Shows or clears a persistent no-connection error banner on a BannerActivity, keeping the
 * banner's queue ID on the activity. Kind 0 replaces any tracked banner with a new indefinite
 * error banner. Any other kind dismisses the banner whose ID is stored and then clears that ID.
 */
package app.ui2;

import com.ralrerix.commonui.view.BannerView;
import com.ralrerix.myoldmutual.R;

public final class NoConnectionRunnable implements Runnable {
    public final int kind;
    public final BannerActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Dismissing the previously tracked banner first means the stored ID only ever
                    // refers to the newest no-connection banner.
                    Integer bannerId = activity.getBannerId();
                    if (bannerId != null) {
                        activity.dismissBannerIds(bannerId);
                    }
                    BannerView.Wrapper wrapper = activity.buildBanner(BannerView.BannerType.ERROR, R.string.error_noConnection,
                            BannerView.Longevity.INDEFINITE, new BannerView.Button[0], false, null);
                    // The ID returned by queueBanner is stored so the other kind can dismiss this
                    // banner later. preemptForQueuedBanner and publishNextBanner are then called
                    // in that order.
                    activity.setBannerId(activity.queueBanner(wrapper, wrapper.getOnDismissSuccess()));
                    activity.preemptForQueuedBanner();
                    activity.publishNextBanner();
                    return;
                }
            default:
                {
                    activity.dismissBannerIds(activity.getBannerId());
                    // Clearing the ID means a later kind 0 run finds no old banner to dismiss.
                    activity.setBannerId(null);
                    return;
                }
        }
    }

    public NoConnectionRunnable(BannerActivity bannerActivity, int kind) {
        this.kind = kind;
        this.activity = bannerActivity;
    }
}
