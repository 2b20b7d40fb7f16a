/*
 * Draws one Material3 tab per plan. A click reports the plan through onSelected, then animates the
 * pager to that plan's position in tabs, so tab order must match the pager's page order.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun OnboardingProgressivePlanComparisonTabs(
    tabs: List<Plan>,
    scope: CoroutineScope,
    pagerState: PagerState,
    selected: MutableState<Plan>,
    onSelected: (Plan) -> Unit,
) {
    for (plan in tabs) {
        val isSelected = selected.value == plan
        // The click lambda is cached per plan, scope and pagerState, so recomposition reuses it
        // until one of these changes.
        val onClick = remember<() -> Unit>(plan, scope, pagerState) {
            {
                onSelected(plan)
                val index = tabs.indexOf(plan)
                scope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
        }
        Tab(
            selected = isSelected,
            onClick = onClick,
            text = {
                PlanTabLabel(plan, selected).invoke()
            },
        )
    }
}
