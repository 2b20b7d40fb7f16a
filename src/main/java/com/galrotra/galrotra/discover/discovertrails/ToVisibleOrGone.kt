package com.galrotra.galrotra.discover.discovertrails

import android.view.View

/** [View.VISIBLE] when true, else [View.GONE]. */
fun Boolean.toVisibleOrGone(): Int = if (this) View.VISIBLE else View.GONE
