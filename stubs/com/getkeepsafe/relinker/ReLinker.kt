/*
 * Stand-in for ReLinker (com.getkeepsafe.relinker:relinker, not in the offline repository): loads a native
 * library by name through the system loader, which throws UnsatisfiedLinkError when the library is absent.
 */
package com.getkeepsafe.relinker

import android.content.Context

object ReLinker {
    @JvmStatic
    fun loadLibrary(context: Context, library: String) {
        System.loadLibrary(library)
    }
}
