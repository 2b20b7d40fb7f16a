// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

import android.net.Uri

/** Bytes or a file sent to an endpoint. */
class Payload private constructor(val type: Int, private val bytes: ByteArray?, private val file: File?) {
    val id: Long = nextId.getAndIncrement()

    fun asBytes(): ByteArray? = bytes
    fun asFile(): File? = file

    /** A received file. */
    class File internal constructor(private val javaFile: java.io.File) {
        fun asJavaFile(): java.io.File = javaFile
        fun asUri(): Uri = Uri.fromFile(javaFile)
    }

    object Type {
        const val BYTES = 1
        const val FILE = 2
        const val STREAM = 3
    }

    companion object {
        private val nextId = java.util.concurrent.atomic.AtomicLong(1)

        @JvmStatic fun fromBytes(bytes: ByteArray) = Payload(Type.BYTES, bytes.copyOf(), null)

        @JvmStatic fun fromFile(file: java.io.File) = Payload(Type.FILE, null, File(file))
    }
}
