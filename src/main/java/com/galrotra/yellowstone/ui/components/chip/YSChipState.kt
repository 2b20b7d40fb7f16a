package com.galrotra.yellowstone.ui.components.chip

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a chip can be tapped. */
enum class YSChipUIState {
    ENABLED,
    DISABLED,
}

/** Whether a toggleable chip is on. */
enum class YSChipSelectionState {
    SELECTED,
    NOT_SELECTED,
}

/**
 * The state of one chip. Both values are snapshot state, so [toggleSelectionState] redraws the
 * chip at once, before the caller's own state catches up.
 */
@Stable
class YSChipState(
    state: YSChipUIState = YSChipUIState.ENABLED,
    selectionState: YSChipSelectionState = YSChipSelectionState.NOT_SELECTED,
) {
    var state by mutableStateOf(state)
    var selectionState by mutableStateOf(selectionState)

    fun toggleSelectionState() {
        selectionState = when (selectionState) {
            YSChipSelectionState.SELECTED -> YSChipSelectionState.NOT_SELECTED
            YSChipSelectionState.NOT_SELECTED -> YSChipSelectionState.SELECTED
        }
    }
}
