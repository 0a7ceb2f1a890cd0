/*
 * Rewrites Contentstack asset URLs onto a media gateway when the team segment matches a known
 * ProxyTeam, then opens a connection wrapped for Firebase Performance monitoring. A URL that does
 * not match, or whose team is unknown, is opened unchanged and without the token.
 */
package app.download2

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ralrerix.myoldmutual.R
import java.io.IOException
import java.net.URL
import java.net.URLConnection

object AssetProxy {

    val TAG = AssetProxy::class.java.simpleName

    /**
     * Group 1 is the base up to /assets, group 2 the first segment after it and group 3 everything
     * left; e.g. .../v3/assets/abc/x/y.png gives team abc and path x/y.png.
     */
    val ASSET_URL_PATTERN = Regex("^(https?://.*?contentstack\\.com.*?/assets)/(.*?)/(.*)\$")

    // Routes Contentstack asset URLs through the proxy of the matching team and adds the proxy token
    @JvmStatic
    @Throws(IOException::class)
    fun openProxiedConnection(context: Context, urlString: String?): URLConnection {
        // A null string becomes empty, which URL rejects with MalformedURLException.
        val url = urlString ?: ""

        val matchGroups = ASSET_URL_PATTERN.find(url)?.groups

        val teamId = matchGroups?.get(2)?.value ?: ""
        val path = matchGroups?.get(3)?.value ?: ""

        val assetTeam = ProxyTeam.values().find {
            teamId.equals(it.teamId, ignoreCase = true)
        }

        val proxiedUrl = if (matchGroups == null) {
            url
        } else if (assetTeam != null) {
            Uri.Builder().apply {
                scheme("https")
                authority("media-gateway.example")
                appendPath(assetTeam.path)
                // Splitting keeps nested folders as separate, individually encoded segments.
                path.split('/').forEach { appendPath(it) }
            }.build()
                .toString()
        } else {
            Log.e(TAG, "Team ID ($teamId) could not be matched to a proxy destination")
            url
        }

        val isProxied = matchGroups != null && assetTeam != null

        return (FirebasePerfUrlConnection.instrument(URL(proxiedUrl).openConnection()) as URLConnection).apply {
            if (isProxied) {
                // The token is sent only when the URL was rewritten to the gateway.
                setRequestProperty("Authorization", context.getString(R.string.contentStack_proxyToken))
            }
        }
    }

    enum class ProxyTeam(val path: String, val teamId: String) {
        PUBLIC_WEB("contentstack", "PUBLIC_WEB_TEAM_ID"),
        MOBILE_APP("contentstack-mobile", "MOBILE_APP_TEAM_ID")
    }
}
