package com.galrotra.galrotra.gpx

import com.galrotra.galrotra.bottomnavigation.ReprocessorStage

/**
 * Progress of a GPX import, as the bottom navigation shows it: saving, uploading, reprocessing on
 * the server, then saved under the uuid of the imported content, or failed when the file gave no
 * content that could be saved.
 */
sealed interface ImportState {
    data object Saving : ImportState
    data class Saved(val uuid: String) : ImportState
    data class Reprocessing(val stage: ReprocessorStage) : ImportState
    data class Uploading(val progress: Int) : ImportState
    data object Failed : ImportState
}
