/*
 * Maps each emitted bottom-navigation text value onto the header button config of the tools
 * screen. The emitted value supplies the header text, and the help icon uses two fixed string
 * resources.
 */
package com.galrotra.galrotra.tools

import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationTextCollector(private val fragment: ToolsFragment) : FlowCollector<BottomNavigationTextData?> {
    override suspend fun emit(value: BottomNavigationTextData?) {
        with(fragment) {
            // A null value, or null tools text, falls back to the nav_tools string resource. Each
            // emission calls setConfigs again with a newly built header config.
            bottomNavigationViewModel.setConfigs(
                headerConfig = BottomNavigationHeaderButtonConfig(
                    headerText = value?.tools ?: getString(R.string.nav_tools),
                    helpIconConfig = HelpIconConfig(
                        R.string.tools_overview_zendesk_article_id,
                        R.string.tools_analytics_title,
                    ),
                ),
            )
        }
    }
}
