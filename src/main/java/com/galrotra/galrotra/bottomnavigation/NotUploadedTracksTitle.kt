package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.markups.data.entity.Track

/** The track header's title: "My Tracks", or how many of [tracks] are not on the server yet; empty without a context. */
fun Context?.getNotUploadedTracksTitle(tracks: List<Track>): String = when {
    this == null -> ""
    tracks.isEmpty() -> getString(R.string.stats_screen_my_tracks)
    else -> resources.getQuantityString(R.plurals.not_uploaded_tracks_title, tracks.size, tracks.size)
}
