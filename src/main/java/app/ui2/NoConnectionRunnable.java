package app.ui2;

import com.ralrerix.commonui.view.BannerView;
import com.ralrerix.myoldmutual.R;

public final class NoConnectionRunnable implements Runnable {
    public final int label;
    public final BannerActivity activity;

    @Override
    public final void run() {
        switch (label) {
            case 0:
                {
                    BannerActivity activity = this.activity;
                    Integer bannerId = activity.connectionBannerId;
                    if (bannerId != null) {
                        activity.dismissBanner(bannerId);
                    }
                    activity.connectionBannerId = BannerActivity.displayBanner(activity,
                            BannerActivity.createBanner(activity, BannerView.Type.ERROR, R.string.error_noConnection,
                            BannerView.Duration.INDEFINITE, new BannerView.Action[0],
                            false, null, 48, null), null, 2, null);
                    activity.onConnectionBannerChanged();
                    activity.onBannerChanged();
                    return;
                }
            default:
                {
                    BannerActivity activity = this.activity;
                    activity.dismissBanner(activity.connectionBannerId);
                    activity.connectionBannerId = null;
                    return;
                }
        }
    }

    public NoConnectionRunnable(BannerActivity bannerActivity, int kind) {
        this.label = kind;
        this.activity = bannerActivity;
    }
}
