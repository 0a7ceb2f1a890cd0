/*
 * Tees a response body into a cache entry: each read from upstream is also copied into cacheSink,
 * and reaching end of stream closes cacheSink so the entry completes. A read failure, or closing
 * before the body is fully read, aborts the editor instead. The closed flag ensures that only one
 * of those endings happens.
 */
package app.cache

import okhttp3.internal.discard

internal class CacheWritingSource(
    val upstream: okio.BufferedSource,
    val editor: okhttp3.internal.cache.CacheRequest,
    val cacheSink: okio.BufferedSink,
) : okio.Source {

    var closed: Boolean = false

    override fun timeout(): okio.Timeout {
        return upstream.timeout()
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    override fun close() {
        // discard tries to drain the rest of the body within 100 ms; if that fails, the partial
        // entry is aborted.
        if (!closed && !this.discard(100, java.util.concurrent.TimeUnit.MILLISECONDS)) {
            closed = true
            editor.abort()
        }
        upstream.close()
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    override fun read(sink: okio.Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = upstream.read(sink, byteCount)
        } catch (e: java.io.IOException) {
            if (!closed) {
                closed = true
                editor.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                cacheSink.close()
            }
            return -1L
        }

        // Bytes read should be cached
        sink.copyTo(cacheSink.buffer(), sink.size - bytesRead, bytesRead)
        // The copy takes the last bytesRead bytes of sink, the ones just appended. For example, if
        // sink holds 300 bytes after reading 100, the copy starts at offset 200.
        cacheSink.emitCompleteSegments()

        return bytesRead
    }
}
