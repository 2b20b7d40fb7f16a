/*
 * Runs a one-time location-sharing tutorial as a Compose screen that shows one page at a time from
 * the tutorial view model. The fragment-scoped view model holds the page index and a finished
 * flag. The fragment draws the page at that index and watches the flag, popping itself once it
 * turns true. When it is destroyed for good, it reports the close to one of two activity-scoped
 * view models, chosen by the view model's isReceiver. newInstance stores the receiver flag in the
 * arguments under ARG_IS_RECEIVER.
 */
package com.galrotra.galrotra.locationsharing.tutorial

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The location-sharing tutorial, shown once: to a member about to share their location for the first time (the
 * preamble, from the location-sharing button) or, with [newInstance]'s `isReceiver`, to a member who joined someone
 * else's session. Closing it, at its end or by going back, counts as seen.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class LocationSharingTutorialFragment : Hilt_LocationSharingTutorialFragment() {

    /**
     * viewModels() scopes the page state to this fragment. The other two are activity-scoped, so
     * the close callbacks reach a model shared with the screens that opened the tutorial.
     */
    private val tutorialViewModel: LocationSharingSessionTutorialViewModel by viewModels()
    private val locationSharingButtonViewModel: LocationSharingButtonViewModel by activityViewModels()
    private val locationSharingSessionViewModel: LocationSharingSessionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Suspends until finished emits true. Because the wait sits inside
                // repeatOnLifecycle, the pop happens only while the view is at least started; if
                // the view stops first, the wait is cancelled and begins again on the next start.
                tutorialViewModel.finished.first { it }
                // Popping removes this fragment from the back stack, which leads to onDestroy
                // below reporting the close.
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroy() {
        // During a rotation or another configuration change the fragment is recreated, so the
        // close is not reported. If activity is null, the comparison with true is false and the
        // close is reported.
        if (activity?.isChangingConfigurations != true) {
            // The receiver flag picks the callback: the session model for someone who joined a
            // session, otherwise the sharing button's model for the preamble.
            if (tutorialViewModel.isReceiver) locationSharingSessionViewModel.onReceiverTutorialClosed()
            else locationSharingButtonViewModel.onPreambleMvpTutorialClosed()
        }
        super.onDestroy()
    }

    @Composable
    override fun FragmentContent() {
        // currentPage indexes pages directly, so it must stay within the list's range.
        val pageIndex by tutorialViewModel.currentPage.collectAsStateWithLifecycle()
        val page = tutorialViewModel.pages[pageIndex]
        YellowstoneTheme(colors = getVerticalColors()) {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services.
                    Image(painter = painterResource(page.imageRes), contentDescription = null, modifier = Modifier.size(96.dp))
                    Text(stringResource(page.title), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                    Text(stringResource(page.subtitle), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                    // Every page's button goes to onPageButtonClicked; this fragment learns the
                    // tutorial is over only through finished.
                    YSButtonPrimary(text = stringResource(page.buttonText), onClick = tutorialViewModel::onPageButtonClicked)
                }
            }
        }
    }

    companion object {
        const val ARG_IS_RECEIVER = "is_receiver"

        /**
         * With the default false, the close goes to the sharing button's preamble callback.
         */
        fun newInstance(isReceiver: Boolean = false) = LocationSharingTutorialFragment().apply {
            arguments = bundleOf(ARG_IS_RECEIVER to isReceiver)
        }
    }
}
