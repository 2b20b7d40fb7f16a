/*
 * Draws the navigation preview overlay, choosing the layout from the screen orientation each time
 * it is invoked as a composable. Portrait stacks the top bar above a padded scalebar and adds map
 * controls while the preview is not expanded; every other orientation gets the top bar alone.
 * Callbacks go straight to the child composables, and the only value read from mutable state is
 * the sheet height.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder
import com.galrotra.galrotra.map.scalebar.ScalebarContainer
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDestinationDisplayValues
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewState
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewTopBar

/**
 * All inputs arrive through the constructor, so invoke takes no arguments; only sheetHeight can
 * change between compositions because it is a MutableState.
 */
internal class NavigationPreviewUIContent(
    private val orientation: Int,
    private val navigationState: NavigationPreviewState,
    private val offroad3DUpdateEnabled: Boolean,
    private val locationButtonState: LocationButtonStateHolder,
    private val is3D: Boolean,
    private val onDimensionButtonClicked: () -> Unit,
    private val onLocationClicked: () -> Unit,
    private val backPressed: () -> Unit,
    private val onOrderUpdated: (List<NavigationDestinationDisplayValues>) -> Unit,
    private val onRemoveStop: (NavigationDestinationDisplayValues) -> Unit,
    private val sheetHeight: MutableState<Dp>,
) {
    @Composable
    operator fun invoke() {
        // Portrait shows the map controls and scalebar under the top bar; otherwise only the top bar.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Map controls are dropped whenever the preview is expanded, so isExpanded alone
            // decides whether they are composed.
            if (!navigationState.isExpanded()) {
                // Reading sheetHeight.value here subscribes this composition to it, so a new sheet
                // height recomposes the controls with that value.
                NavigationPreviewMapControls(
                    sheetHeight.value,
                    offroad3DUpdateEnabled,
                    locationButtonState,
                    is3D,
                    onDimensionButtonClicked,
                    onLocationClicked
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NavigationPreviewTopBar(navigationState, backPressed, onOrderUpdated, onRemoveStop)
                // The scalebar sits 16 dp in from the start edge and 16 dp below the top bar, e.g.
                // at (16 dp, bar height + 16 dp).
                Box(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ScalebarContainer()
                }
            }
        } else {
            // Same four arguments as the portrait top bar, but without a scalebar or map controls.
            NavigationPreviewTopBar(navigationState, backPressed, onOrderUpdated, onRemoveStop)
        }
    }
}
