/*
 * Serializable response wrapper whose data field holds exactly one decoded route.
 */
package com.galrotra.offroute.impl.network.response

import com.galrotra.offroute.impl.network.model.ApiOffrouteRoute
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiConvertRouteResponse(val data: ApiOffrouteRoute)
