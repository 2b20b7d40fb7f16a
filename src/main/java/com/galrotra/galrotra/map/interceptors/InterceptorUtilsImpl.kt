/*
 * Places the in-dash stylesheet cache at a fixed file name in app-private internal storage, so
 * every call returns the same path.
 */
package com.galrotra.galrotra.map.interceptors

import android.content.Context
import java.io.File

class InterceptorUtilsImpl constructor(private val context: Context) :
    InterceptorUtils {
    override fun getIndashStyleCacheFile(): File {
        return File(context.filesDir, "indash-latest.json")
    }

    companion object
}
