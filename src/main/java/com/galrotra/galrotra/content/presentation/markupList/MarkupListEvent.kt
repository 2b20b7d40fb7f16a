/*
 * Lists the user actions a markup list can report, as one sealed hierarchy that handlers can match
 * exhaustively. Actions with no payload are singleton objects. Actions on a single row pair its
 * uuid with its MarkupType, which tells markup rows from ROUTE rows.
 */
package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.common.migration.MarkupType

sealed class MarkupListEvent {
    object SortOptionClicked : MarkupListEvent()
    object FilterClicked : MarkupListEvent()
    object SelectModeClicked : MarkupListEvent()
    class SearchFilterChanged(val titleTextFilter: String) : MarkupListEvent()
    class OnClickEvent(val uuid: String, val type: MarkupType) : MarkupListEvent()

    class EyeballClicked(val uuid: String, val type: MarkupType) : MarkupListEvent()
    /**
     * Carries the checkbox's new state rather than a toggle, so handling it twice gives the same
     * result.
     */
    class CheckChanged(val checked: Boolean, val uuid: String, val type: MarkupType) :
        MarkupListEvent()
    /**
     * Section headers are identified by a plain id, not by a uuid and type pair.
     */
    class SectionHeaderClicked(val id: String): MarkupListEvent()
    class SelectAllClicked(val checked: Boolean) : // For select all checkbox
        MarkupListEvent()
    class OnlyOnMap(val checked: Boolean) : MarkupListEvent()
    class EllipsisClicked(
        val uuid: String,
        val type: MarkupType
    ) : MarkupListEvent()

    /**
     * Has no payload; SharedWithItemContent sends it when the shared-with list item is clicked.
     */
    object SharedWithClicked : MarkupListEvent()
}
