package com.galrotra.galrotra.featurequery.overview

/** The query card's title and subtitle. */
data class Heading(
    val title: String = "",
    val subtitle: String = "",
)
