package com.galrotra.galrotra.discover.discovertrails

import android.app.Activity
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener

/** The host activity as the trails' interaction listener. Throws when the activity is gone or is not one. */
fun Activity?.asTrailsInteractionListener(): TrailsInteractionListener =
    this as? TrailsInteractionListener
        ?: throw IllegalStateException("$this must implement TrailsInteractionListener")
