/*
 * Bundles a point with its share query type and an optional rich-content ID.
 */
package com.galrotra.galrotra.sharing.domain

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.sharing.util.QueryShareType

data class ShareCoordsState(val point: ONXPoint, val shareType: QueryShareType, val richContentId: String?)
