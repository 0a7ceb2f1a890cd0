/*
 * Refreshes the stored landing (splash) image. It asks the MessagingViewModel for the latest URL
 * set. Only when that set's expiry is later than the one saved under "splash_created_at", or
 * nothing is saved, does it go on: it picks a URL by screen density, downloads and decodes the
 * bitmap, and saves it through the LandingImageStore, falling back to external storage if internal
 * storage fails. The expiry is then written back, so later calls skip until a newer set appears.
 */
package app.messaging

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import androidx.core.content.edit
import analytics.logAnalyticsEvent
import app.landing.LandingImageStore
import com.ralrerix.myoldmutual.MyRalreRixApplication
import java.io.IOException
import java.net.HttpURLConnection
import java.text.DateFormat

class LandingImageUpdater(
  private val viewModel: MessagingViewModel,
  private val preferences: SharedPreferences,
  private val dateFormat: DateFormat
) {
  suspend fun update() {
    val urlSet = viewModel.fetchLatestImageUrlSet()

    // A null set and a set without an expiry are handled alike: the error is logged and the stored
    // image and timestamp stay as they are.
    if (urlSet?.expiry == null) {
      viewModel.logError("Could not retrieve latest landing image!")
    } else {
      val lastCreatedAtDateFormatted = preferences.getString("splash_created_at", null)
      val lastCreatedAtDate = lastCreatedAtDateFormatted?.let { dateFormat.parse(it) }

      // after() is strict, so an expiry equal to the stored one skips the download.
      if (lastCreatedAtDate == null || urlSet.expiry.after(lastCreatedAtDate)) {
        val context = viewModel.getApplication<Application>()
        val imageStore = viewModel.landingImageStore
        val displayResources: DisplayMetrics = Resources.getSystem().displayMetrics

        // The buckets are 120–159 dpi taking mimeType, 160–319 taking url and 320–639 taking key,
        // so 480 dpi lands in the third. Anything below 120 or from 640 up is logged and also uses
        // key.
        val url = when (displayResources.densityDpi) {
          in DisplayMetrics.DENSITY_LOW until DisplayMetrics.DENSITY_MEDIUM -> urlSet.mimeType
          in DisplayMetrics.DENSITY_MEDIUM until DisplayMetrics.DENSITY_XHIGH -> urlSet.url
          in DisplayMetrics.DENSITY_XHIGH until DisplayMetrics.DENSITY_XXXHIGH -> urlSet.key
          else -> {
            Log.e(LandingImageStore.logTag, "${displayResources.densityDpi} device density is not supported!")
            urlSet.key
          }
        }

        val downloaded = try {
          val connection = app.download2.AssetProxy.openProxiedConnection(context, url)
          try {
            Log.i(LandingImageStore.logTag, "Downloading splash image: ${connection.url}")
            // decodeStream returns null for data it cannot decode, which skips the save below just
            // as a failed download does.
            connection.getInputStream().use { BitmapFactory.decodeStream(it) }
          } finally {
            (connection as? HttpURLConnection)?.disconnect()
          }
        } catch (e: IOException) {
          Log.e(LandingImageStore.logTag, "Failed to download image", e)
          MyRalreRixApplication.globals.firebaseAnalytics.logAnalyticsEvent("personalisation_landing_failed")
          null
        }

        downloaded?.let { bitmap ->
          imageStore.getImageFile(context)?.delete()

          try {
            imageStore.saveBitmap(bitmap, context.filesDir)
          } catch (ioException: IOException) {
            Log.w(LandingImageStore.logTag, "Something went wrong when writing to internal storage.")

            try {
              // Only a mounted external volume is tried. Otherwise an IOException is thrown so
              // that both failures reach the same log and analytics event.
              when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> {
                  imageStore.saveBitmap(bitmap, context.getExternalFilesDir(null))
                }
                else -> throw IOException("External storage not available.", ioException)
              }
            } catch (externalStorageException: IOException) {
              Log.w(LandingImageStore.logTag, "Something went wrong when writing image to external storage.")
              MyRalreRixApplication.globals.firebaseAnalytics.logAnalyticsEvent("personalisation_landing_failed")
            }
          }
        }

        preferences.edit {
          putString("splash_created_at", dateFormat.format(urlSet.expiry))
          apply()
        }
      }
    }
  }
}
