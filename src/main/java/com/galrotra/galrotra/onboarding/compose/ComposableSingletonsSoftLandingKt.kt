/*
 * Holds two fixed composable lambdas in a singleton object, so each caller reuses one stored
 * instance. The first fills a lazy-grid cell with a themed title string. The second renders
 * SoftLanding for the post-trial case with fixed destination lists. Neither takes parameters or
 * reads state, so each draws the same content every time it runs.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.LandingDestinations
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletonsSoftLandingKt {
    @JvmField
    val includedFreePlanDescription: @Composable LazyGridItemScope.() -> Unit = {
        val description = stringResource(
            R.string.basic_user_landing_included_free_plan
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Text's own align(Center) overrides the Box's TopStart content alignment for this
            // child, so the string is centered. The bottom padding then adds space below it, which
            // lifts the text slightly above true center.
            Text(
                text = description,
                modifier = Modifier.align(Alignment.Center).padding(
                    bottom = YellowstoneTheme.spacing.spacing200
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5
            )
        }
    }

    /**
     * Passes POST_TRIAL with four primary and four secondary destinations, a one-element tempPrefs
     * list and an empty trailing lambda, so invoking that callback does nothing.
     */
    @JvmField
    val postTrialSoftLanding: @Composable () -> Unit = {
        val tempPrefs: List<String> = listOf("free")
        // The second parameter is left at its default value
        SoftLanding(
            SoftLandingType.POST_TRIAL,
            primaryDestinations = listOf(
                LandingDestinations.Map,
                LandingDestinations.Waypoints,
                LandingDestinations.TrackActivities,
                LandingDestinations.RoutesTrails
            ),
            secondaryDestinations = listOf(
                LandingDestinations.TrailReport,
                LandingDestinations.TrailData,
                LandingDestinations.OfflineMaps,
                LandingDestinations.Routes
            ),
            tempPrefs = tempPrefs
        ) {}
    }
}
