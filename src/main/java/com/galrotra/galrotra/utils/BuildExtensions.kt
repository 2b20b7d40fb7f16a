/*
 * Chooses behavior, composables and colors for each product vertical. Every switch goes through
 * getVertical, which maps the fixed string "backcountry" and so always resolves to BACKCOUNTRY.
 */
package com.galrotra.galrotra.utils

import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.color.BackcountryColors
import com.galrotra.yellowstone.ui.theme.color.FishColors
import com.galrotra.yellowstone.ui.theme.color.HuntColors
import com.galrotra.yellowstone.ui.theme.color.OffroadColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors

/**
 * These compare two constants, so isOffroad and isHunt always return false and isBackcountry
 * always returns true.
 */
@Deprecated("Use getVertical() instead")
fun isOffroad() = "backcountry".equals("offroad", ignoreCase = true)

@Deprecated("Use getVertical() instead")
fun isHunt() = "backcountry".equals("hunt", ignoreCase = true)

@Deprecated("Use getVertical() instead")
fun isBackcountry() = "backcountry".equals("backcountry", ignoreCase = true)

/**
 * Only the lambda for the current vertical is invoked, and its result is returned.
 */
fun <T> handleVerticalSpecificBehavior(
    hunt: () -> T,
    offroad: () -> T,
    backcountry: () -> T,
    fish: () -> T,
) = when (getVertical()) {
    Vertical.HUNT -> hunt()
    Vertical.OFFROAD -> offroad()
    Vertical.BACKCOUNTRY -> backcountry()
    Vertical.FISH -> fish()
}

/**
 * Dispatches the same way, but suspends while the chosen lambda runs.
 */
suspend fun <T> handleVerticalSpecificBehaviorAsync(
    hunt: suspend () -> T,
    offroad: suspend () -> T,
    backcountry: suspend () -> T,
    fish: suspend () -> T,
) = when (getVertical()) {
    Vertical.HUNT -> hunt()
    Vertical.OFFROAD -> offroad()
    Vertical.BACKCOUNTRY -> backcountry()
    Vertical.FISH -> fish()
}

/**
 * Emits only the current vertical's content into the composition.
 */
@Composable
fun HandleVerticalSpecificComposable(
    hunt: @Composable () -> Unit,
    offroad: @Composable () -> Unit,
    backcountry: @Composable () -> Unit,
    fish: @Composable () -> Unit
) = when (getVertical()) {
    Vertical.HUNT -> hunt()
    Vertical.OFFROAD -> offroad()
    Vertical.BACKCOUNTRY -> backcountry()
    Vertical.FISH -> fish()
}

/**
 * Returns the color set for the current vertical, so here it is BackcountryColors.
 */
fun getVerticalSpecificColors(): YellowstoneColors = when (getVertical()) {
    Vertical.HUNT -> HuntColors
    Vertical.OFFROAD -> OffroadColors
    Vertical.BACKCOUNTRY -> BackcountryColors
    Vertical.FISH -> FishColors
}

/**
 * Matching ignores case, so "Hunt" gives HUNT. A null or unlisted flavor throws
 * UnsupportedOperationException.
 */
fun buildFlavorToVertical(buildFlavor: String?): Vertical {
    return when {
        buildFlavor.equals("hunt", ignoreCase = true) -> Vertical.HUNT
        buildFlavor.equals("offroad", ignoreCase = true) -> Vertical.OFFROAD
        buildFlavor.equals("backcountry", ignoreCase = true) -> Vertical.BACKCOUNTRY
        buildFlavor.equals("fish", ignoreCase = true) -> Vertical.FISH
        else -> throw UnsupportedOperationException("Build flavor $buildFlavor is not supported, please add it above")
    }
}

/**
 * The flavor passed in is fixed, so this returns BACKCOUNTRY and doesn't throw.
 */
@Throws(UnsupportedOperationException::class)
fun getVertical(): Vertical = buildFlavorToVertical("backcountry")
