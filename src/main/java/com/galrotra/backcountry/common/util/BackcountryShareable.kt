/*
 * Builds share links to a web map for backcountry items. Each item is a singleton whose path
 * segment goes into the URL. Ski content puts a second segment for its content type under the
 * shared guidebook path. The caller passes the item id and a link id, which the companion can
 * create, and the link id goes in as a query parameter.
 */
package com.galrotra.backcountry.common.util

import com.github.guepardoapps.kulid.ULID

sealed class BackcountryShareable(
    val destinationPath: String,
) {
    open fun generateShareUrl(kgId: String, linkId: String): String =
        "https://webmap.trailmaps.example/backcountry/map/$destinationPath/$kgId?link_id=$linkId"

    sealed class SkiContent : BackcountryShareable(destinationPath = "guidebook") {
        abstract val contentTypePath: String

        /**
         * Inserts the content type after the guidebook segment, so Zone with kgId "abc" and linkId
         * "L" yields ".../map/guidebook/zone/abc?link_id=L".
         */
        override fun generateShareUrl(kgId: String, linkId: String): String =
            "https://webmap.trailmaps.example/backcountry/map/$destinationPath/$contentTypePath/$kgId?link_id=$linkId"

        data object Route : SkiContent() {
            override val contentTypePath: String = "route"
        }

        data object Zone : SkiContent() {
            override val contentTypePath: String = "zone"
        }

        data object Region : SkiContent() {
            override val contentTypePath: String = "region"
        }

        companion object
    }

    data object Campsite : BackcountryShareable("campsite")
    data object Trailhead : BackcountryShareable("trailhead")
    data object Campground : BackcountryShareable("campground")
    data object HikeRoute : BackcountryShareable("hike-route")
    data object BikeRoute : BackcountryShareable(destinationPath = "bike-route")
    data object Peak : BackcountryShareable(destinationPath = "peak")
    data object Waterfall : BackcountryShareable("waterfall")

    companion object {
        /**
         * Makes a new random ULID string on each call, for use as the linkId argument of
         * generateShareUrl.
         */
        fun generateLinkId(): String = ULID.random()
    }
}
