package com.galrotra.core.storage.fs

import android.os.Environment
import android.os.StatFs

import com.galrotra.core.measurement.bytes.Bytes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidFileUtils {
    /**
     * Returns the number of bytes available on the filesystem that the data directory resides in.
     */
    suspend fun getAvailableStorageSpace(): Bytes = withContext(Dispatchers.IO) {
        // StatFs does blocking filesystem I/O, so it runs on the IO dispatcher.
        Bytes(StatFs(Environment.getDataDirectory().path).availableBytes)
    }
}
