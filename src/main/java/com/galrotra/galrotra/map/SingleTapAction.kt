/*
 * Routes one single tap on the map through an ordered chain of checks, where the first condition
 * that matches alone decides what happens. The location sharing selection and profile card are
 * cleared before the chain runs. Navigation, markup and sketching modes and open cards come first
 * and mostly swallow the tap or close what is open. Several view models receive the tap inside a
 * condition, so each sees it only if every earlier check failed.
 */
package com.galrotra.galrotra.map

import android.view.View
import com.galrotra.backcountry.camping.ui.common.CampingFragment
import com.galrotra.backcountry.peak.ui.PeakFragment
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.common.migration.MarkupType
import com.galrotra.hunt.trailcameras.TrailCameraUpdateSDCardFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraMoveFragment
import com.galrotra.locationsharing.map.getLocationSharingPlugin
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.locationsharing.profilecard.dismissProfileCardIfShowing
import com.galrotra.galrotra.map.plugins.areaSketcherPlugin
import com.galrotra.galrotra.map.plugins.lineSketcherPlugin
import com.galrotra.galrotra.mygarage.MyGarageFragment
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateFragment
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import com.galrotra.galrotra.ski.ui.SkiTourDetailsFragment
import timber.log.Timber.Forest.d
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment
import com.galrotra.galrotra.trailcameras.create.TrailCamerasCreateFragment

class SingleTapAction(
    private val component: MapMainComponent,
    private val x: Float,
    private val y: Float,
    private val listener: MapMainComponent.OnSinglePressListener
) {

    /**
     * The result is the last expression of the chosen branch, most often the Unit from the log
     * call, so it is not a consumed flag.
     */
    suspend operator fun invoke(): Any? {
        // always dismiss location sharing profile card on map tap
        component.mapView()?.getLocationSharingPlugin()?.setSelectedMemberId(null)
        // The member reset above and this dismissal both run before the branch chain, so even taps
        // that navigation or a markup mode later swallow still close the card.
        dismissProfileCardIfShowing(component.mainActivity.supportFragmentManager)

        // Navigation counts as active if either the repository flag is set or the overlay is the
        // navigation fragment; the tap then does nothing further.
        return if (component.mainActivity.navigationRepositoryV2.navigationActive.value ||
            component.mainActivity.overlayFragment is OnXNavigationFragment
        ) {
            d("Single input consumed because navigation in progress")
        } else if (component.mapViewModel.markupMode.value == MarkupType.DISTANCE) {
            // A missing map view or plugin makes the chain yield null, which fails the == true
            // test, so the tap is only logged.
            if (component.mapView()?.lineSketcherPlugin?.isLineSketcherEnabled == true) {
                d("Single input consumed because markupMode is MarkupType.DISTANCE and sketching is enabled")
                // The raw screen x and y go to the sketcher unchanged.
                component.mapView()?.lineSketcherPlugin?.onLineSketcherSingleTap(x, y)
            } else {
                d("Single input consumed because markupMode is MarkupType.DISTANCE")
            }
        } else if (component.mapViewModel.markupMode.value == MarkupType.ROUTE) {
            d("Single input consumed because markupMode is MarkupType.ROUTE")
            // In ROUTE mode the route builder always gets the tap, and its Boolean result is
            // dropped because the branch counts as consumed either way.
            component.routeBuilderViewModel.handleMapTap(x, y)
        } else if (component.mapViewModel.markupMode.value == MarkupType.AREA) {
            if (component.mapView()?.areaSketcherPlugin?.isAreaSketcherEnabled() == true) {
                d("Single input consumed because markupMode is MarkupType.AREA and sketching is enabled")
                component.mapView()?.areaSketcherPlugin?.onAreaSketcherSingleTap(x, y)
            } else {
                d("Single input consumed because markupMode is MarkupType.AREA")
            }
        } else if (component.mapViewModel.markupMode.value == MarkupType.WAYPOINT) {
            // WAYPOINT mode swallows the tap with no action.
            d("Single input consumed because markupMode is MarkupType.WAYPOINT")
        } else if (component.mapViewModel.markupMode.value == MarkupType.TRACK ||
            component.mainActivity.trackViewModel.trackState.value is TrackState.Stopped
        ) {
            d("Single input consumed because markupMode is MarkupType.TRACK")
        } else if (component.mapViewModel.sketchingMode.value is SketchingMode.TrimTrackSketchingMode) {
            d("Single input consumed because sketchingMode is TrimTrackSketchingMode")
        } else if (component.routeBuilderViewModel.handleMapTap(x, y)) {
            d("Single input consumed because of route builder")
        } else if (component.mapView()?.featureQuery?.isFeatureQueryVisible == true) {
            d("Single input consumed because feature query is visible")
            // The query is cleared before the back press is dispatched, so both happen on the same
            // tap.
            component.mapView()?.featureQuery?.clearFeatureQuery()
            component.mainActivity.onBackPressed()
        } else if (component.mainActivity.weatherViewModel.aerisWeatherDisplayed.value) {
            d("Single input consumed because Aeris weather is displayed")
            component.mainActivity.weatherViewModel.setAerisWeatherDisplayed(false)
        } else if (component.mainActivity.basemapSelectionViewModel.showBasemapSelectionCard.value.show) {
            d("Single input consumed because basemap card is visible")
            // Passes false to hide the card, together with the current terrain3d value from the
            // map view model.
            component.mainActivity.basemapSelectionViewModel.showBasemapSelectionCard(
                false,
                component.mapViewModel.terrain3d.value
            )
        } else if (component.featureContentSelectionViewModel.isMultiSelectEnabled.value) {
            d("Single input consumed because multiselect is visible")
        } else if (component.mainActivity.mainContentShowing) {
            // With main content showing, a visible bottom navigation overlay is backed out of
            // first, then a visible long press selector is hidden, and only otherwise does the tap
            // reach handleMapTapXY.
            if (component.mainActivity.overlayFragment is BottomNavigationFragment &&
                (component.mainActivity.overlayFragment as BottomNavigationFragment).visible
            ) {
                d("Single input consumed because map overlay is visible BottomNavigationFragment")
                component.mainActivity.onBackPressed()
            } else if (component.mainActivity.mainBinding?.longPressSelector?.visibility == View.VISIBLE) {
                d("Single input consumed because of visible long press selector")
                component.mainActivity.mainBinding?.longPressSelector?.setVisibility(View.GONE)
            } else {
                // This is the only branch where the component handles the tap itself.
                component.handleMapTapXY(x, y)
            }
        } else if (component.mainActivity.overlayFragment is OfflineMapCreateFragment) {
            // No action is taken, so the offline creation overlay stays open.
            d("Single input consumed because map overlay is OfflineMapCreateFragment")
        } else if (component.mainActivity.overlayFragment is MyGarageFragment) {
            d("Single input consumed because map overlay is MyGarageFragment")
            // From MyGarageFragment through CampingFragment, a map tap closes the overlay by
            // popping the fragment back stack rather than calling onBackPressed.
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is ActivityDetailsFragment) {
            d("Single input consumed because of Activity Details")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is SkiTourDetailsFragment) {
            d("Single input consumed because of Ski Tour Details")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is TrailheadFragment) {
            d("Single input consumed because of Trailheads")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is PeakFragment) {
            d("Single input consumed because of Peaks")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is WaterfallFragment) {
            d("Single input consumed because of Waterfalls")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (component.mainActivity.overlayFragment is CampingFragment) {
            d("Single input consumed because of Camping")
            component.mainActivity.supportFragmentManager.popBackStack()
        } else if (listener.isSearching()) {
            d("Single input consumed because of Search")
        } else if (component.mountainProjectViewModel.handleMapTap(x, y)) {
            d("Single input consumed because of Mountain Project")
        } else if (component.landAreasCreateEditViewModel.handleMapTap(x, y)) {
            d("Single input consumed because of Land Area Creation")
        } else if (component.mainActivity.overlayFragment is TrailCamerasCreateFragment) {
            d("Single input consumed because map overlay is TrailCamerasCreateFragment")
        } else if (component.mainActivity.overlayFragment is TrailCameraMoveFragment) {
            d("Single input consumed because map overlay is TrailCameraMoveFragment")
        } else if (component.mainActivity.overlayFragment is TrailCameraDetailFragment) {
            d("Single input consumed because map overlay is TrailCameraDetailFragment")
        } else if (component.mainActivity.overlayFragment is TrailCameraDirectionPickerFragment) {
            d("Single input consumed because map overlay is TrailCameraDirectionPickerFragment")
        } else if (component.mainActivity.overlayFragment is TrailCameraEditFragment) {
            d("Single input consumed because map overlay is TrailCameraEditFragment")
        } else if (component.mainActivity.overlayFragment is TrailCameraUpdateSDCardFragment) {
            d("Single input consumed because map overlay is TrailCameraUpdateSDCardFragment")
        } else {
            // Fallback when nothing matched, such as main content hidden with no listed overlay:
            // the tap acts as a back press.
            d("Single input consumed because mainActivity.onBackPressed()")
            component.mainActivity.onBackPressed()
        }
    }
}
