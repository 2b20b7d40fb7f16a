package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile

/**
 * Represents a single weather item within the conditions section of the activity details overview screen.
 * This item displays a weather tile and handles user interactions with it.
 */
class ConditionsSectionWeatherItem(
    private val onWeatherClicked: () -> Unit
) {
    /**
     * As a LazyItemScope extension this can only be called inside a lazy list item. The click
     * handler passes straight through.
     */
    @Composable
    fun LazyItemScope.invoke() {
        WeatherTile(onWeatherClicked = onWeatherClicked)
    }
}
