/*
 * Supplies the toolbar view model's text by reading Android string resources through the held
 * Context. Each getter calls getString on every access, so nothing is cached and the text follows
 * the Context's current configuration, such as its locale.
 */
package com.galrotra.fish.ui.di

import android.content.Context
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel

/**
 * JvmField exposes context as a plain Java field with no getter, and each string read depends on
 * this Context.
 */
class AndroidToolbarStrings(@JvmField val context: Context) : ToolbarViewModel.Strings {
    override val fisheryInformationTitle: String get() = context.getString(R.string.fish_fishery_information_title)
    override val regulationsTitle: String get() = context.getString(R.string.fish_regulations_title)
    override val fishingAreaTitle: String get() = context.getString(R.string.fish_fishing_area_title)
    override val abundanceTitle: String get() = context.getString(R.string.fish_abundance)
    override val stockingHistoryTitle: String get() = context.getString(R.string.fish_stocking_history_title)
    override val tipsTitle: String get() = context.getString(R.string.fish_tips_and_techniques_title)
    override val tipsCopyrightTitle: String get() = context.getString(R.string.fish_tips_copyright_title)
    override val learnMoreLabel: String get() = context.getString(R.string.fish_learn_more)
}
