/*
 * Defines the closed set of analytics events that a query card can report, and each subclass
 * carries only the fields its event needs. Because the parent is sealed, a when over an event can
 * cover every subclass without an else branch, so adding a subclass forces each such when to
 * handle it. Data classes give value equality, so two events with equal fields compare equal, and
 * the events with no payload are data objects.
 */
package com.galrotra.backcountry.common.analytics.model

import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.backcountry.analytics.property.offline.OfflineDownloadFailureReason
import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.geometry.ONXPoint

sealed class BackcountryQueryCardAnalyticsEvents {

    data class QueryCardDismissed(
        val isCardFullHeight: Boolean
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * Every field except contentName and promotionReasons is nullable, so a load can be reported
     * while parts of the content are missing. promotionReasons is required but may be an empty
     * list.
     */
    data class QueryCardLoaded(
        val kgId: String?,
        val contentName: String,
        val contentType: String?,
        val originContentType: String?,
        val sourceName: String?,
        val location: ONXPoint?,
        val promotionReasons: List<String>,
        val origin: String?,
        val latestTrailReportValue: String?,
        val trailReportExists: Boolean?,
        val commentExists: Boolean?,
        val communityStarRating: Double?,
        val localExpertRatings: LocalExpertRatings?,
        val photoCount: Int?,
        val isFavorited: Boolean?,
        val isCardFullHeight: Boolean?
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * Only linkContentType may be null; origin, fullUrl and card height must always be supplied.
     */
    data class ExternalLinkClicked(
        val origin: String,
        val fullUrl: String,
        val isCardFullHeight: Boolean,
        val linkContentType: String?,
    ) : BackcountryQueryCardAnalyticsEvents()

    data class QueryCardOverviewSectionViewed(val sectionName: String) : BackcountryQueryCardAnalyticsEvents()

    data class QueryCardSectionOpened(val section: BackcountryQueryCardSection) : BackcountryQueryCardAnalyticsEvents()

    data class ShareLinkReceived(
        val linkId: String,
        val coordinates: ONXPoint,
    ) : BackcountryQueryCardAnalyticsEvents()

    data class ShareLinkRequested(
        val linkId: String,
    ) : BackcountryQueryCardAnalyticsEvents()

    data class PurchaseOpened(
        val featureOrigin: String,
        val purchaseTrigger: String,
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * didAccept records whether the upsell was accepted or declined. UpsellFeatureSelected below
     * carries no such flag but adds the card state.
     */
    data class UpsellMessageAcknowledged(
        val didAccept: Boolean,
        val origin: String,
        val upsellDetails: String,
        val targetProductTier: Subscription.Level,
    ) : BackcountryQueryCardAnalyticsEvents()

    data class UpsellFeatureSelected(
        val origin: String,
        val upsellDetails: String,
        val targetProductTier: Subscription.Level,
        val cardState: CardState
    ) : BackcountryQueryCardAnalyticsEvents()

    data class OfflineDownloadComplete(val mapSize: Bytes): BackcountryQueryCardAnalyticsEvents()

    data class OfflineDownloadDeleted(
        val origin: String,
        val mapSize: Bytes,
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * Failed and Cancelled report the size downloaded so far, while Complete and Deleted report a
     * whole map size.
     */
    data class OfflineDownloadFailed(
        val failureReason: OfflineDownloadFailureReason,
        val currentDownloadedMapSize: Bytes,
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * No payload, so one shared instance serves every report, and its toString is its name.
     */
    data object OfflineDownloadAbandoned : BackcountryQueryCardAnalyticsEvents()

    data class OfflineDownloadCancelled(
        val currentDownloadedMapSize: Bytes,
    ) : BackcountryQueryCardAnalyticsEvents()

    data object OfflineDownloadStarted : BackcountryQueryCardAnalyticsEvents()

    data class OfflineDownloadInitiated(
        val origin: String,
        val cardState: CardState
    ) : BackcountryQueryCardAnalyticsEvents()

    data class OfflineDownloadRetried(
        val origin: String,
    ) : BackcountryQueryCardAnalyticsEvents()

    /**
     * Both carry no data, so each is a single shared instance.
     */
    data object CoordinatesCopied : BackcountryQueryCardAnalyticsEvents()
    data object FeedbackLaunched : BackcountryQueryCardAnalyticsEvents()
}
