package com.galrotra.galrotra.utils

import android.content.ClipboardManager
import android.content.Context

/** The system clipboard (null where the device offers none). */
fun Context.getClipboardManager(): ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
