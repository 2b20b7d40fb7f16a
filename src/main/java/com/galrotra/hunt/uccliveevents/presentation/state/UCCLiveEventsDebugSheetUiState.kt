/*
 * Holds everything the live-events debug sheet renders (visibility, connection, metrics and the
 * event list) and builds the remembered bottom sheet state for it. The sheet starts at Mid height.
 * Each height change goes through a callback that sends Hidden to the close handler and the other
 * heights to the height handler. A fixed table gives each height its screen fraction.
 */
package com.galrotra.hunt.uccliveevents.presentation.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveMessageItemState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.UCCLiveEventsConnectionUiState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.UCCLiveEventsMetricsState
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState

data class UCCLiveEventsDebugSheetUiState(
    val isVisible: Boolean = false,
    val connectionState: UCCLiveEventsConnectionUiState = UCCLiveEventsConnectionUiState(),
    val metricsState: UCCLiveEventsMetricsState = UCCLiveEventsMetricsState(),
    val events: List<UCCLiveMessageItemState> = emptyList(),
)

@Composable
fun rememberUCCLiveEventsSheetState(
    onBottomSheetClosed: () -> Unit,
    onHeightChange: (YSBottomSheetHeight) -> Unit,
): YSBottomSheetState {
    /**
     * Keyed on both callbacks so the lambda is rebuilt when either one changes; without the keys
     * it would keep calling the first callbacks it captured.
     */
    val onSheetHeightChange: (YSBottomSheetHeight) -> Boolean = remember(onBottomSheetClosed, onHeightChange) {
        { newHeight: YSBottomSheetHeight ->
            when (newHeight) {
                YSBottomSheetHeight.Hidden -> onBottomSheetClosed()
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid,
                YSBottomSheetHeight.Full -> onHeightChange(newHeight)
            }
            // Returned for every height, Hidden included, after that height's callback has run.
            true
        }
    }
    /**
     * Has no keys because the mapping never changes; for example, Mid yields 0.5f, Full yields
     * 0.85f and Hidden yields 0f.
     */
    val heightFraction: (YSBottomSheetHeight) -> Float = remember {
        { bottomSheetState: YSBottomSheetHeight ->
            when (bottomSheetState) {
                YSBottomSheetHeight.Hidden -> 0f
                YSBottomSheetHeight.Min -> 0.3f
                YSBottomSheetHeight.Mid -> 0.5f
                YSBottomSheetHeight.Full -> 0.85f
            }
        }
    }

    return rememberYSBottomSheetState(
        initialValue = YSBottomSheetHeight.Mid,
        confirmValueChange = onSheetHeightChange,
        partialHeightPercentage = heightFraction,
    )
}
