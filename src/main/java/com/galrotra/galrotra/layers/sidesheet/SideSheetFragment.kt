package com.galrotra.galrotra.layers.sidesheet

import androidx.compose.runtime.Composable

import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import dagger.hilt.android.AndroidEntryPoint

/**
 * Side sheet fragment hosting the [SideSheet] composable.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class SideSheetFragment : Hilt_SideSheetFragment() {

    companion object {
        /**
         * Takes no arguments, so a fragment rebuilt by the system is equivalent to a new one.
         */
        fun newInstance(): SideSheetFragment = SideSheetFragment()
    }

    /**
     * Provides the composable content for the SideSheet fragment, wrapping SideSheet in YellowstoneTheme.
     */
    @Composable
    override fun FragmentContent() {
        // Vertical colours replace the theme defaults, and the content is the shared top-level
        // lambda.
        YellowstoneTheme(colors = getVerticalColors(), content = sideSheetFragmentContent)
    }
}
