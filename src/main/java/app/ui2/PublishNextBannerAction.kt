/*
 * Callback that has the given activity publish its next queued banner.
 */
package app.ui2

class PublishNextBannerAction(private val activity: BannerActivity) : () -> Unit {
    override fun invoke() {
        activity.publishNextBanner()
    }
}
