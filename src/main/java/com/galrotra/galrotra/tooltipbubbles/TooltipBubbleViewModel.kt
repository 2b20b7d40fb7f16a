package com.galrotra.galrotra.tooltipbubbles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.StateWithPrevious
import com.galrotra.galrotra.bottomnavigation.ButtonLocation
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleDismissType
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleType
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleModel
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubblesDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's tooltip bubbles. Tooltips waiting to be shown are kept in the tooltip store
 * (tooltip_bubble_table, one row per tooltip, its id a [TooltipBubbleType.type]); the screen
 * reports where each tooltip's target sits (the setters below). One bubble shows at a time: the
 * first stored tooltip whose target is known, while no screen covers the map. A bubble dismissed
 * with removeFromDb leaves the store, so it does not come back.
 */
@HiltViewModel
class TooltipBubbleViewModel @Inject constructor(
    private val tooltipBubblesDao: TooltipBubblesDao,
) : ViewModel() {

    private var pendingTooltips: List<TooltipBubbleModel> = emptyList()
    private val targetLocations = mutableMapOf<TooltipBubbleType, IntArray>()
    private var screensShown = false

    /** The tooltip whose config was last emitted and not yet dismissed. */
    private var currentModel: TooltipBubbleModel? = null
    private val bubbleModels = mutableMapOf<TooltipBubble, TooltipBubbleModel>()

    private val _tooltipBubbleConfig = MutableStateFlow<TooltipBubbleConfig?>(null)

    /** The tooltip to show now (null: none); the activity turns each into a [TooltipBubble]. */
    val tooltipBubbleConfig: StateFlow<TooltipBubbleConfig?> = _tooltipBubbleConfig.asStateFlow()

    private val _tooltipBubbleState = MutableStateFlow(StateWithPrevious<TooltipBubble?>(null, null))

    /** The bubble on screen and the one it replaces (which the activity dismisses). */
    val tooltipBubbleState: StateFlow<StateWithPrevious<TooltipBubble?>> = _tooltipBubbleState.asStateFlow()

    /** Where the location-sharing button's tooltip points; null while the button is not on screen. */
    var locationSharingButtonLocation: IntArray? = null
        set(value) {
            field = value
            setTargetLocation(TooltipBubbleType.LOCATION_SHARING_BUTTON, value)
        }

    init {
        viewModelScope.launch {
            pendingTooltips = tooltipBubblesDao.getAll()
            showNextTooltip()
        }
    }

    /**
     * Stores [tooltips] to be shown (a stored tooltip of the same id is replaced); with
     * [canDisplayNow] the first one whose target is known shows at once, otherwise at the next
     * chance (a target reported, a screen closed).
     */
    fun requestTooltips(tooltips: List<TooltipBubbleModel>, canDisplayNow: Boolean) {
        viewModelScope.launch {
            tooltipBubblesDao.insertAll(tooltips)
            pendingTooltips = tooltipBubblesDao.getAll()
            if (canDisplayNow) showNextTooltip()
        }
    }

    fun setCurrentBubbleValue(bubble: TooltipBubble?) {
        if (bubble != null) currentModel?.let { bubbleModels[bubble] = it }
        _tooltipBubbleState.value = StateWithPrevious(_tooltipBubbleState.value.current, bubble)
    }

    /** Takes [bubble] off the screen; with [dismissType].removeFromDb its tooltip leaves the store. */
    fun dismissBubble(bubble: TooltipBubble, dismissType: TooltipBubbleDismissType) {
        bubble.dismiss()
        val model = bubbleModels.remove(bubble) ?: return
        if (dismissType.removeFromDb) {
            pendingTooltips = pendingTooltips.filterNot { it.id == model.id }
            viewModelScope.launch { tooltipBubblesDao.deleteById(model.id) }
        }
    }

    /** Dismisses the bubble on screen (if any) and goes on to the next tooltip. */
    fun dismissCurrentBubble(dismissType: TooltipBubbleDismissType) {
        _tooltipBubbleState.value.current?.let { dismissBubble(it, dismissType) }
        clearCurrentTooltip()
        showNextTooltip()
    }

    /** A screen covers the map ([show]) or the map shows again: tooltips wait while it is covered. */
    fun fragmentsShown(show: Boolean) {
        screensShown = show
        if (show) clearCurrentTooltip() else showNextTooltip()
    }

    /** The location permission prompt was refused and has closed, so the map is uncovered again. */
    fun locationPermissionDenied() = fragmentsShown(false)

    fun setBasemapsButtonLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.BASEMAPS_BUTTON, location)

    fun setLayersButtonLocation(location: ButtonLocation) = setTargetLocation(TooltipBubbleType.LAYERS_BUTTON, location.target())

    fun setLayerModeButtonViewLocation(location: Pair<Int, Int>) =
        setTargetLocation(TooltipBubbleType.LAYER_MODE_BUTTON, intArrayOf(location.first, location.second))

    fun setLayerModeButtonViewLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.LAYER_MODE_BUTTON, location)

    fun setOfflineButtonLocation(location: ButtonLocation) = setTargetLocation(TooltipBubbleType.OFFLINE_BUTTON, location.target())

    fun setSearchButtonLocation(location: ButtonLocation) = setTargetLocation(TooltipBubbleType.SEARCH_BUTTON, location.target())

    fun setMoreButtonLocation(location: ButtonLocation) = setTargetLocation(TooltipBubbleType.MORE_BUTTON, location.target())

    fun setTapTheMapLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.TAP_THE_MAP, location)

    /** The bottom navigation's tabs as tooltip targets ([x, y] on screen): offline maps, discover (search), tools (layers), go and track (more). */
    fun setOfflineMapsTabLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.OFFLINE_BUTTON, location)

    fun setDiscoverTabLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.SEARCH_BUTTON, location)

    fun setToolsNavTabLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.LAYERS_BUTTON, location)

    fun setGoAndTrackTabLocation(location: IntArray) = setTargetLocation(TooltipBubbleType.MORE_BUTTON, location)

    /** Null while the waypoint sheet is closed. */
    fun setWaypointBottomSheetLocation(location: IntArray?) = setTargetLocation(TooltipBubbleType.WAYPOINT_BOTTOM_SHEET, location)

    private fun ButtonLocation.target() = intArrayOf(buttonCenter, yPosition)

    private fun setTargetLocation(type: TooltipBubbleType, location: IntArray?) {
        if (location == null) {
            targetLocations.remove(type)
            // The current tooltip's target has gone: the tooltip goes with it.
            if (currentModel?.id == type.type) clearCurrentTooltip()
        } else {
            targetLocations[type] = location
        }
        showNextTooltip()
    }

    private fun clearCurrentTooltip() {
        currentModel = null
        _tooltipBubbleConfig.value = null
    }

    private fun showNextTooltip() {
        if (screensShown || currentModel != null) return
        for (model in pendingTooltips) {
            val type = TooltipBubbleType.entries.firstOrNull { it.type == model.id } ?: continue
            val location = targetLocations[type] ?: continue
            currentModel = model
            _tooltipBubbleConfig.value = TooltipBubbleConfig(tooltipBubbleModel = model, screenLocation = location)
            return
        }
    }
}
