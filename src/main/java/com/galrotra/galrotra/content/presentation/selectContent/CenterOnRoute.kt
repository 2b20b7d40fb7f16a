/*
 * Asks the map to frame a route by turning its bounding latitudes and longitudes into an envelope
 * and emitting it on the camera request flow.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import androidx.lifecycle.viewModelScope
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.launch

internal fun SelectContentViewModel.centerOnRoute(route: Route) {
    viewModelScope.launch {
        val bottomLeft = ONXPoint(latitude = route.bottomLatitude, longitude = route.leftLongitude)
        val topRight = ONXPoint(latitude = route.topLatitude, longitude = route.rightLongitude)
        val envelope = ONXEnvelope(pt1 = bottomLeft, pt2 = topRight)
        // emit is a suspend call, so it runs inside the launched coroutine.
        _cameraPositionRequested.emit(envelope)
    }
}
