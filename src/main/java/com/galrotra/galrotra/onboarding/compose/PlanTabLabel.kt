/*
 * Draws one plan tab's title, choosing its text from the plan and its color from whether the
 * shared selected state matches that plan.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class PlanTabLabel(val plan: Plan, val selected: MutableState<Plan>) {

    @Composable
    fun invoke() {
        // Any plan other than Premium gets the elite string.
        val text = if (plan == Plan.Premium) {
            stringResource(id = R.string.premium)
        } else {
            stringResource(id = R.string.elite)
        }
        // Reading selected.value here makes the label recompose when the selection changes, so it
        // recolors without outside help.
        val color = if (selected.value == plan) {
            YellowstoneTheme.colors.textPrimary
        } else {
            YellowstoneTheme.colors.textDim
        }

        Text(
            text = text,
            color = color,
            style = YellowstoneTheme.typography.textTitle5
        )
    }
}
