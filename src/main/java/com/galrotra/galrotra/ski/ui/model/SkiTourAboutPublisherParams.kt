package com.galrotra.galrotra.ski.ui.model

import com.galrotra.backcountry.common.ui.model.SkiTourContentType

/** The guide's author a ski card's about page tells of: the content ([contentKgId] of [contentType]) and the author's name. */
data class SkiTourAboutPublisherParams(
    val contentKgId: String,
    val contentType: SkiTourContentType,
    val publisherName: String,
)
