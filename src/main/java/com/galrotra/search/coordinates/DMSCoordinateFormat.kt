package com.galrotra.search.coordinates

/**
 * Degrees, minutes and seconds, each value with an optional hemisphere letter before or after it:
 * DD° MM' SS.s" (N,S,E,W), DDD° MM' SS.s" (N,S,E,W), e.g. "45°30'15\" N 120°10'5\" W" or "N45 30 15 W120 10 5".
 */
class DMSCoordinateFormat {
    private val value = "([NSEWnsew]?)\\s*([+-]?\\d{1,3})(?:\\s*°\\s*|\\s+)(\\d{1,2})(?:\\s*['′]\\s*|\\s+)(\\d{1,2}(?:\\.\\d+)?)\\s*(?:[\"″]|'')?\\s*([NSEWnsew]?)"
    val pattern = "^\\s*$value\\s*,?\\s*$value\\s*$".toRegex()

    /** Null when the entry does not match, minutes or seconds are 60 or more, or the pair is no latitude and longitude. */
    operator fun invoke(entry: String): CoordinateSearchResult? {
        val groups = pattern.matchEntire(entry)?.groupValues ?: return null
        // "N45 30 15 W120 10 5": a letter after the first value belongs to the second when both lead with theirs.
        val (after1, before2) = if (groups[1].isNotEmpty() && groups[6].isEmpty()) "" to groups[5] else groups[5] to groups[6]
        val first = SexagesimalValue.of(groups[1], groups[2], groups[3], groups[4], after1) ?: return null
        val second = SexagesimalValue.of(before2, groups[7], groups[8], groups[9], groups[10]) ?: return null
        return sexagesimalCoordinate(first, second) {
            "${it.degrees}° ${it.minutes.toInt()}' ${it.seconds}\" ${it.hemisphere}"
        }
    }
}
