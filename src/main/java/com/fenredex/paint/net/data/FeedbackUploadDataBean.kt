/*
 * Holds one feedback attachment with its bytes, name, media type flags and creation time, which
 * defaults to the time of construction. Equality and hashing are overridden so that the byte array
 * is compared by content and the uri is ignored.
 */
package com.fenredex.paint.net.data

import android.net.Uri

data class FeedbackUploadDataBean( var uri: Uri, val fileName:String, val byteArray: ByteArray, val isImage: Boolean, val isVideo: Boolean, val currTime:Long=System.currentTimeMillis()) {

    // Equality leaves out the uri; entries match on name, contents, type flags and time
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FeedbackUploadDataBean
        if (isImage != other.isImage) return false
        if (isVideo != other.isVideo) return false
        if (fileName != other.fileName) return false
        if (!byteArray.contentEquals(other.byteArray)) return false
        return currTime == other.currTime
    }

    /**
     * Equal objects share currTime, so they also share currTime / 10000; for example, 1234567
     * contributes 123. Because uri is left out of the hash, reassigning that var does not change
     * the hash.
     */
    override fun hashCode(): Int {
        return fileName.hashCode() * 31 + byteArray.contentHashCode() + (currTime / 10000).toInt()
    }
}
