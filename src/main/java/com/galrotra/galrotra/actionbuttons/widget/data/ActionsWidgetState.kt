package com.galrotra.galrotra.actionbuttons.widget.data

/**
 * The actions widget's buttons, how many items are selected for them to act on, and whether it is still loading;
 * its instructions, and whether its buttons can be used.
 */
data class ActionsWidgetState(
    val instructionsState: ActionInstructionsState? = null,
    val buttonStates: List<ActionsWidgetButtonState> = emptyList(),
    val selectedCount: Int = 0,
    val isLoading: Boolean = false,
    val buttonsEnabled: Boolean = false,
)
