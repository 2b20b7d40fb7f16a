/*
 * Renders the activity-selection page inside the scrollable onboarding layout, reserving footer
 * space when the footer is visible, and turns the selector's raw activity values into
 * ActivityOfInterest before passing them up.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.account.profile.ActivityOfInterest

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun PagerScreenFooterContent(
    isFooterVisible: Boolean,
    selectedActivities: ImmutableList<ActivityOfInterest>,
    onActivitySelected: ((ActivityOfInterest) -> Unit)?,
) {
    // Values that ActivityOfInterest.from maps to null are dropped, and when onActivitySelected is
    // null every selection is ignored.
    OnboardingScrollablePageContent(
        showFooterSpace = isFooterVisible,
        content = {
            OnboardingActivitySelectorScreen(
                selectedActivities = selectedActivities.toImmutableList(),
                onActivitySelected = { activity ->
                    ActivityOfInterest.from(activity)?.let { interest -> onActivitySelected?.invoke(interest) }
                },
            )
        }
    )
}
