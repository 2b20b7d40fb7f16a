package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** A backcountry trail's reported status; the names are the supergraph's. */
enum class BackcountryTrailStatus(@StringRes override val status: Int) : TrailStatus {
    ALL_CLEAR(R.string.fq_trail_status_all_clear),
    SOME_ISSUES(R.string.fq_trail_status_some_issues),
    CLOSED(R.string.fq_trail_status_closed);

    companion object {
        /** Null for a missing or unknown name. */
        fun fromTrailStatusString(name: String?): BackcountryTrailStatus? = entries.firstOrNull { it.name == name }
    }
}
