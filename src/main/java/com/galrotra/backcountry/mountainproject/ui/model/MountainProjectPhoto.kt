package com.galrotra.backcountry.mountainproject.ui.model

/** A photo shown on a climb card. */
data class MountainProjectPhoto(val photoUrl: String, val title: String?)
