package com.galrotra.galrotra.mountainproject

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectParentResponse

/** The protection (danger) ratings Mountain Project appends to a grade. */
private val DANGER_RATINGS = setOf("PG", "PG13", "PG-13", "R", "X")

/** A grade such as "5.10a R" split into the grade ("5.10a") and its danger rating ("R", null when none). */
internal fun splitDifficultyAndDanger(difficulty: String?): Pair<String?, String?> {
    val parts = difficulty?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
    val danger = parts.lastOrNull()?.takeIf { parts.size > 1 && it.uppercase() in DANGER_RATINGS }
    val grade = (if (danger != null) parts.dropLast(1) else parts).joinToString(" ").ifBlank { null }
    return grade to danger
}

/** The state an area is in: the top level of its breadcrumbs; blank when it has none. */
internal fun getStateFromBreadcrumbs(breadcrumbs: List<MountainProjectParentResponse>): String =
    breadcrumbs.firstOrNull()?.name.orEmpty()
