/*
 * Hosts the content filter Compose screen in a fragment styled with the vertical colors theme.
 * newInstance packs the event properties into the arguments bundle. When the screen's close
 * callback fires, this fragment is popped off the parent's back stack.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.galrotra.galrotra.content.presentation.contentFilter.filterUI.ContentFilterScreen
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@dagger.hilt.android.AndroidEntryPoint(BaseComposeFragment::class)
class ContentFilterFragment : Hilt_ContentFilterFragment() {
    @Composable
    override fun FragmentContent() {
        YellowstoneTheme(colors = verticalColors) {
            ContentFilterScreen { parentFragmentManager.popBackStack() }
        }
    }

    companion object {
        fun newInstance(properties: ContentFilterEventProperties) = ContentFilterFragment().apply {
            // The properties are stored under the "event_properties" key, so any code that reads
            // them must use that exact key.
            arguments = bundleOf("event_properties" to properties)
        }
    }
}
