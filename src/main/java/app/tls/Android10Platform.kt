/*
 * Supplies OkHttp's Android-specific TLS behavior for API 29 and up. An ordered list of socket
 * adapters is built once, and each socket is handled by the first adapter that matches it, both
 * for protocol selection and for TLS extension setup. Cleartext permission follows the platform's
 * network security policy. Certificate chain cleaning uses the platform trust manager extensions
 * when the trust manager allows it. The file-level suppression lets it use OkHttp's internal
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * Platform for Android 10 (API level 29) and up.
 */
internal class Android10Platform : Platform() {
  private val socketAdapters: List<SocketAdapter>

  init {
    val isConscryptPreferred =
      System.getProperty("java.vm.name") == "Dalvik" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    // Order sets priority: Android10SocketAdapter comes first only on a Dalvik VM at API 29 or
    // higher. Adapters that report unsupported are dropped, so the list may be empty.
    socketAdapters = listOfNotNull(
      if (isConscryptPreferred) Android10SocketAdapter() else null,
      DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
      DeferredSocketAdapter(ConscryptSocketAdapter.factory),
      DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // With no matching adapter the result is null.
    val socketAdapter = socketAdapters.firstOrNull { it.matchesSocket(socket) }

    return socketAdapter?.getSelectedProtocol(socket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    val socketAdapter = socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }

    // A socket with no matching adapter is left without extensions.
    if (socketAdapter != null) {
      socketAdapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }
  }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    var result: CertificateChainCleaner? = null
    var extensions: X509TrustManagerExtensions? = null

    try {
      // This constructor throws IllegalArgumentException for trust managers it cannot wrap, which
      // leaves extensions null and selects the base cleaner below.
      extensions = X509TrustManagerExtensions(trustManager)
    } catch (e: IllegalArgumentException) {
      // Unsupported trust manager, fall back to the default cleaner
    }

    if (extensions != null) {
      result = AndroidCertificateChainCleaner(trustManager, extensions)
    }

    return result ?: super.buildCertificateChainCleaner(trustManager)
  }

  companion object {
    val isSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
  }
}
