/*
 * Shows a Compose paywall bumper screen for one entry point and sets the activity's
 * bottom-navigation header to match it. The entry point travels through the fragment arguments as
 * its enum name. onCreateView turns that name back into the enum, picks a theme restriction, and
 * renders PaywallBumperScreen. Upgrade clicks go to the hosting activity's bottom-navigation
 * listener, and both callbacks send analytics events tagged with the entry point name.
 * onViewCreated reads the same argument again and pushes a header config into the activity-scoped
 * BottomNavigationViewModel, so instances should come from newInstance, since requireArguments
 * throws when no arguments are set.
 */
package com.galrotra.galrotra.purchase.upsells

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.discover.discovertrails.asBottomNavListener
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.galrotra.purchase.upsells.ui.PaywallBumperScreen
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_PaywallBumperFragment base class, which injects the fields marked with
 * Inject when the fragment attaches.
 */
@AndroidEntryPoint(Fragment::class)
class PaywallBumperFragment : Hilt_PaywallBumperFragment() {

    /**
     * Called as a function to send analytics; being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * Scoped to the activity, so a config set here reaches the activity's bottom navigation and
     * any fragment in the same activity that shares this view model.
     */
    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment itself, which can outlive its view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // With no entry point argument, setContent is never called and the view stays blank; a
            // name that is not a PaywallBumperEntryPoint constant makes valueOf throw
            // IllegalArgumentException.
            requireArguments().getString(ENTRY_POINT)?.let { entryPointName ->
                val entryPoint = PaywallBumperEntryPoint.valueOf(entryPointName)
                // Layers and basemaps follow the device theme; every other entry point is forced dark.
                val restriction = if (entryPoint == PaywallBumperEntryPoint.LAYERS ||
                    entryPoint == PaywallBumperEntryPoint.BASEMAPS
                ) {
                    ThemeRestriction.USE_DEVICE
                } else {
                    ThemeRestriction.FORCE_DARK
                }

                setContent {
                    val colors = verticalColors

                    YellowstoneTheme(
                        themeRestriction = restriction,
                        colors = colors
                    ) {
                        // Both events use the entry point name as their method; an upgrade click
                        // passes the membership id to the listener with false and reuses that id
                        // as both button text and button identifier.
                        PaywallBumperScreen(
                            entryPoint = entryPoint,
                            onUpgradeClicked = { membershipId ->
                                interactionListener.clickedUpgradeUpsell(membershipId, false)
                                send(
                                    AnalyticsEvent.PurchaseCTAEvent(
                                        method = entryPointName,
                                        buttonText = membershipId,
                                        buttonIdentifier = membershipId
                                    )
                                )
                            },
                            onScrolled = {
                                send(
                                    AnalyticsEvent.PurchaseCTAScrolledEvent(
                                        method = entryPointName
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parses the argument independently of onCreateView, so a missing argument simply leaves
        // the header unchanged.
        requireArguments().getString(ENTRY_POINT)?.let { entryPointName ->
            val entryPoint = PaywallBumperEntryPoint.valueOf(entryPointName)
            // A null config skips the call, so the view model keeps whatever header it already
            // had.
            headerConfigFor(entryPoint)?.let { headerConfig -> bottomNavigationViewModel.setConfigs(headerConfig) }
        }
    }

    /**
     * For example, TRACKER yields the tracker title plus a help icon with its article and
     * analytics strings, TRAIL_CAMS yields a title with no help icon, and LAYERS or BASEMAPS fall
     * to the null branch; getString needs the fragment attached to a context.
     */
    fun headerConfigFor(entryPoint: PaywallBumperEntryPoint): BottomNavigationHeaderButtonConfig? =
        when (entryPoint) {
            PaywallBumperEntryPoint.MY_CONTENT -> {
                BottomNavigationHeaderButtonConfig(
                    headerText = getString(R.string.nav_content),
                    helpIconConfig = HelpIconConfig(
                        articleIdRes = R.string.my_content_overview_zendesk_article_id,
                        analyticEventRes = R.string.my_content_analytics_title
                    )
                )
            }
            PaywallBumperEntryPoint.TRACKER -> {
                BottomNavigationHeaderButtonConfig(
                    headerText = getString(R.string.nav_tracker),
                    helpIconConfig = HelpIconConfig(
                        articleIdRes = R.string.tracker_menu_overview_zendesk_article_id,
                        analyticEventRes = R.string.go_and_track_analytics_title
                    )
                )
            }
            PaywallBumperEntryPoint.TOOLS -> {
                BottomNavigationHeaderButtonConfig(
                    headerText = getString(R.string.nav_tools),
                    helpIconConfig = HelpIconConfig(
                        articleIdRes = R.string.tools_overview_zendesk_article_id,
                        analyticEventRes = R.string.tools_analytics_title
                    )
                )
            }
            PaywallBumperEntryPoint.OFFLINE_MAPS -> {
                BottomNavigationHeaderButtonConfig(
                    headerText = getString(R.string.nav_offline_maps),
                    helpIconConfig = HelpIconConfig(
                        articleIdRes = R.string.offline_maps_overview_zendesk_article_id,
                        analyticEventRes = R.string.offline_maps_analytics_title
                    )
                )
            }
            PaywallBumperEntryPoint.TRAIL_CAMS -> {
                BottomNavigationHeaderButtonConfig(
                    headerText = getString(R.string.nav_trail_cameras)
                )
            }
            else -> null
        }

    /**
     * Resolved from the current activity on every access rather than cached.
     */
    private val interactionListener: BottomNavigationFragment.BottomNavigationFragmentInteractionListener
        get() = activity.asBottomNavListener()

    companion object {
        // Bundle key holding the entry point's enum name.
        private const val ENTRY_POINT = "paywall_bumper"

        // Stores the enum name so valueOf can restore the same constant in both view callbacks.
        fun newInstance(entryPoint: PaywallBumperEntryPoint) =
            PaywallBumperFragment().apply {
                arguments = Bundle().apply {
                    putString(ENTRY_POINT, entryPoint.name)
                }
            }
    }
}
