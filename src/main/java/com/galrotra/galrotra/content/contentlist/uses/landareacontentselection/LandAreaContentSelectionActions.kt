package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class LandAreaContentSelectionActions {

    /**
     * This starts with empty sets, so all three buttons show but are disabled until the first
     * selection update.
     */
    val state: MutableStateFlow<ActionsWidgetState> = MutableStateFlow(
        actionsWidgetState(
            addableItems = emptySet(),
            removableItems = emptySet(),
            deletableItems = emptySet(),
        )
    )

    fun onContentSelectionUpdate(
        contentSelectionState: ContentSelectionState,
        collectionEntities: Set<String>?,
    ) {
        // Without the land area's entity ids, membership is unknown, so the previous state is
        // kept.
        if (collectionEntities == null) {
            return
        }

        val selectedContent = contentSelectionState.selectedContentItems()
            .map { it.meta().id }
            .toSet()

        val deletableItems = selectedContent
        // For example, selected {a,b} and area {b,c} give removable {b}, addable {a} and deletable
        // {a,b}.
        val removableItems = collectionEntities.intersect(selectedContent)
        val addableItems = selectedContent.minus(collectionEntities)

        state.update {
            actionsWidgetState(
                addableItems = addableItems,
                removableItems = removableItems,
                deletableItems = deletableItems
            )
        }
    }
}
