/*
 * Turns an animation request plus a snapshot of member and map state into a single camera call.
 * handle dispatches on the request type. Pan requests look up the member by id, take its first
 * point and call requestCameraPosition with a vertical offset sized through the context. A fit
 * request passes the context's precomputed map locations and layout flags to
 * fitPointsForLocationSharing. Nothing is kept between calls, so every input comes from the
 * request and the GlsAnimationContext given with it.
 */
package com.galrotra.galrotra.locationsharing

import android.content.Context
import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.utils.getAdjustedScreenSize

/**
 * Handles execution of map camera animations.
 *
 * Receives a [GlsMapAnimationViewModel.AnimationRequest] and translates it into camera
 * position requests or a fit of all member locations.
 */
class GlsMapAnimationHandler(
    private val requestCameraPosition: (ONXCameraPosition) -> Unit,
    private val fitPointsForLocationSharing: (List<ONXPoint>, isLandscape: Boolean, isBottomSheetOpen: Boolean) -> Unit,
    private val context: Context,
) {

    fun handle(request: GlsMapAnimationViewModel.AnimationRequest, animationContext: GlsAnimationContext) {
        when (request) {
            is GlsMapAnimationViewModel.AnimationRequest.PanAndZoom -> handlePanAndZoom(request, animationContext)
            is GlsMapAnimationViewModel.AnimationRequest.PanOnly -> handlePanOnly(request, animationContext)
            GlsMapAnimationViewModel.AnimationRequest.FitAllMembers -> handleFitAllMembers(animationContext)
        }
    }

    fun handlePanAndZoom(
        request: GlsMapAnimationViewModel.AnimationRequest.PanAndZoom,
        animationContext: GlsAnimationContext,
    ) {
        // An unknown member id, or a member with null or empty points, ends the call without any
        // camera request.
        val member = animationContext.members.find { it.id == request.memberId } ?: return
        val memberLocation = member.points?.firstOrNull() ?: return
        val point = ONXPoint(latitude = memberLocation.latitude, longitude = memberLocation.longitude)
        val offsetY = 0.5f
        val adjustedOffset = context.getAdjustedScreenSize(offsetY)
        // The zoom only ever increases: a current level of 17 is kept, while a current level of 10
        // or null becomes 15.
        val zoomLevel = ONXZoomLevel.fromLevel(15)
        val maxOfZooms = if (animationContext.currentZoomLevel != null && animationContext.currentZoomLevel > zoomLevel) {
            animationContext.currentZoomLevel
        } else {
            zoomLevel
        }
        requestCameraPosition(
            ONXCameraPosition.PointWithOffset(
                point = point,
                offsetY = adjustedOffset,
                zoom = maxOfZooms,
            ),
        )
    }

    fun handlePanOnly(
        request: GlsMapAnimationViewModel.AnimationRequest.PanOnly,
        animationContext: GlsAnimationContext,
    ) {
        val member = animationContext.members.find { it.id == request.memberId } ?: return
        val memberLocation = member.points?.firstOrNull() ?: return
        val point = ONXPoint(latitude = memberLocation.latitude, longitude = memberLocation.longitude)
        val offsetY = 0.5f
        val adjustedOffset = context.getAdjustedScreenSize(offsetY)

        // Passes a null zoom where handlePanAndZoom passes a computed level.
        requestCameraPosition(
            ONXCameraPosition.PointWithOffset(
                point = point,
                offsetY = adjustedOffset,
                zoom = null,
            ),
        )
    }

    /**
     * Uses membersMapLocations rather than the members' points, so the caller decides which
     * locations are fitted.
     */
    fun handleFitAllMembers(animationContext: GlsAnimationContext) {
        fitPointsForLocationSharing(
            animationContext.membersMapLocations,
            animationContext.isLandscape,
            animationContext.isBottomSheetOpen,
        )
    }
}
