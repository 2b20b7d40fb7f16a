/*
 * Three tap events sent from a folder's markup list, each carrying the ID and type of the tapped
 * row or the tapped section's name.
 */
package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.common.migration.MarkupType

/** A tap in a folder's markup list. */
sealed class MarkupUiEvent {
    data class MarkupClicked(val uuid: String, val type: MarkupType) : MarkupUiEvent()
    data class VisibilityClicked(val uuid: String, val type: MarkupType) : MarkupUiEvent()
    data class SectionHeaderClicked(val section: String) : MarkupUiEvent()
}
