package com.galrotra.backcountry.common.ui.model

/** What a ski tour card shows: a region, a zone or a route. */
sealed interface SkiTourContentType {
    data object Region : SkiTourContentType
    data object Zone : SkiTourContentType
    data object Route : SkiTourContentType
}
