/*
 * Extends OkHttp's internal Android socket adapter, giving it the SSL socket class, and adds only
 * an empty companion object.
 */
package socket

import android.annotation.SuppressLint
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter as BaseSocketAdapter
import javax.net.ssl.SSLSocketFactory

@SuppressLint("PrivateApi")
class AndroidSocketAdapter(sslSocketClass: Class<in SSLSocket>,
                           sslSocketFactoryClass: Class<in SSLSocketFactory>,
                           paramClass: Class<*>) :  BaseSocketAdapter(sslSocketClass) {

    companion object
}
