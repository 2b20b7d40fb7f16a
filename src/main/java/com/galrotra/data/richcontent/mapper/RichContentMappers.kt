/*
 * Turns rich-content place data from the supergraph fragments into the app's domain types. There
 * are two entry points: one maps the full RichContentPlaceModel and one maps the lighter
 * RichContentPlacePreview. Each builds a RichContentPlaceDomain and then calls the matching nested
 * extensions for the route, the per-activity route fragments and the attributes. Kotlin picks the
 * overload by the receiver's static type, so a full model never reaches the preview mappers, and
 * the reverse holds too. The enum mappers at the end are shared by both paths, and every nullable
 * mapper returns null for a null receiver instead of building an empty object.
 */
package com.galrotra.data.richcontent.mapper

import com.galrotra.data.richcontent.RCAttachmentsDomain
import com.galrotra.data.richcontent.RCAttributesDomain
import com.galrotra.data.richcontent.RCBikeRoute
import com.galrotra.data.richcontent.RCCommunityQualityRatingDomain
import com.galrotra.data.richcontent.RCGeometryDomain
import com.galrotra.data.richcontent.RCHikeRoute
import com.galrotra.data.richcontent.RCOffroadRoute
import com.galrotra.data.richcontent.RCPhotoDomain
import com.galrotra.data.richcontent.RCRouteDomain
import com.galrotra.data.richcontent.RCRouteNear
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.data.richcontent.RCRouteShape
import com.galrotra.data.richcontent.RCRouteState
import com.galrotra.data.richcontent.RCSnowRoute
import com.galrotra.data.richcontent.RCSnowRoutePurpose
import com.galrotra.data.richcontent.RCSnowmobileRoute
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose

/**
 * Maps the full fragment. This path fills source, versionDate and geobuf, which the preview
 * mapping leaves null. The safe cast `as? String` turns a geobuf of any other runtime type into
 * null rather than throwing. A null route gives a null route in the domain object. Photos keep
 * their order and count, and only the url of each is carried over.
 */
fun RichContentPlaceModel.toDomain(): RichContentPlaceDomain =
    RichContentPlaceDomain(
        id = this.id,
        name = this.name,
        category = this.category,
        source = this.source,
        versionDate = this.versionDate,
        route = this.route.toRouteDomain(),
        attachments = RCAttachmentsDomain(
            photos = this.attachments.photos.map { RCPhotoDomain(url = it.url) }
        ),
        attributes = this.attributes.toDomain(),
        geometry = RCGeometryDomain(
            null,
            geobuf = this.geometry.geobuf as? String,
            pointOnSurface = ONXPoint(
                latitude = this.geometry.pointOnSurface.lat,
                longitude = this.geometry.pointOnSurface.lon
            ),
        ),
    )

/** Maps fragment [RichContentPlaceModel.Attributes] to [RCAttributesDomain]. */
fun RichContentPlaceModel.Attributes.toDomain(): RCAttributesDomain = RCAttributesDomain(
    accessDescription = this.accessDescription,
    backcountrySkiBoard = this.backcountrySkiBoard,
    bestTime = this.bestTime,
    bike = this.bike,
    blurb = this.blurb,
    colorRating = this.colorRating,
    congestion = this.congestion,
    cons = this.cons,
    crossCountrySki = this.crossCountrySki,
    description = this.description,
    difficultyRating = this.difficultyRating,
    difficultySymbol = this.difficultySymbol,
    dirtBike = this.dirtBike,
    eBikes = this.eBikes,
    elevationGain = this.elevationGain,
    elevationLoss = this.elevationLoss,
    elevationMax = this.elevationMax,
    elevationMin = this.elevationMin,
    elevationPreview = this.elevationPreview,
    features = this.features,
    fiftyInch = this.fiftyInch,
    floraAndFauna = this.floraAndFauna,
    hikeBackpack = this.hikeBackpack,
    hikeDifficultyDisplay = this.hikeDifficultyDisplay,
    hikeHours = this.hikeHours,
    history = this.history,
    itinerary = this.itinerary,
    lengthInMeters = this.lengthInMeters,
    maintenance = this.maintenance,
    maintenanceBy = this.maintenanceBy,
    maintenanceFrequency = this.maintenanceFrequency,
    maintenanceSeason = this.maintenanceSeason,
    maintenanceWebsite = this.maintenanceWebsite,
    modified = this.modified,
    motorHours = this.motorHours,
    mountaineer = this.mountaineer,
    needToKnow = this.needToKnow,
    otherActivities = this.otherActivities,
    overview = this.overview,
    parking = this.parking,
    parkingPass = this.parkingPass,
    pets = this.pets,
    primaryAspect = this.primaryAspect,
    primarySurface = this.primarySurface,
    pros = this.pros,
    riddenWith = this.riddenWith,
    routeType = this.routeType,
    sideTrips = this.sideTrips,
    sixtyInch = this.sixtyInch,
    snowmobile = this.snowmobile,
    snowshoeMicrospike = this.snowshoeMicrospike,
    specialConsiderations = this.specialConsiderations,
    submittedBy = this.submittedBy,
    suv = this.suv,
    technicalRating = this.technicalRating,
    trailheadElevation = this.trailheadElevation,
    verticalDescent = this.verticalDescent,
    width = this.width,
)

/** Maps fragment [RichContentPlaceModel.Route?] to [RCRouteDomain?]. */
fun RichContentPlaceModel.Route?.toRouteDomain(): RCRouteDomain? = this?.let { route ->
    RCRouteDomain(
        id = route.id,
        name = route.name,
        typename = route.__typename,
        elevationGain = route.elevationGain,
        elevationLoss = route.elevationLoss,
        elevationMax = route.elevationMax,
        elevationMin = route.elevationMin,

        elevationProfile = route.elevationProfile?.toONXGeometry(),

        promotionReasons = route.promotionReasons.toDomain(),

        onBikeRoute = route.onBikeRoute.toDomain(),
        onHikeRoute = route.onHikeRoute.toDomain(),
        onOffroadRoute = route.onOffroadRoute.toDomain(),
        onSnowRoute = route.onSnowRoute.toDomain(),
        onSnowmobileRoute = route.onSnowmobileRoute.toDomain(),
    )
}

/**
 * A route that has no bike fragment maps to null here, so at most the matching activity fields of
 * RCRouteDomain end up non-null. commentCount comes from the comments connection's totalCount and
 * stays null when the connection is absent. It is not defaulted to zero.
 */
fun RichContentPlaceModel.OnBikeRoute?.toDomain(): RCBikeRoute? = this?.let { route ->
    RCBikeRoute(
        id = route.id,
        name = route.name,
        favorited = route.favorited,
        communityQualityRating = route.communityQualityRating?.let {
            // The rating object is built only when the fragment has a community rating, so a
            // missing rating stays null instead of becoming a zero count.
            RCCommunityQualityRatingDomain(
                ratingCount = it.ratingCount,
                ratingValue = it.ratingValue
            )
        },
        localExpertComplexityRating = route.localExpertComplexityRating,
        localExpertDifficultyRating = route.localExpertDifficultyRating,
        localExpertQualityRating = route.localExpertQualityRating,
        localExpertSolitudeRating = route.localExpertSolitudeRating,
        commentCount = route.commentsConnection?.totalCount
    )
}

/** Maps fragment [RichContentPlaceModel.OnHikeRoute?] to [RCHikeRoute?]. */
fun RichContentPlaceModel.OnHikeRoute?.toDomain(): RCHikeRoute? = this?.let { route ->
    RCHikeRoute(
        id = route.id,
        name = route.name,
        favorited = route.favorited,
        communityQualityRating = route.communityQualityRating?.let {
            // ratingCount and ratingValue are copied as they are, with no defaulting or rounding,
            // the same as in the bike mapping.
            RCCommunityQualityRatingDomain(
                ratingCount = it.ratingCount,
                ratingValue = it.ratingValue
            )
        },
        localExpertComplexityRating = route.localExpertComplexityRating,
        localExpertDifficultyRating = route.localExpertDifficultyRating,
        localExpertQualityRating = route.localExpertQualityRating,
        localExpertSolitudeRating = route.localExpertSolitudeRating,
        commentCount = route.commentsConnection?.totalCount
    )
}

/** Maps fragment [RichContentPlaceModel.OnSnowRoute?] to [RCSnowRoute?]. */
fun RichContentPlaceModel.OnSnowRoute?.toDomain(): RCSnowRoute? = this?.let { route ->
    RCSnowRoute(
        id = route.id,
        name = route.name,
        favorited = route.favorited,
    )
}

/** Maps fragment [RichContentPlaceModel.OnOffroadRoute?] to [RCOffroadRoute?]. */
fun RichContentPlaceModel.OnOffroadRoute?.toDomain(): RCOffroadRoute? = this?.let { route ->
    RCOffroadRoute(
        id = route.id,
        name = route.name,
        favorited = route.favorited,
    )
}

/** Maps fragment [RichContentPlaceModel.OnSnowmobileRoute?] to [RCSnowmobileRoute?]. */
fun RichContentPlaceModel.OnSnowmobileRoute?.toDomain(): RCSnowmobileRoute? = this?.let { route ->
    RCSnowmobileRoute(
        id = route.id,
        name = route.name,
        favorited = route.favorited,
    )
}

/**
 * Maps [RichContentPlacePreview] to [RichContentPlaceDomain].
 */
fun RichContentPlacePreview.toDomain(): RichContentPlaceDomain = RichContentPlaceDomain(
    id = id,
    name = name,
    typename = this.__typename,
    category = category,
    source = null,
    versionDate = null,
    route = this.route.toRouteDomain(),
    attachments = RCAttachmentsDomain(
        photos = attachments.photos.map { RCPhotoDomain(url = it.url) }
    ),
    attributes = this.attributes.toDomain(),
    geometry = RCGeometryDomain(
        null,
        geobuf = null,
        pointOnSurface = ONXPoint(latitude = geometry.pointOnSurface.lat, longitude = geometry.pointOnSurface.lon)
    ),
)

/**
 * Only the attributes that the preview fragment carries are mapped. Every parameter left out here,
 * such as description, pros or parking, takes the default declared by RCAttributesDomain. That
 * means a preview-built domain object cannot be told apart from one whose full data simply lacked
 * those fields.
 */
fun RichContentPlacePreview.Attributes.toDomain(): RCAttributesDomain = RCAttributesDomain(
    backcountrySkiBoard = backcountrySkiBoard,
    bike = bike,
    colorRating = colorRating,
    crossCountrySki = crossCountrySki,
    difficultyRating = difficultyRating,
    elevationGain = elevationGain,
    elevationLoss = elevationLoss,
    hikeBackpack = hikeBackpack,
    hikeDifficultyDisplay = hikeDifficultyDisplay,
    hikeHours = hikeHours,
    lengthInMeters = lengthInMeters,
    motorHours = motorHours,
    routeType = routeType,
    snowshoeMicrospike = snowshoeMicrospike,
    technicalRating = technicalRating,
)

/**
 * Fills the fields that the full-model route mapping leaves out: identifiers, location, length,
 * shape, extent, photos and nearby places. location is null when the fragment has none. Its
 * altitude goes through toLong(), so a fractional altitude such as 1523.9 becomes 1523. Route
 * photos take their url from contentUrl. For each near entry, a missing state gives a null
 * RCRouteState. The per-activity calls below resolve to the RichContentPlacePreview overloads,
 * which carry less data than the full-model ones.
 */
fun RichContentPlacePreview.Route?.toRouteDomain(): RCRouteDomain? = this?.let { route ->
    RCRouteDomain(
        id = route.id,
        name = route.name,
        typename = route.__typename,
        identifiers = route.identifiers,
        location = route.location?.let { ONXPoint(latitude = it.latitude(), longitude = it.longitude(), altitude = it.altitude().toLong()) },
        length = route.length,
        routeShape = route.pathKind.toRouteShapeDomain(),
        // pathKind is the GQL field name for routeShape (naming conflict with domain)
        extent = route.extent,
        elevationGain = route.elevationGain,
        elevationLoss = route.elevationLoss,
        photos = route.photos.map { RCPhotoDomain(url = it.contentUrl) },
        near = route.near.map { near ->
            RCRouteNear(
                name = near.name,
                state = near.state?.let { RCRouteState(abbreviation = it.abbreviation) },
            )
        },
        promotionReasons = route.promotionReasons.toDomain(),
        onBikeRoute = route.onBikeRoute.toDomain(),
        onHikeRoute = route.onHikeRoute.toDomain(),
        onOffroadRoute = route.onOffroadRoute.toDomain(),
        onSnowRoute = route.onSnowRoute.toDomain(),
        onSnowmobileRoute = route.onSnowmobileRoute.toDomain(),
    )
}

/**
 * The preview bike fragment supplies only the id. Name, favorited, ratings and commentCount fall
 * back to RCBikeRoute's defaults.
 */
fun RichContentPlacePreview.OnBikeRoute?.toDomain(): RCBikeRoute? = this?.let { route ->
    RCBikeRoute(
        id = route.id,
    )
}

/**
 * Only the id is copied, and every other RCHikeRoute field keeps its default.
 */
fun RichContentPlacePreview.OnHikeRoute?.toDomain(): RCHikeRoute? = this?.let { route ->
    RCHikeRoute(
        id = route.id,
    )
}

/**
 * The preview snow route fills the snow-specific fields (ATES rating, purpose, maximum slope) from
 * the preview fragment. Its id is copied from the preview, but name and favorited are not read
 * from the preview here.
 */
fun RichContentPlacePreview.OnSnowRoute?.toDomain(): RCSnowRoute? = this?.let { route ->
    RCSnowRoute(
        id = route.id,
        atesRating = route.atesRating,
        purpose = route.purpose.toDomain(),
        slopeMax = route.slopeMax,
    )
}

/**
 * Only the id is copied, and name and favorited keep RCOffroadRoute's defaults.
 */
fun RichContentPlacePreview.OnOffroadRoute?.toDomain(): RCOffroadRoute? = this?.let { route ->
    RCOffroadRoute(
        id = route.id,
    )
}

/**
 * Only the id is copied, and the other RCSnowmobileRoute fields keep their defaults.
 */
fun RichContentPlacePreview.OnSnowmobileRoute?.toDomain(): RCSnowmobileRoute? = this?.let { route ->
    RCSnowmobileRoute(
        id = route.id,
    )
}

/**
 * The `when` is used as a return expression with no else branch, so it must cover every
 * RoutePathKind constant plus null. A new constant added to that enum stops this from compiling
 * until a branch is added.
 */
fun RoutePathKind?.toRouteShapeDomain(): RCRouteShape? {
    return when (this) {
        RoutePathKind.POINT_TO_POINT -> RCRouteShape.POINT_TO_POINT
        RoutePathKind.LOOP -> RCRouteShape.LOOP
        RoutePathKind.THERE_AND_BACK -> RCRouteShape.THERE_AND_BACK
        RoutePathKind.LOLLIPOP -> RCRouteShape.LOLLIPOP
        // The fragment enum's UNKNOWN__ constant has no domain constant of the same name, so it is
        // renamed to UNKNOWN here.
        RoutePathKind.UNKNOWN__ -> RCRouteShape.UNKNOWN
        // A missing path kind stays null rather than becoming UNKNOWN, so callers can tell an
        // absent shape from one that is present but marked unknown.
        null -> null
    }
}

/**
 * Shared by both route mappers. A null list gives null and an empty list gives an empty list.
 * Order and duplicates are kept one for one, so [RECOMMENDED, RECOMMENDED] maps to two RECOMMENDED
 * entries.
 */
fun List<RoutePromotionReason>?.toDomain(): List<RCRoutePromotionReason>? {
    return this?.map { promotionReason ->
        when (promotionReason) {
            RoutePromotionReason.RECOMMENDED -> RCRoutePromotionReason.RECOMMENDED
            RoutePromotionReason.LOCAL_EXPERT_PRIMARY -> RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY
            RoutePromotionReason.LOCAL_EXPERT_SECONDARY -> RCRoutePromotionReason.LOCAL_EXPERT_SECONDARY
            RoutePromotionReason.SKI_LIGHT_TOUR -> RCRoutePromotionReason.SKI_LIGHT_TOUR
            // The fragment's UNKNOWN__ is renamed to the domain's UNKNOWN, in the same way as for
            // path kinds.
            RoutePromotionReason.UNKNOWN__ -> RCRoutePromotionReason.UNKNOWN
        }
    }
}

/**
 * Used only by the preview snow route mapping, where it fills the purpose field. As with route
 * shape, a null purpose stays null instead of turning into UNKNOWN.
 */
fun SnowRoutePurpose?.toDomain(): RCSnowRoutePurpose? {
    return when (this) {
        SnowRoutePurpose.APPROACH -> RCSnowRoutePurpose.APPROACH
        SnowRoutePurpose.DESCENT -> RCSnowRoutePurpose.DESCENT
        SnowRoutePurpose.EXIT -> RCSnowRoutePurpose.EXIT
        SnowRoutePurpose.UNKNOWN__ -> RCSnowRoutePurpose.UNKNOWN
        null -> null
    }
}
