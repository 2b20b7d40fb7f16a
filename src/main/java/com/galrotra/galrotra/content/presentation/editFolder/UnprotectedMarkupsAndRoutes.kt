package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

/** The part of a folder edit that may be carried out: the user's own markups and routes to add and to take out. */
data class UnprotectedMarkupsAndRoutes(
    val markupsToAdd: List<Markup> = emptyList(),
    val markupsToRemove: List<Markup> = emptyList(),
    val routeIdsToAdd: List<String> = emptyList(),
    val routeIdsToRemove: List<String> = emptyList(),
)
