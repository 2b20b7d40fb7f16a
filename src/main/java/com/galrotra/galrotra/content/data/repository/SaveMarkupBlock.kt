/*
 * Saves a markup in two steps: first through the repository that matches its type, then through
 * displayedMarkupManager. It returns true only when both steps succeed. If the first step fails,
 * the function logs and returns false, and the second step never runs. Types with no matching
 * repository count as a successful first step.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.common.migration.MarkupType
import com.galrotra.core.log.Log
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint

internal suspend fun WrapperMarkupRepository.saveMarkupBlock(markup: Markup, shouldRefresh: Boolean): Boolean {
    val initialRoomWriteSuccess = when (markup.type) {
        MarkupType.AREA -> areaRepository.saveLegacyArea(markup as Area)
        MarkupType.DISTANCE -> lineRepository.saveLegacyLine(markup as Line)
        MarkupType.WAYPOINT -> waypointRepository.saveLegacyWaypoint(markup as Waypoint)
        MarkupType.TRACK -> trackRepository.saveLegacyTrack(markup as Track)
        // Other types have no Room store and go straight to the legacy write
        else -> true
    }
    if (!initialRoomWriteSuccess) {
        Log.e("WrapperMarkupRepository: Room write failed in saveMarkup for ${markup.uuid}")
        return false
    }

    // Only this second write receives shouldRefresh.
    val legacyWriteSuccess = displayedMarkupManager.saveMarkup(markup, shouldRefresh)
    if (!legacyWriteSuccess) {
        Log.e("WrapperMarkupRepository: Legacy write failed in saveMarkup for ${markup.uuid}")
    }

    return legacyWriteSuccess
}
