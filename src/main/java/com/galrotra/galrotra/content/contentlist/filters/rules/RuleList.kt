/*
 * Holds the active rules keyed by their concrete class, so there is at most one rule of each kind.
 * Adding a rule replaces any rule of the same class and returns a new list rather than mutating.
 */
package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.common.migration.MarkupType
import kotlin.reflect.KClass

data class RuleList(val rules: Map<KClass<out Rule>, Rule> = emptyMap())

/**
 * associateBy keeps the last rule of each class, so later duplicates win.
 */
fun List<Rule>.toRuleList(): RuleList = RuleList(validate().associateBy { it::class })

fun List<Rule>.validate(): List<Rule> = this

fun RuleList.toList(): List<Rule> = rules.values.toList()

val RuleList.isEmpty get() = rules.values.isEmpty()

fun RuleList.add(addedRules: List<Rule>): RuleList {
    val updated = rules.toMutableMap()
    addedRules.forEach { updated[it::class] = it }
    return RuleList(rules = updated)
}

fun RuleList.add(rule: Rule): RuleList {
    val updated = rules.toMutableMap()
    updated[rule::class] = rule
    return RuleList(rules = updated)
}

/**
 * Starts with the type restriction from MarkupType.NONE, grouping by type, and newest-first
 * sorting by age.
 */
val defaultFilter: RuleList =
    listOf(
        Rule.ContentType(contentType = MarkupType.NONE.toTypeFilterList()),
        Rule.GroupByType,
        Rule.SortByAge(ascending = false)
    ).toRuleList()
