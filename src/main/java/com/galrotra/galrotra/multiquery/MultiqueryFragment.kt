/*
 * Shows the multiquery results sheet as a Compose screen and turns the user's choices in it into
 * analytics events, view-model calls and navigation. The fragment implements MultiqueryListener
 * itself and passes itself to MultiqueryContent, so each listener call from the sheet lands in
 * these overrides. All state sits in three activity-scoped view models, so clearing results or
 * highlights here also changes what the activity and map see. A back-press callback catches system
 * back, and every way out disables it before handing control on.
 */
package com.galrotra.galrotra.multiquery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.core.log.Log
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.map.FeatureContentSelectionViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class MultiqueryFragment : Hilt_MultiqueryFragment(), MultiqueryListener {

    /**
     * Kept so the exit handlers can disable it; dropped in onDestroy.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * activityViewModels gives the activity's instances, so these view models outlive this
     * fragment and are shared with other screens.
     */
    private val multiqueryViewModel: MultiqueryViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val featureContentSelectionViewModel: FeatureContentSelectionViewModel by activityViewModels()

    companion object {
        fun newInstance() = MultiqueryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner keeps the callback active only while the
        // fragment is at least started, and removes it when the fragment is destroyed.
        backPressedCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            activityBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                // Collection pauses while the view lifecycle is below STARTED, and the log line
                // below runs on every recomposition of this block.
                val state = multiqueryViewModel.state.collectAsStateWithLifecycle()
                Log.i("State has ${state.value.items.size} features and markups", tag="MULTIQUERY")

                YellowstoneTheme(
                    colors = verticalColors
                ) {
                    MultiqueryContent(
                        multiqueryListener = this@MultiqueryFragment,
                        state = state,
                        onTrailsDropdownClicked = {
                            multiqueryViewModel.trailsQuery()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback = null
    }

    /**
     * Closing the sheet is handled exactly like a system back press.
     */
    override fun onBottomSheetClosed() {
        activityBackPress()
    }

    override fun onSummerRouteSelected(keys: ActivityDetailsKeys, routeName: String) {
        // Disabled first so this fragment no longer catches back presses meant for the flow
        // launched below.
        backPressedCallback?.isEnabled = false
        // Rich-content results report the place id as their identifier.
        send(
            AnalyticsEvent.MultiqueryResultSelected(
                routeName,
                "rich_content",
                keys.richPlaceId
            )
        )
        // Results and highlights are cleared before navigating, so the map shows none of this
        // query once the flow opens.
        multiqueryViewModel.clearState()
        clearHighlights()
        (activity as? MainActivity)?.launchActivityDetailsFlow(keys)
    }

    override fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String) {
        backPressedCallback?.isEnabled = false
        send(
            AnalyticsEvent.MultiqueryResultSelected(
                routeName,
                "rich_content",
                args.routeId.toString()
            )
        )
        multiqueryViewModel.clearState()
        clearHighlights()
        (activity as? MainActivity)?.launchSkiTourFlow(args)
    }

    override fun onMarkupSelected(line: Markup) {
        backPressedCallback?.isEnabled = false
        send(
            AnalyticsEvent.MultiqueryResultSelected(
                line.name,
                "markup",
                "null"
            )
        )
        multiqueryViewModel.clearState()
        // For a Route the highlights are left in place and only the multiquery state is cleared;
        // other markups clear all highlights first.
        if (line is Route) {
            mainActivityViewModel.requestRouteDetail(line.uuid, fromMap = true)
        } else {
            clearHighlights()
            mainActivityViewModel.requestMarkupDetail(line, fromMap = true)
        }
    }

    override fun highlightFeature(feature: RequestedFeature) {
        multiqueryViewModel.highlightFeature(feature)
    }

    override fun highlightMarkup(markup: Markup) {
        // These calls toggle, so tapping the same markup twice removes its highlight.
        if (markup is Route) {
            featureContentSelectionViewModel.toggleHighlightedRoutes(markup.uuid)
        } else {
            featureContentSelectionViewModel.toggleHighlightedMarkups(markup.uuid)
        }
    }

    override fun clearHighlights() {
        multiqueryViewModel.clearHighlightedFeature()
        featureContentSelectionViewModel.clearAllHighlights()
    }

    private fun activityBackPress() {
        // Disable our own callback first so the dispatcher forwards the press to the activity
        backPressedCallback?.isEnabled = false
        // State is cleared while this fragment still runs, before control passes on.
        multiqueryViewModel.clearState()
        clearHighlights()
        // With the callback disabled, the dispatcher passes this press to the next enabled
        // callback or the activity's default back handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
