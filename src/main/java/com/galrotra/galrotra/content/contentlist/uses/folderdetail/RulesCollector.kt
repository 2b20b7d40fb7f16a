/*
 * Copies each rule list from the repository into the view model's rules state after passing it
 * through removeSharedContentFilterRule. Only the rules field changes, so other fields such as
 * contentSelectEnabled keep their values.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.removeSharedContentFilterRule
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RulesCollector(private val viewModel: FolderDetailViewModelV2) : FlowCollector<List<Rule>> {
    override suspend fun emit(rules: List<Rule>) {
        viewModel._rules.update {
            it.copy(rules = rules.removeSharedContentFilterRule())
        }
    }
}
