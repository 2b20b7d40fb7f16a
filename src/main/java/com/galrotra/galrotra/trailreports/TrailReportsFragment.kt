/*
 * Hosts the trail report Compose screen inside a fragment with Hilt injection enabled.
 */
package com.galrotra.galrotra.trailreports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class TrailReportsFragment : Hilt_TrailReportsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // This ties the composition to the fragment's view lifecycle rather than to the
            // fragment, so it is released when the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TrailReportsScreen()
            }
        }
    }
    companion object {
        fun newInstance(): TrailReportsFragment = TrailReportsFragment()
    }
}
