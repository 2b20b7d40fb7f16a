/*
 * Holds the UI state of land-area content selection: the rules applied to the list, an optional
 * dialog to show, and an exitNow flag. By default the rules pair a content-type rule built from
 * MarkupType.NONE with a rule that excludes shared content.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.ShareFiltering
import com.galrotra.galrotra.content.contentlist.filters.rules.toTypeFilterList
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupUgcRulesState

data class LandAreaSelectContentState(
    val rules: MarkupUgcRulesState = MarkupUgcRulesState(rules = listOf<Rule>(Rule.ContentType(MarkupType.NONE.toTypeFilterList()), Rule.SharedContent(ShareFiltering.NoSharedContent))),
    val dialog: DialogState? = null,
    val exitNow: Boolean = false
)
