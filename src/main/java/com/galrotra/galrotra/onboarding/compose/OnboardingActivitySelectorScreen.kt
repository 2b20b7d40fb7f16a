/*
 * Lists every ActivityOfInterest entry as a selectable row, in enum order. Rows found in
 * selectedActivities are marked, and a tap reports the entry's type string. The selection itself
 * stays with the caller.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/** The activity selector page: the activities of interest, those picked marked; a tap reports the activity's type. */
@Composable
fun OnboardingActivitySelectorScreen(
    selectedActivities: ImmutableList<ActivityOfInterest>,
    onActivitySelected: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
        // Labels come from the enum name: it is lowercased, underscores become spaces and the
        // first letter is capitalised, so a name such as OFF_ROAD shows as "Off road".
        ActivityOfInterest.entries.forEach { activity ->
            OnboardingSelectableRow(
                activity.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
                activity in selectedActivities,
            ) { onActivitySelected(activity.type) }
        }
    }
}
