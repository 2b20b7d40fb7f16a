package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.toRuleList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/*
 * Collects rule changes and merges them with the fixed rules into the view model's rules state.
 */
class RulesCollector(
    private val viewModel: SelectContentViewModelV2
) : FlowCollector<List<Rule>> {
    /**
     * Both the merged list and the bare incoming list are stored so later emissions merge against
     * fixedRules without reusing the previous merge.
     */
    override suspend fun emit(value: List<Rule>) {
        // update may rerun this lambda when the state changes concurrently, so it must stay free
        // of side effects.
        viewModel._rules.update {
            it.copy(
                value.plus(it.fixedRules).toRuleList(),
                value
            )
        }
    }
}
