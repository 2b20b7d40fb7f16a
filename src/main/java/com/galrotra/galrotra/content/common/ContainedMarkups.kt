package com.galrotra.galrotra.content.common

import com.galrotra.markups.data.entity.Markup

/** The user's markups found inside a queried area. */
data class ContainedMarkups(val markups: List<Markup>) {
    val totalCount: Int get() = markups.size
}
