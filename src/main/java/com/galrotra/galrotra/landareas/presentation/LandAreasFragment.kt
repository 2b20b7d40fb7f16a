package com.galrotra.galrotra.landareas.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.galrotra.galrotra.sharing.domain.usecases.LeaveSharedLandAreaUseCase
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasNavigationComponent
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.landareas.NavigationAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The host of the land-area flow over the map: its screens ([LandAreasNavigationComponent]) in one
 * navigation graph, opened at creating a land area, or at the details of the saved one [ARG_LAND_AREA_ID].
 * A screen's request to leave ([LandAreasViewModel.navigationRequests]) goes back one screen, or
 * closes the flow from its first one.
 */
@AndroidEntryPoint(Fragment::class)
class LandAreasFragment : Hilt_LandAreasFragment() {

    @Inject lateinit var leaveSharedLandAreaUseCase: LeaveSharedLandAreaUseCase

    private val landAreasViewModel: LandAreasViewModel by activityViewModels()
    private val createEditViewModel: LandAreasCreateEditViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            createEditViewModel.stopLandAreaCreation()
            landAreasViewModel.stopEdit()
            landAreasViewModel.updateCurrentLandArea(arguments?.getString(ARG_LAND_AREA_ID))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    val navController = rememberNavController()
                    val screens = remember {
                        listOf(LandAreasCreateEditScreen(), LandAreaDetailsScreen(leaveSharedLandAreaUseCase))
                    }
                    val landAreaId = arguments?.getString(ARG_LAND_AREA_ID)
                    NavHost(navController, startDestination = if (landAreaId != null) DETAILS_START else LandAreasCreateEditScreen.ROUTE) {
                        // The details' route needs the land area's id, which a start destination can't be given: this one hands on.
                        composable(DETAILS_START) {
                            LaunchedEffect(Unit) {
                                navController.navigate(LandAreaDetailsScreen.buildNavigationPath(landAreaId.orEmpty())) {
                                    popUpTo(DETAILS_START) { inclusive = true }
                                }
                            }
                        }
                        screens.forEach { it(this, navController) }
                    }
                    LaunchedEffect(Unit) {
                        landAreasViewModel.navigationRequests.collect { action ->
                            if (action == NavigationAction.EXIT || navController.previousBackStackEntry == null) close() else navController.popBackStack()
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) createEditViewModel.stopLandAreaCreation()
        super.onDestroy()
    }

    private fun close() {
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }

    companion object {
        const val ARG_LAND_AREA_ID = "land_area_id"
        private const val DETAILS_START = "land-area-details-start"

        /** The flow at creating a land area, or at the details of the saved one [landAreaId]. */
        fun newInstance(landAreaId: String? = null) = LandAreasFragment().apply {
            arguments = bundleOf(ARG_LAND_AREA_ID to landAreaId)
        }
    }
}
