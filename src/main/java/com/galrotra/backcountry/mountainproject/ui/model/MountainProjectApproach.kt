package com.galrotra.backcountry.mountainproject.ui.model

/** An approach's description and Mountain Project page. */
data class MountainProjectApproach(val description: String?, val url: String?)
