/*
 * Suspends while collecting rulesRepository.rules; RulesCollector merges each emitted list with
 * the fixed rules into _rules.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

suspend fun SelectContentViewModelV2.observeRules() {
    rulesRepository.rules.collect(RulesCollector(this))
}
