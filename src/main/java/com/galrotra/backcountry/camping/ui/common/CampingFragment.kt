/*
 * Shows the camping flow over the map for the place that the fragment's encoded CampingKeys name.
 * A campsite gets one overview screen, with a local flag that raises the members dialog. Any other
 * feature type gets a small navigation graph that starts at the campground overview and can push
 * the all-routes list. Opening routes and campsites goes through the hosting activity as a
 * BackcountryContentFlowLauncher. When the activity is not one, those taps do nothing. Leaving the
 * flow pops this fragment off its parent's back stack, and reservation links are handed to another
 * app.
 */
package com.galrotra.backcountry.camping.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.common.ui.backcountryOverlayView
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewScreen
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewViewModel
import com.galrotra.backcountry.camping.ui.campsite.CampsiteOverviewScreen
import com.galrotra.backcountry.camping.ui.campsite.CampsiteOverviewViewModel
import com.galrotra.backcountry.camping.domain.model.CampingOrigin
import com.galrotra.backcountry.common.ui.custom.dialog.RouteBuilderMembersDialog
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.galrotra.MainActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galrotra.backcountry.common.util.backcountrySerializer
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.galrotra.backcountry.camping.ui.campground.CampgroundAllRoutesScreen
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The camping flow shown over the map (MainActivity's overlay) for the campground or campsite its keys name:
 * its overview; a nearby route opens its details, a campground's campsite its own flow, a campground's "view more"
 * routes the list of all its routes (the flow's navigation graph, [CampingDestinations]); a reservation link opens in
 * the browser; a campsite's "create a route" opens the route builder (a basic member is told it is for members); the
 * flow closes with back.
 */
@AndroidEntryPoint(Fragment::class)
class CampingFragment : Hilt_CampingFragment() {

    /**
     * Both view models are lazy `viewModels()` delegates scoped to this fragment, so only the one
     * whose branch runs is ever created.
     */
    private val campgroundOverviewViewModel: CampgroundOverviewViewModel by viewModels()
    private val campsiteOverviewViewModel: CampsiteOverviewViewModel by viewModels()

    /** The app's launcher of backcountry flows (MainActivity): a route's details, a campsite of the campground. */
    private val launcher get() = activity as? BackcountryContentFlowLauncher

    /**
     * The same encoded keys string is read twice, once here to choose the screen and again when
     * the all-routes route is built, so newInstance must always have set it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument makes requireNotNull throw. Only CAMPSITE takes the single-screen
        // branch, and every other feature type is treated as a campground.
        val keys = backcountrySerializer.decodeFromString(CampingKeys.serializer(), requireNotNull(requireArguments().getString(ARG_KEYS)))
        return backcountryOverlayView { exitFlow ->
            if (keys.featureType == BackcountryMapFeature.CAMPSITE) {
                // `remember` keeps the dialog flag across recompositions of this composition only,
                // so it starts false each time the view is created.
                val showMembersDialog = remember { mutableStateOf(false) }
                CampsiteOverviewScreen(
                    campsiteOverviewViewModel, ::openReservationUrl, exitFlow = exitFlow,
                    openSummerRoute = { routeKeys -> launcher?.launchActivityDetailsFlow(routeKeys) },
                    openSkiRoute = { navigation -> launcher?.launchSkiTourFlow(navigation) },
                    createRoute = { restricted ->
                        if (restricted) {
                            // A restricted member stays in the flow and only sees the dialog, and
                            // the route builder is not opened.
                            showMembersDialog.value = true
                        } else {
                            // The flow is popped first and then the route builder is requested. If
                            // the activity is not MainActivity, the flow still closes but nothing
                            // opens.
                            exitFlow()
                            (activity as? MainActivity)?.setRouteBuilderFragment()
                        }
                    },
                )
                // Dismissing or confirming the dialog clears the flag, which removes it on the
                // next recomposition.
                if (showMembersDialog.value) RouteBuilderMembersDialog { showMembersDialog.value = false }
            } else {
                // The controller is remembered with the composition, so back inside this graph
                // pops from all-routes to the overview before back leaves the flow.
                val navController = rememberNavController()
                // The start destination is an object route, so the overview needs no arguments.
                NavHost(navController, startDestination = CampingDestinations.CampgroundOverview) {
                    // A campsite from the campground opens as a new camping flow with origin
                    // QUERY_CARD, the CAMPSITE type and the campsite's location.
                    composable<CampingDestinations.CampgroundOverview> {
                        // "View more" pushes all-routes with the fragment's own encoded keys
                        // string unchanged. It uses the offline content's name, or an empty name
                        // if that content has not loaded yet.
                        CampgroundOverviewScreen(
                            campgroundOverviewViewModel, ::openReservationUrl, exitFlow = exitFlow,
                            openSummerRoute = { routeKeys -> launcher?.launchActivityDetailsFlow(routeKeys) },
                            openSkiRoute = { navigation -> launcher?.launchSkiTourFlow(navigation) },
                            openCampsite = { campsite ->
                                launcher?.launchCampingFlow(CampingKeys(CampingOrigin.QUERY_CARD, campsite.id, BackcountryMapFeature.CAMPSITE, coordinates = campsite.location))
                            },
                            openAllRoutes = {
                                val name = campgroundOverviewViewModel.state.value.offlineContent?.name.orEmpty()
                                navController.navigate(CampingDestinations.CampgroundAllRoutes(requireArguments().getString(ARG_KEYS)!!, name))
                            },
                        )
                    }
                    // All the campground's routes under their header: back returns to the overview.
                    composable<CampingDestinations.CampgroundAllRoutes> { entry ->
                        var header by remember { mutableStateOf<BackcountryToolbarHeaderContent?>(null) }
                        // The header sits above the list and takes no space while it is null.
                        Column {
                            // Nothing is drawn until the screen reports its toolbar data, and only
                            // that data's title is used.
                            header?.let { BackcountryToolbarHeader(ALL_ROUTES_HEADER, it.title, onClickBack = { navController.popBackStack() }) }
                            // The screen is given the back stack entry, which carries the route's
                            // encodedKeys and name.
                            CampgroundAllRoutesScreen(
                                entry,
                                onToolbarDataLoaded = { header = it },
                                openSummerRoute = { routeKeys -> launcher?.launchActivityDetailsFlow(routeKeys) },
                                openSkiRoute = { navigation -> launcher?.launchSkiTourFlow(navigation) },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The URL is parsed as-is and sent as an ACTION_VIEW intent, so whichever app handles its
     * scheme opens it.
     */
    private fun openReservationUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * ARG_KEYS is the only argument: newInstance writes it, and onCreateView and the all-routes
     * route read it.
     */
    companion object {
        /** The all-routes page's header: back, no menus. */
        private val ALL_ROUTES_HEADER = BackcountryToolbarHeaderState(useCloseIcon = false, showSelectorMenuIcon = false, showOverflowMenuIcon = false)

        /** The argument holding the flow's [CampingKeys], encoded. */
        const val ARG_KEYS = "camping_keys"

        /**
         * The keys are encoded with the same serializer that onCreateView decodes with, so
         * changing one without the other breaks the round trip.
         */
        fun newInstance(keys: CampingKeys): CampingFragment = CampingFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(CampingKeys.serializer(), keys))
        }
    }
}
