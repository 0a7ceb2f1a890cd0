/*
 * Declares a disk cache keyed by string. get returns a Snapshot holding one Source per index, and
 * edit returns an Editor that opens a Sink per index and is then committed or aborted. Close and
 * flush apply to the whole cache.
 */
package app.cache

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Sink
import okio.Source

internal class DiskLruCache : Closeable, Flushable {

    companion object {
        /**
         * Valid keys are 1 to 120 characters of lowercase letters, digits, underscore or hyphen;
         * for example, a 32-character hex string matches.
         */
        @JvmField
        val keyPattern = Regex("[a-z0-9_-]{1,120}")
        const val readState: String = "READ"
        const val cleanState = "CLEAN"
        const val dirtyState = "DIRTY"
        const val removeState = "REMOVE"
    }

    @Throws(IOException::class)
    fun get(key: String): Snapshot? {
        throw NullPointerException()
    }

    @Throws(IOException::class)
    fun edit(key: String, sequenceNumber: Long): Editor? {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    override fun flush() {
        throw NullPointerException()
    }

    /**
     * These fields are lateinit, so reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    inner class Snapshot : Closeable {
        lateinit var key: String
        var sequenceNumber: Long = 0
        lateinit var sources: List<Source>
        lateinit var diskLruCache: DiskLruCache

        override fun close() {
            throw NullPointerException()
        }
    }

    inner class Editor {
        @Throws(IOException::class)
        fun abort() {
            throw NullPointerException()
        }

        @Throws(IOException::class)
        fun commit() {
            throw NullPointerException()
        }

        fun newSink(index: Int): Sink {
            throw NullPointerException()
        }
    }
}
