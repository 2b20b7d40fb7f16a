package com.galrotra.backcountry.mountainproject.ui.model

/** A titled section of a Mountain Project page (HTML text). */
data class MountainProjectInfoSection(val title: String, val text: String)
