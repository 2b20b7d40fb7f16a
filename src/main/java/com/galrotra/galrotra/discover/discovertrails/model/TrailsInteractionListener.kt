/*
 * Declares the callbacks that trail and private-property UI uses to move the map camera,
 * optionally query what is there afterwards, and trigger a purchase.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin

interface TrailsInteractionListener {
    /**
     * The defaults let callers omit the post-zoom action.
     */
    fun zoomNearbyTrail(
        queryDependencies: NearbyTrailQueryDependencies,
        postZoomAction: () -> Unit = {},
    )

    /**
     * The defaults let callers omit the origin and content type.
     */
    fun zoomAndQueryNearbyTrail(
        queryDependencies: NearbyTrailQueryDependencies,
        origin: FeatureQueryDiscoverOrigin = FeatureQueryDiscoverOrigin.DISCOVER,
        originContentType: String? = null,
    )

    fun zoomAndQueryPrivateProperty(
        pointToQuery: ONXPoint,
        boundingArea: ONXEnvelope,
        performQuery: Boolean,
    )

    fun buyNow(buttonText: String)
}
