package com.galrotra.backcountry.waterfall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewScreen
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/** The waterfall flow shown over the map (MainActivity's overlay) for the waterfall its keys name: the waterfall's overview. */
@AndroidEntryPoint(Fragment::class)
class WaterfallFragment : Hilt_WaterfallFragment() {

    private val waterfallOverviewViewModel: WaterfallOverviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    Box(Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary)) {
                        WaterfallOverviewScreen(waterfallOverviewViewModel, exitFlow = { parentFragmentManager.popBackStack() })
                    }
                }
            }
        }

    companion object {
        /** The argument holding the flow's [WaterfallKeys], encoded. */
        const val ARG_KEYS = "waterfall_keys"

        fun newInstance(keys: WaterfallKeys): WaterfallFragment = WaterfallFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(WaterfallKeys.serializer(), keys))
        }
    }
}
