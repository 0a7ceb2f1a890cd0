package com.ralrerix.myoldmutual.insure.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [uri] in the app [packageName]; false when that app is not installed. */
internal fun openDeepLink(context: Context, uri: String, packageName: String): Boolean = try {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
    true
} catch (e: ActivityNotFoundException) {
    false
}
