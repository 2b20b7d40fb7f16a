/*
 * Collects analytics for one queried-map session and sends them as a single QueriedMap event when
 * the session ends. beginMapQueryEvent first closes and sends any open session, then seeds
 * eventMap and fresh lists for tabs, links and read-more items. The other methods write into
 * eventMap or the lists only while they are non-null, so calls before a begin or after an end are
 * ignored. Ending adds the elapsed time and the de-duplicated lists, turns every key and value
 * into a string, sends the event and clears all session state.
 */
package com.galrotra.galrotra.featurequery.marketingevents.queriedmap

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.toAnalyticsString
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

class QueriedMapEventManagerImpl(
    private val send: SendAnalyticsEventUseCase
) : QueriedMapEventManager {

    /**
     * Wall-clock milliseconds at begin, used only to compute DISMISSAL_TIME at end.
     */
    private var eventStartTime: Long = 0
    private var trailReportsStartViewingTime: Long = 0
    /**
     * Sum of whole seconds from each start/end pair of trail report viewing; reset at every begin.
     */
    private var totalElapsedTrailReportsViewingTime: Long = 0
    /**
     * Null while no session is open, so tabViewed adds nothing then; the same holds for the next
     * two lists.
     */
    private var tabsViewed: MutableList<String>? = null
    private var externalLinksClicked: MutableList<String>? = null
    private var readMoreClicked: MutableList<String>? = null
    /**
     * A non-null map marks an open session and holds the properties that are reported at end.
     */
    private var eventMap: MutableMap<EventProperty, Any>? = null

    @Synchronized
    override fun beginMapQueryEvent(beginQueriedMapEvent: BeginQueriedMapEvent) {
        // Sends the previous session first, so two begins in a row produce two events rather than
        // losing the first.
        endMapQueryEventInternal()
        eventStartTime = System.currentTimeMillis()
        totalElapsedTrailReportsViewingTime = 0
        tabsViewed = mutableListOf()
        externalLinksClicked = mutableListOf()
        readMoreClicked = mutableListOf()
        val eventData = hashMapOf<EventProperty, Any>()
        eventData[EventProperty.ORIGIN] = beginQueriedMapEvent.origin

        beginQueriedMapEvent.searchType?.let { eventData[EventProperty.SEARCH_TYPE] = it }
        eventData[EventProperty.LAT_LONG] = beginQueriedMapEvent.latLon
        eventData[EventProperty.ZOOM_LEVEL] = beginQueriedMapEvent.zoomLevel
        beginQueriedMapEvent.firstResultName?.let { eventData[EventProperty.FIRST_RESULT_NAME] = it }
        beginQueriedMapEvent.firstResultType?.let { eventData[EventProperty.FIRST_RESULT_TYPE] = it }
        beginQueriedMapEvent.contentId?.let { eventData[EventProperty.CONTENT_ID] = it }
        // An empty layer list leaves the LAYERS key out instead of reporting an empty string.
        if (beginQueriedMapEvent.layers.any()) {
            eventData[EventProperty.LAYERS] = beginQueriedMapEvent.layers.joinToString(", ")
        }
        eventData[EventProperty.MAP_VIEWER_DIMENSION] = if (beginQueriedMapEvent.is3D) "3D" else "2D"
        eventData[EventProperty.ACTIVE_BASEMAP] = beginQueriedMapEvent.baseMap

        // For offroad, favorited defaults to false, so the key is reported even if setIsFavorited
        // is never called.
        handleVerticalSpecificBehavior(
            hunt = { },
            offroad = { eventData[EventProperty.IS_FAVORITED] = false },
            backcountry = { },
            fish = {}
        )

        eventMap = eventData
    }

    @Synchronized
    override fun endMapQueryEvent() {
        endMapQueryEventInternal()
    }

    private fun endMapQueryEventInternal() {
        eventMap?.let { eventData ->
            eventData[EventProperty.DISMISSAL_TIME] = (System.currentTimeMillis() - eventStartTime) / SEC_TO_MILLI
            // distinct keeps first-seen order, e.g. Photos, Reviews, Photos becomes "Photos,
            // Reviews". An empty list joins to "", so the key is omitted.
            tabsViewed?.distinct()?.let {
                val tabsToReport = it.joinToString(", ")
                if (tabsToReport.any()) {
                    eventData[EventProperty.TABS_VIEWED] =  tabsToReport
                }
            }
            externalLinksClicked?.distinct()?.let {
                val linksToReport = it.joinToString(", ")
                if (linksToReport.any()) {
                    eventData[EventProperty.EXTERNAL_LINKS_CLICKED] = linksToReport
                }
            }
            readMoreClicked?.distinct()?.let {
                val articlesToReport = it.joinToString(", ")
                if (articlesToReport.any()) {
                    eventData[EventProperty.READ_MORE] = articlesToReport
                }
            }

            val reportData = mutableMapOf<String, String>()

            // Keys become lowercase enum names, e.g. DISMISSAL_TIME becomes "dismissal_time".
            // Values use toString, so true becomes "true".
            eventData.forEach { (key, value) ->
                reportData[key.name.lowercase()] = value.toString()
            }

            send.invoke(AnalyticsEvent.QueriedMap(reportData))
        }
        // Runs even when no session was open, and leaves every setter ignored until the next
        // begin.
        eventMap = null
        tabsViewed = null
        externalLinksClicked = null
        readMoreClicked = null
    }

    @Synchronized
    override fun tabViewed(tabName: String) {
        tabsViewed?.add(tabName)
    }

    @Synchronized
    override fun externalLinkClicked(linkName: String) {
        externalLinksClicked?.add(linkName)
    }

    @Synchronized
    override fun readMoreViewed(readMoreName: String) {
        readMoreClicked?.add(readMoreName)
    }

    @Synchronized
    override fun photosViewed() {
        eventMap?.put(EventProperty.PHOTOS_VIEWED, true)
    }

    @Synchronized
    override fun cardExpanded(expanded: Boolean) {
        // Only an expansion is recorded; a later collapse does not clear the flag.
        eventMap?.let { map ->
            if (expanded) {
                map[EventProperty.EXPANDED_CARD] = true
            }
        }
    }

    @Synchronized
    override fun setRichContent(name: String, source: String?) {
        eventMap?.let {
            it[EventProperty.FIRST_RESULT_NAME] = name
            // Overwrites the first result name and type that begin may have set.
            it[EventProperty.FIRST_RESULT_TYPE] = "Adventure"

            source?.let { logSource ->
                it[EventProperty.CONTENT_SOURCE] = logSource
            }

            it[EventProperty.RICH_CONTENT] = true
        }
    }

    @Synchronized
    override fun hasRichContent(): Boolean {
        // False when no session is open or the flag was never set.
        val hasRichContent: Boolean = eventMap?.let {
            eventMap!![EventProperty.RICH_CONTENT] as? Boolean
        } ?: false
        return hasRichContent
    }

    @Synchronized
    override fun firstResultType(): String {
        // Empty string when no session is open or the value is missing or not a String.
        return eventMap?.let {
            eventMap!![EventProperty.FIRST_RESULT_TYPE] as? String
        } ?: ""
    }

    @Synchronized
    override fun firstResultName(): String {
        return eventMap?.let {
            eventMap!![EventProperty.FIRST_RESULT_NAME] as? String
        } ?: ""
    }

    @Synchronized
    override fun trailReportsStartViewing() {
        eventMap?.let {
            // Not reset at begin, and recorded only while a session is open.
            trailReportsStartViewingTime = System.currentTimeMillis()

        }
    }
    @Synchronized
    override fun trailReportsEndViewing() {
        eventMap?.let {
            // Each interval is truncated separately, so two 1.9-second views add 1 + 1 = 2.
            val viewingDuration = (System.currentTimeMillis() - trailReportsStartViewingTime) / SEC_TO_MILLI
            totalElapsedTrailReportsViewingTime += viewingDuration
            it[EventProperty.STATUS_HISTORY_DISMISSAL_TIME] = totalElapsedTrailReportsViewingTime
        }
    }

    override fun promotionReasons(promotions: List<RCRoutePromotionReason>) {
        val reasonsAnalyticString = promotions.toAnalyticsString()
        // Nothing is written when toAnalyticsString returns null.
        reasonsAnalyticString?.let {
            eventMap?.let {
                it[EventProperty.PROMOTION_REASONS] = reasonsAnalyticString
            }
        }
    }

    override fun setCommentCount(count: Int?) {
        eventMap?.let {
            // A missing count is reported as 0.
            it[EventProperty.COMMENT_COUNT] = count ?: 0
        }
    }

    override fun setCommunityRating(rating: Double?) {
        eventMap?.let {
            // A missing rating is stored as the text "null", which reads the same as the other
            // values after the string conversion at end.
            it[EventProperty.COMMUNITY_RATING] = rating ?: "null"
        }
    }

    override fun setIsFavorited(isFavorite: Boolean) {
        // Only the offroad vertical records favorites.
        handleVerticalSpecificBehavior(
            hunt = { },
            offroad = { eventMap?.let {
                it[EventProperty.IS_FAVORITED] = isFavorite
            } },
            backcountry = { },
            fish = {}
        )

    }

    override fun setLocalExpertRatings(ratings: LocalExpertRatings?) {
        eventMap?.let { map ->
            map[EventProperty.EXPERT_SOLITUDE_RATING] = ratings?.solitude?.toInt() ?: "null"
            map[EventProperty.EXPERT_COMPLEXITY_RATING] = ratings?.complexity?.toInt() ?: "null"
            map[EventProperty.EXPERT_DIFFICULTY_RATING] = ratings?.difficulty?.toInt() ?: "null"
        }
    }

    @Synchronized
    override fun trailReport(statusReported: String?, statusHistory: Int?) {
        eventMap?.let { map ->
            statusReported?.let {
                // A blank status is still stored here, while STATUS_REPORTED below becomes "false"
                // for it.
                map[EventProperty.STATUS_PRESENT] = it
            }
            statusHistory?.let {
                map[EventProperty.STATUS_HISTORY_AVAILABLE] = it
            }

            map[EventProperty.STATUS_REPORTED] = statusReported.isNotNullNorBlank().toString()
        }
    }

    companion object {
        /**
         * Divisor that turns elapsed milliseconds into whole seconds.
         */
        private const val SEC_TO_MILLI = 1000
    }
}
