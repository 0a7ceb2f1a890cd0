/*
 * Function0 that asks the activity to publish its next queued banner.
 */
package app.ui2

class PublishNextBannerTarget(private val activity: BannerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.publishNextBanner()
    }
}
