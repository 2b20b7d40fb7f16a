package com.galrotra.galrotra.content.contentlist.filters.rules

import kotlinx.coroutines.flow.Flow

/** The display rules (sort, filters, search) a content list applies, updated as the user changes them. */
interface RulesRepository {
    val rules: Flow<List<Rule>>

    /** Replaces the rules the list applies; rules that follow the user's own choices ([RulesRepositoryImpl]) take none from outside. */
    fun setRules(rules: List<Rule>) = Unit
}
