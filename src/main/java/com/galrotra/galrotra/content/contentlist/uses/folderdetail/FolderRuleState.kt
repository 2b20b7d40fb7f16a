package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule

/** The rules the folder's content list applies ([filters] until a folder is loaded) and its edit/select modes. */
data class FolderRuleState(
    val filters: List<Rule> = emptyList(),
    val rules: List<Rule> = filters,
    val folderEditMode: Boolean = false,
    val contentSelectEnabled: Boolean = false,
)
