/*
 * Serializable response wrapper whose routes field holds a list of decoded routes, possibly empty.
 */
package com.galrotra.offroute.impl.network.response

import com.galrotra.offroute.impl.network.model.ApiOffrouteRoute
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiOffroutePreviewResponse(val routes: List<ApiOffrouteRoute>)
