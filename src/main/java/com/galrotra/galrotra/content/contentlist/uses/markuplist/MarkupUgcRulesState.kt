package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.defaultFilter

/** The rules a markup list applies ([appliedRules]): those the user changes ([mutableRules]) and those fixed for the list. */
data class MarkupUgcRulesState(
    val appliedRules: RuleList = defaultFilter,
    val mutableRules: List<Rule> = emptyList(),
    val fixedRules: List<Rule> = emptyList(),
)
