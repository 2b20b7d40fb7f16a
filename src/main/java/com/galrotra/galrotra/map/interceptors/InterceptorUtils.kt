package com.galrotra.galrotra.map.interceptors

import java.io.File

/** Where the interceptors keep what they cache. */
interface InterceptorUtils {
    /** The last stylesheet the in-dash cache interceptor saved. */
    fun getIndashStyleCacheFile(): File
}
