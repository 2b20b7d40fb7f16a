package com.galrotra.galrotra.trailreports

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** A backcountry trail's reported status; the names are the supergraph's. */
enum class BackcountryTrailStatus(@StringRes override val status: Int, @DrawableRes val icon: Int) : TrailStatus {
    ALL_CLEAR(R.string.fq_trail_status_all_clear, R.drawable.ic_trail_status_open),
    SOME_ISSUES(R.string.fq_trail_status_some_issues, R.drawable.ic_trail_status_closure_warning),
    CLOSED(R.string.fq_trail_status_closed, R.drawable.ic_trail_status_closure);

    companion object {
        /** Null for a missing or unknown name. */
        fun fromTrailStatusString(name: String?): BackcountryTrailStatus? = entries.firstOrNull { it.name == name }
    }
}
