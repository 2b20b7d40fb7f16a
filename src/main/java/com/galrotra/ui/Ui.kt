package com.galrotra.ui

import android.view.View

/**
 * A piece of view-based UI: anything that owns a root [view].
 */
interface Ui {
    val view: View
}
