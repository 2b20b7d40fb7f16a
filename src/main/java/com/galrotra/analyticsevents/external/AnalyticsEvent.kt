/*
 * Defines the app's analytics events as subclasses of one open base class. Each subclass fixes an
 * event name and turns its constructor arguments into a read-only string map as it is built. Most
 * subclasses pass their arguments through the companion's props helper, which converts values with
 * toString and drops nulls. So an enum is sent as its value text only if it overrides toString or
 * is read through a value field. Shared property groups for content counts and land-area metadata
 * produce pair arrays that several sharing events spread after their own pairs. Sealed families
 * give one event name several argument shapes.
 */
package com.galrotra.analyticsevents.external

import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea

/**
 * An analytics event: a name and string properties, handed to every [AnalyticsRecorder] by
 * [Analytics.record]. The nested types are the app's events and the enums their properties use.
 * Event names and property keys are the snake_case of the class and argument names; values are
 * sent as strings and null values are left out.
 */
open class AnalyticsEvent(val name: String, vararg properties: Pair<String, String>) {

    /**
     * Built once in the constructor from the vararg pairs. toMap keeps first-seen key order, and
     * when a key repeats, the later pair's value wins: ("a" to "1", "a" to "2") gives {a=2}.
     * Nothing reassigns it afterwards, so an event's properties are fixed at creation.
     */
    val properties: Map<String, String> = properties.toMap()

    /**
     * Shows the name and the whole property map, for example AnalyticsEvent(name=paused_track,
     * properties={distance_meters=120}); every subclass inherits this form.
     */
    override fun toString(): String = "AnalyticsEvent(name=$name, properties=$properties)"

    /**
     * These helpers are called while building superclass constructor arguments, before any
     * instance exists. That is why they sit in the companion and not on the instance.
     */
    companion object {
        /** Turns each value into its string form and drops the pairs whose value is null. */
        fun props(vararg pairs: Pair<String, Any?>): Array<Pair<String, String>> =
            pairs.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toTypedArray()

        /**
         * Turns a caller-built map back into the pair array the vararg constructor needs, in the
         * map's iteration order. The base class rebuilds an equal map from it, and an empty map
         * gives an event with no properties. Because it is private, only code inside this class,
         * including its nested classes, can call it.
         */
        private fun Map<String, String>.asPairs() = toList().toTypedArray()
    }

    // ---- property enums ----
    enum class MarketingOrigin(val eventName: String?) {
        /**
         * Each constant carries the lower-case, space-separated text sent as its origin; only
         * UNKNOWN has none. The enum does not override toString, so the events here that declare a
         * MarketingOrigin parameter read propertyName rather than passing the constant to props.
         */
        ALL_CONTENT_LIST("all content list"), BASEMAP_CARD("basemap card"),
        COLLECTION_MANAGE_CONTENT("collection manage content"), COMPASS_BUTTON("compass button"),
        CONTENT_COLLECTION_DETAIL("content collection detail"), CONTENT_FILTER("content filter"),
        CONTENT_SELECT_CARD("content select card"), DEEPLINK("deeplink"),
        FEATURE_QUERY_CARD("feature query card"), LAND_AREAS_MARKUP_DETAIL_CARD("land areas markup detail card"),
        LAND_AREA_SELECT_MODE("land area select mode"), MANAGE_ACCESS("manage access"), MAP_BUTTON("map button"),
        MAP_INTERACTION("map interaction"), MAP_MODE("map mode"), MARKUP_EDIT_CARD("markup edit card"),
        MARKUP_LIST_ITEM_MENU("markup list item menu"), MARKUP_TYPE_CONTENT_LIST("markup type content list"),
        MARKUP_VIEW_CARD("markup view card"), MY_CONTENT("my content"),
        MY_CONTENT_GROUP_HEADER_MENU("my content group header menu"), MY_CONTENT_LIST("my content list"),
        MY_GARAGE_VEHICLE("my garage vehicle"), OFFLINE_MAPS_DEFINITION_SAVED("offline maps definition saved"),
        OFFLINE_MAPS_MENU_ALL("offline maps menu all"), QUERY_CARD_HEADER_MENU("query card header menu"),
        QUERY_CARD_MARKUP_MENU("query card markup menu"), SHARE("share"), UNKNOWN(null);

        /** The value sent for this origin; [UNKNOWN] has no event name and sends "unknown". */
        val propertyName: String get() = eventName ?: "unknown"
        /**
         * Pairs the origin text with the "origin" key for callers assembling property maps;
         * UNKNOWN gives "origin" to "unknown".
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to propertyName
    }

    /**
     * There is no toString override, so events read origin?.value to send the lower-case text and
     * not the constant name. A null origin then drops the "origin" property entirely.
     */
    enum class MarkupCrudOrigin(val value: String) {
        BULK_DELETE("bulk delete"), CONTENT_COLLECTION_INFO_CARD("content collection info card"),
        DEEPLINK("deeplink"), LAND_AREA_INFO("land area info"),
        LOCATION_SHARING_MANAGE_ACCESS("location sharing manage access"), MANAGE_ACCESS_LIST("manage access list"),
        MARKUP_INFO_CARD("markup info card"), MARKUP_INFO_CARD_ROUTE_TO("markup info card route to"),
        MARKUP_INFO_CARD_SHARE("markup info card share"), MY_CONTENT_ADD_FOLDER("my content add folder"),
        MY_CONTENT_ADD_PHOTO("my content add photo"), MY_CONTENT_DELETE("my content delete"),
        MY_CONTENT_EDIT("my content edit"), MY_CONTENT_SHARE("my content share"), MY_CONTENT_TRIM("my content trim"),
        QUERY_CARD("query card"), QUERY_CARD_ADD_PHOTO("query card add photo"), QUERY_CARD_EDIT("query card edit"),
        QUERY_CARD_EYE("query card eye"), QUERY_CARD_HEADER_MENU("query card header menu"),
        QUERY_CARD_MARKUP_MENU("query card markup menu"), QUERY_CARD_ROUTE_TO("query card route to"),
        QUERY_CARD_VIEW("query card view"), RICH_CONTENT_CARD_ROUTE_TO("rich content card route to"),
        SHARED_MARKUP_CLONING("shared markup cloning"), SHARE_RECEIVE_CARD("share receive card"),
        TRACK_TRACKING("track tracking");

        /**
         * Uses the same "origin" key as MarketingOrigin's pair, so either enum can fill that
         * property in a caller-built map.
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to value

        /**
         * Lookup is a linear scan in declaration order and matching is exact and case-sensitive.
         * Both "query card edit" and "QUERY_CARD_EDIT" give QUERY_CARD_EDIT, while "Query Card
         * Edit" or null give null.
         */
        companion object {
            /** Matches the sent value or the constant name; anything else gives null. */
            fun fromString(value: String?): MarkupCrudOrigin? =
                entries.firstOrNull { it.value == value || it.name == value }
        }
    }

    /**
     * Events pass the action itself to props, so this toString override is what sends "create" or
     * "edit" rather than CREATE or EDIT.
     */
    enum class MarkupCrudAction(val value: String) { CREATE("create"), EDIT("edit") ;
        override fun toString() = value }

    /**
     * FavoriteAddOrRemove passes this enum to props unconverted, so the override below sets the
     * sent text: DISCOVER_ALL_SHORT becomes "discover all short".
     */
    enum class FavoriteAnalyticsOrigin(val value: String) {
        AREA_PIN("area pin"), DISCOVER("discover"), DISCOVER_ALL_CLASSICS("discover all classics"),
        DISCOVER_ALL_LONG("discover all long"), DISCOVER_ALL_LOW_ANGLE("discover all low angle"),
        DISCOVER_ALL_RECENTLY_VIEWED("discover all recently viewed"), DISCOVER_ALL_SHORT("discover all short"),
        DISCOVER_CLASSICS("discover classics"), DISCOVER_LONG("discover long"), DISCOVER_LOW_ANGLE("discover low angle"),
        DISCOVER_NEARBY("discover nearby"), DISCOVER_RECENTLY_VIEWED("discover recently viewed"),
        DISCOVER_SHORT("discover short"), NEARBY_TRAILS("nearby trails"), QUERY_CARD("query card"),
        QUERY_CARD_LIST("query card list"), SEARCH_RESULT("search result");
        override fun toString() = value
    }

    /**
     * Passed as is into props under "permission" or "user_permission", so toString sends "owner",
     * "contributor" or "viewer". A null permission leaves the key out.
     */
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"), CONTRIBUTOR("contributor"), VIEWER("viewer");
        override fun toString() = permission
    }

    /**
     * Sharing events put the enum itself into props, which reaches toString, so LANDAREA is sent
     * as "land area". toPropertyPair gives the same text under "share_entity_type" for
     * caller-built maps.
     */
    enum class ShareEntityType(val value: String) {
        MARKUP("markup"), CONTENT_COLLECTION("content collection"), LANDAREA("land area"),
        LOCATION_SHARING("location sharing");
        fun toPropertyPair(): Pair<String, String> = "share_entity_type" to value
        override fun toString() = value
    }

    /**
     * Each of these small enums returns value from toString. A constant passed through props and
     * one read through .value therefore send the same text, for example MAP_QUERY as "map query".
     */
    enum class WeatherOrigin(val value: String) { MAP_QUERY("map query"), WEATHER_FORECAST_CARD("weather forecast card");
        override fun toString() = value }
    enum class WindEventOrigin(val value: String) { WAYPOINT_TOOLS("waypoint tools");
        override fun toString() = value }
    /**
     * TrailCamerasDetailOpened passes this enum straight to props, so MAP is sent as "map" through
     * the override.
     */
    enum class TrailCameraOrigin(val value: String) { MAP("map"), LIST("list");
        override fun toString() = value }
    /**
     * The constant name keeps the METHOD_ prefix but the sent text drops it:
     * METHOD_HISTORICAL_MAP_ICON is sent as "historical map icon".
     */
    enum class MoveMethod(val value: String) { METHOD_HISTORICAL_MAP_ICON("historical map icon"), METHOD_MAP("map");
        override fun toString() = value }
    /**
     * StatCardOpened and TrackingOpened pass the status to props, so the override sends "active"
     * or "inactive".
     */
    enum class LocationSharingStatus(val value: String) { ACTIVE("active"), INACTIVE("inactive");
        override fun toString() = value }
    /**
     * ShareLinkReceivedWithMarkups passes this to props as is, so GROUP is sent as "group"; a null
     * type omits location_sharing_type.
     */
    enum class LocationSharingType(val value: String) { GROUP("group"), INDIVIDUAL("individual");
        override fun toString() = value }
    enum class CardState(val value: String) { PEEK("peek"), FULL("full");
        override fun toString() = value }
    enum class HrtOrigin(val value: String) { MAP("map");
        override fun toString() = value }
    /**
     * Unlike the other enums, the constants use mixed-case names. MapLayersOpened reads value,
     * sending "recent" or "layer".
     */
    enum class MapLayersViewType(val value: String) { Recent("recent"), Layer("layer");
        override fun toString() = value }
    /**
     * ContentListFilterCleared takes this enum and reads its value. These four strings match those
     * of ContentListFilterEnabled's nested enum of the same name.
     */
    enum class ContentFilterType(val value: String) {
        VISIBLE_ON_MAP("visible on map"), MARKUP_ATTRIBUTE("markup attribute"), TEXT_SEARCH("text search"),
        LAND_AREA_COLLECTION("land area collection");
        override fun toString() = value
    }

    /** Property group of the sharing events: counts of shared content by type. */
    data class ContentCounts(
        val totalCount: Int, val numberOfWaypoints: Int, val numberOfTrails: Int, val numberOfAreas: Int,
        val numberOfTracks: Int, val numberOfRoutes: Int, val numberOfPhotos: Int,
    ) {
        /**
         * Every count is a non-null Int, so all seven keys are always present. totalCount 4 with 3
         * waypoints and 1 photo sends total_count=4, number_of_waypoints=3, number_of_photos=1 and
         * "0" for the other four. Events spread this array after their own pairs, so these keys
         * must stay distinct from an event's own keys, or the later entry replaces the earlier
         * one.
         */
        fun toProperties() = props(
            "total_count" to totalCount, "number_of_waypoints" to numberOfWaypoints,
            "number_of_trails" to numberOfTrails, "number_of_areas" to numberOfAreas,
            "number_of_tracks" to numberOfTracks, "number_of_routes" to numberOfRoutes,
            "number_of_photos" to numberOfPhotos,
        )

        /** The counts' properties followed by [extra]. */
        fun toProperties(extra: List<Pair<String, String>>) = toProperties() + extra
    }

    /** Property group describing a shared land area; callers name the fields two ways. */
    class LandAreaMetaData(val sectionCount: Int, val huntTypes: String, val landAreaHasNotes: Boolean) {
        /**
         * Lets callers use the names gameTypes and containsNotes. The defaulted trailing Unit
         * parameter keeps this signature apart from the primary one. Named arguments pick the
         * matching constructor, and a purely positional call resolves to the primary one because
         * it needs no default.
         */
        constructor(sectionCount: Int, gameTypes: String, containsNotes: Boolean, unused: Unit = Unit) :
            this(sectionCount, huntTypes = gameTypes, landAreaHasNotes = containsNotes)
        /**
         * All three fields are non-null, so section_count, hunt_types and land_area_has_notes are
         * always sent; the Boolean becomes "true" or "false".
         */
        fun toProperties() = props(
            "section_count" to sectionCount, "hunt_types" to huntTypes, "land_area_has_notes" to landAreaHasNotes,
        )
    }

    // ---- events without properties ----
    object AbandonReferral : AnalyticsEvent("abandon_referral")
    /**
     * Like AbandonReferral above, each object in this group is one shared instance whose
     * properties map is empty, so every send reuses the same event.
     */
    object AddEmailPromptAccepted : AnalyticsEvent("add_email_prompt_accepted")
    object AddEmailPromptDeclined : AnalyticsEvent("add_email_prompt_declined")
    object AutoSubscribeProductsScrolled : AnalyticsEvent("auto_subscribe_products_scrolled")
    object AutoSubscribeScrolled : AnalyticsEvent("auto_subscribe_scrolled")
    object IdentityDismissed : AnalyticsEvent("identity_dismissed")
    object LaterFriendRefer : AnalyticsEvent("later_friend_refer")
    object LoggedOut : AnalyticsEvent("logged_out")
    object OfflineMapCreateAbandoned : AnalyticsEvent("offline_map_create_abandoned")
    object OpenedMenu : AnalyticsEvent("opened_menu")
    object ReferralScreenViewed : AnalyticsEvent("referral_screen_viewed")
    object SharedMarkupCloneCanceled : AnalyticsEvent("shared_markup_clone_canceled")
    object TrialModalDismissed : AnalyticsEvent("trial_modal_dismissed")
    /**
     * From here on in this group the events are classes, so each construction makes a new instance
     * with the same name and an empty map. equals is not overridden, so two such instances compare
     * unequal.
     */
    class ContentCollectionAddInitiated : AnalyticsEvent("content_collection_add_initiated")
    class EmptyProducts : AnalyticsEvent("empty_products")
    class PlaystoreReviewDeeplink : AnalyticsEvent("playstore_review_deeplink")
    class RecentlyViewedRoutesCollapsed : AnalyticsEvent("recently_viewed_routes_collapsed")
    class RecentlyViewedRoutesExpanded : AnalyticsEvent("recently_viewed_routes_expanded")
    class ResumedTrack : AnalyticsEvent("resumed_track")
    class SidekickChatClosed : AnalyticsEvent("sidekick_chat_closed")
    class SidekickChatOpened : AnalyticsEvent("sidekick_chat_opened")
    class SidekickHowToViewed : AnalyticsEvent("sidekick_how_to_viewed")

    // ---- events whose properties the caller builds ----
    class QueriedMap(properties: Map<String, String>) : AnalyticsEvent("queried_map", *properties.asPairs())
    /**
     * This group passes a caller-built map through asPairs, so keys and values arrive exactly as
     * the caller wrote them. No snake_case naming or null filtering is applied, and the map type
     * cannot hold null values anyway.
     */
    class QueryCardDismissed(properties: Map<String, String>) : AnalyticsEvent("query_card_dismissed", *properties.asPairs())
    class QueryCardSectionOpened(properties: Map<String, String>) : AnalyticsEvent("query_card_section_opened", *properties.asPairs())
    class QueryCardSectionViewed(properties: Map<String, String>) : AnalyticsEvent("query_card_section_viewed", *properties.asPairs())
    class ExternalLinkClicked(properties: Map<String, String>) : AnalyticsEvent("external_link_clicked", *properties.asPairs())
    class MapFeedbackInitiated(properties: Map<String, String>) : AnalyticsEvent("map_feedback_initiated", *properties.asPairs())
    /**
     * These two classes also take the event name from the caller, so one class can record events
     * with different names.
     */
    class PhotoViewerEvent(eventName: String, properties: Map<String, String>) : AnalyticsEvent(eventName, *properties.asPairs())
    class TrailReportEvent(eventName: String, properties: Map<String, String>) : AnalyticsEvent(eventName, *properties.asPairs())

    // ---- account and identity ----
    sealed class AccountEvent(name: String, vararg properties: Pair<String, String>) : AnalyticsEvent(name, *properties) {
        // A null first or last name is dropped by props. A call with neither sends only
        // identity_provider and onx_identity.
        class IdentityAuthSuccessful(identityProvider: String, onxIdentity: String, identityFirstName: String?, identityLastName: String?) :
            AccountEvent("identity_auth_successful", *props("identity_provider" to identityProvider, "onx_identity" to onxIdentity,
                "identity_first_name" to identityFirstName, "identity_last_name" to identityLastName))
    }
    /**
     * userId is omitted when null, while reason is always sent.
     */
    class IdentityLogoutFailed(userId: String?, reason: String) :
        AnalyticsEvent("identity_logout_failed", *props("user_id" to userId, "reason" to reason))
    /**
     * With a null userId this event carries no properties at all.
     */
    class IdentityLogoutSuccess(userId: String?) : AnalyticsEvent("identity_logout_success", *props("user_id" to userId))
    /**
     * The nested enum has no toString override, so the reason is read through value: NETWORK sends
     * failure_reason=network.
     */
    class LoginFailed(reason: LoginFailedFailureReason) : AnalyticsEvent("login_failed", "failure_reason" to reason.value) {
        enum class LoginFailedFailureReason(val value: String) { CREDENTIALS("credentials"), NETWORK("network"), OTHER("other") }
    }
    /**
     * The two Boolean flags are always sent as "true" or "false". AskedForNameContinueWithout
     * below sends the same three keys under its own name.
     */
    class AskedForName(phoneMissing: Boolean, nameMissing: Boolean, source: String) :
        AnalyticsEvent("asked_for_name", *props("phone_missing" to phoneMissing, "name_missing" to nameMissing, "source" to source))
    class AskedForNameContinueWithout(phoneMissing: Boolean, nameMissing: Boolean, source: String) :
        AnalyticsEvent("asked_for_name_continue_without", *props("phone_missing" to phoneMissing, "name_missing" to nameMissing, "source" to source))
    /**
     * Only Booleans for the name parts reach the properties, so the entered name text is not part
     * of this event.
     */
    class AskedForNameResult(hasFirstName: Boolean, hasLastName: Boolean, source: String) :
        AnalyticsEvent("asked_for_name_result", *props("has_first_name" to hasFirstName, "has_last_name" to hasLastName, "source" to source))
    /**
     * origin is typed Any?, so the sent text is whatever toString of the passed object returns. A
     * null origin leaves this event with no properties.
     */
    class AddedProfilePhoto(origin: Any?) : AnalyticsEvent("added_profile_photo", *props("origin" to origin))
    /**
     * Each UTM argument is optional and only the non-null ones are sent. Passing only utmSource
     * and utmCampaign yields exactly two properties.
     */
    class AppOpenedFromLink(utmSource: String?, utmMedium: String?, utmCampaign: String?, utmTerm: String?, utmContent: String?) :
        AnalyticsEvent("app_opened_from_link", *props("utm_source" to utmSource, "utm_medium" to utmMedium,
            "utm_campaign" to utmCampaign, "utm_term" to utmTerm, "utm_content" to utmContent))
    class CreatedFriendReferralLink(origin: Any?) : AnalyticsEvent("created_friend_referral_link", *props("origin" to origin))
    /**
     * Uses a direct pair instead of props because a Long cannot be null; 1530 is sent as
     * duration_ms=1530.
     */
    class StartupTime(durationMillis: Long) : AnalyticsEvent("startup_time", "duration_ms" to durationMillis.toString())

    // ---- purchase ----
    class PurchaseCTAEvent(method: String, buttonText: String, buttonIdentifier: String? = null) :
        AnalyticsEvent("purchase_cta", *props("method" to method, "button_text" to buttonText, "button_identifier" to buttonIdentifier))
    /**
     * The scrolled and viewed variants carry only the method. purchase_cta adds the button fields,
     * and its buttonIdentifier defaults to null and is then left out.
     */
    class PurchaseCTAScrolledEvent(method: String) : AnalyticsEvent("purchase_cta_scrolled", "method" to method)
    class PurchaseCTAViewedEvent(method: String) : AnalyticsEvent("purchase_cta_viewed", "method" to method)
    /**
     * Both values are non-null Strings passed as direct pairs, so both keys are always present.
     */
    class GatedFeatureClickedEvent(feature: String, screenName: String) :
        AnalyticsEvent("gated_feature_clicked", "feature" to feature, "screen_name" to screenName)
    class ProductSelected(level: String, term: String) : AnalyticsEvent("product_selected", "level" to level, "term" to term)
    /**
     * The exit action comes from the enum nested in GetMembershipExited and is read through value,
     * so Close sends exit_action=close. A null product is omitted.
     */
    class AutoSubscribeExited(exitAction: GetMembershipExited.ExitAction, product: Any?) :
        AnalyticsEvent("auto_subscribe_exited", *props("exit_action" to exitAction.value, "product" to product))
    /**
     * Extends nothing, so it is not an event; it only serves as a namespace for ExitAction.
     */
    object GetMembershipExited {
        enum class ExitAction(val value: String) { Terms("terms"), Privacy("privacy"), Close("close"), Back("back") }
    }

    // ---- markups ----
    class AreaInfoCardOpened(markupUuid: String?, shared: Boolean, viewedFrom: String?) :
        AnalyticsEvent("area_info_card_opened", *props("markup_uuid" to markupUuid, "shared" to shared, "viewed_from" to viewedFrom))
    /**
     * Same three properties as AreaInfoCardOpened under a different name. shared is always sent,
     * while markup_uuid and viewed_from drop out when null.
     */
    class LineInfoCardOpened(markupUuid: String?, shared: Boolean, viewedFrom: String?) :
        AnalyticsEvent("line_info_card_opened", *props("markup_uuid" to markupUuid, "shared" to shared, "viewed_from" to viewedFrom))
    class TrackInfoCardOpened(markupUuid: String?, shared: Boolean, viewedFrom: String?) :
        AnalyticsEvent("track_info_card_opened", *props("markup_uuid" to markupUuid, "shared" to shared, "viewed_from" to viewedFrom))
    /**
     * Adds wind_overlay_type to the info-card properties, ordered before viewed_from in the map.
     */
    class WaypointInfoCardOpened(markupUuid: String?, shared: Boolean, windOverlayType: String?, viewedFrom: String?) :
        AnalyticsEvent("waypoint_info_card_opened", *props("markup_uuid" to markupUuid, "shared" to shared,
            "wind_overlay_type" to windOverlayType, "viewed_from" to viewedFrom))
    class GoToStarted(viewedFrom: String?) : AnalyticsEvent("go_to_started", *props("viewed_from" to viewedFrom))
    class TappedWaypointEllipsis(action: String) : AnalyticsEvent("tapped_waypoint_ellipsis", "action" to action)
    /**
     * created is Any? and is sent by its toString when non-null.
     */
    class RouteOptionTapped(action: String, created: Any?) :
        AnalyticsEvent("route_option_tapped", *props("action" to action, "created" to created))
    /**
     * Both subclasses send the name coordinates_copied and differ only in which properties they
     * add; the sealed base keeps that name in one place.
     */
    sealed class CoordinatesCopied(vararg properties: Pair<String, String>) : AnalyticsEvent("coordinates_copied", *properties) {
        class MarkupCardCoordinatesCopied(origin: Any?) : CoordinatesCopied(*props("origin" to origin))
        /**
         * origin here is a non-null String and always present, while content_type and map_mode
         * drop out when null.
         */
        class QueryCardCoordinatesCopied(origin: String, contentType: String?, mapMode: String?) :
            CoordinatesCopied(*props("origin" to origin, "content_type" to contentType, "map_mode" to mapMode))
    }
    sealed class InitiatedMarkup(name: String, vararg properties: Pair<String, String>) : AnalyticsEvent(name, *properties) {
        /**
         * action goes to props as the enum itself and is sent through MarkupCrudAction.toString,
         * so EDIT becomes "edit". origin is read through value because MarkupCrudOrigin has no
         * override. distance is any Number and is stringified as is: 12 gives "12" and 12.5 gives
         * "12.5".
         */
        class InitiatedLine(action: MarkupCrudAction, markupId: String?, origin: MarkupCrudOrigin?, distance: Number?) :
            InitiatedMarkup("initiated_line", *props("action" to action, "markup_uuid" to markupId, "origin" to origin?.value, "distance" to distance))
    }
    /**
     * Each subclass of this sealed base supplies its own saved_* name along with its pairs.
     */
    sealed class SavedMarkup(name: String, vararg properties: Pair<String, String>) : AnalyticsEvent(name, *properties) {
        class SavedWaypoint(action: MarkupCrudAction, markupId: String?, origin: MarkupCrudOrigin?, placeType: String?) :
            SavedMarkup("saved_waypoint", *props("action" to action, "markup_uuid" to markupId, "origin" to origin?.value, "place_type" to placeType))
        /**
         * The distance and both change flags are non-null, so a saved track always reports them. A
         * 1500 m track with a renamed title sends distance_meters=1500, name_changed=true and
         * notes_changed=false.
         */
        class SavedTrack(action: MarkupCrudAction, markupId: String?, origin: MarkupCrudOrigin?, notesChanged: Boolean, nameChanged: Boolean, distanceMeters: Int) :
            SavedMarkup("saved_track", *props("action" to action, "markup_uuid" to markupId, "origin" to origin?.value,
                "notes_changed" to notesChanged, "name_changed" to nameChanged, "distance_meters" to distanceMeters))
    }
    sealed class DiscardedMarkup(name: String, vararg properties: Pair<String, String>) : AnalyticsEvent(name, *properties) {
        /**
         * confirmed is always sent, so confirmed and unconfirmed discards can be told apart.
         */
        class DiscardedArea(action: MarkupCrudAction, markupId: String?, confirmed: Boolean) :
            DiscardedMarkup("discarded_area", *props("action" to action, "markup_uuid" to markupId, "confirmed" to confirmed))
    }
    /**
     * A null origin yields a started_track event with no properties.
     */
    class StartedTrack(origin: MarkupCrudOrigin?) : AnalyticsEvent("started_track", *props("origin" to origin?.value))
    /**
     * Direct pair because the Int cannot be null; 0 is sent as "0".
     */
    class PausedTrack(distanceMeters: Int) : AnalyticsEvent("paused_track", "distance_meters" to distanceMeters.toString())
    class StoppedTrack(trackId: String?, distanceMeters: Int) :
        AnalyticsEvent("stopped_track", *props("track_id" to trackId, "distance_meters" to distanceMeters))
    class StartedPhotoWaypoint(action: String, subscriptionType: Any?) :
        AnalyticsEvent("started_photo_waypoint", *props("action" to action, "subscription_type" to subscriptionType))
    /**
     * The three upload events share the request_id key, so one upload's start, completion and
     * error carry the same value.
     */
    class StartedPhotoWaypointUpload(requestId: String) : AnalyticsEvent("started_photo_waypoint_upload", "request_id" to requestId)
    class CompletedPhotoWaypointUpload(requestId: String) : AnalyticsEvent("completed_photo_waypoint_upload", "request_id" to requestId)
    class ErroredPhotoWaypointUpload(requestId: String, errorCode: String) :
        AnalyticsEvent("errored_photo_waypoint_upload", "request_id" to requestId, "error_code" to errorCode)
    /**
     * The origin is read through value and entity_type through toString. A null origin drops only
     * that key.
     */
    class SharedMarkupCloneInitiated(markupCrudOrigin: MarkupCrudOrigin?, markupUuid: String?, entityType: Any?) :
        AnalyticsEvent("shared_markup_clone_initiated", *props("origin" to markupCrudOrigin?.value, "markup_uuid" to markupUuid, "entity_type" to entityType))
    /**
     * zoomLevel is any Number and may be absent, while pointCount arrives as a String and is
     * always sent.
     */
    class WaypointClusterClicked(zoomLevel: Number?, pointCount: String) :
        AnalyticsEvent("waypoint_cluster_clicked", *props("zoom_level" to zoomLevel, "point_count" to pointCount))
    /**
     * origin is non-null and read through value, so WAYPOINT_TOOLS sends origin=waypoint tools.
     */
    class WaypointWindCardOpened(origin: WindEventOrigin) : AnalyticsEvent("waypoint_wind_card_opened", "origin" to origin.value)
    class WaypointWindEditDiscarded(markupUUID: String, markupType: String) :
        AnalyticsEvent("waypoint_wind_edit_discarded", "markup_uuid" to markupUUID, "markup_type" to markupType)
    /**
     * The last four arguments default to null and are omitted then; with them left out, at most
     * origin, waypoint_id, modify_type, waypoint_type and wind_overlay_type are sent. modifyType
     * goes through value because WindCalendarModifyType has no toString override. The Int? counts
     * send 0 as "0" and drop null.
     */
    class WaypointWindModified(
        eventOrigin: String, waypointId: String?, modifyType: WindCalendarModifyType, waypointType: String?,
        windOverlayType: String?, optimalDirections: String? = null, directionsRemovedCount: Int? = null,
        directionsAddedCount: Int? = null, optimalSelectionMethods: Any? = null,
    ) : AnalyticsEvent("waypoint_wind_modified", *props("origin" to eventOrigin, "waypoint_id" to waypointId,
        "modify_type" to modifyType.value, "waypoint_type" to waypointType, "wind_overlay_type" to windOverlayType,
        "optimal_directions" to optimalDirections, "directions_removed_count" to directionsRemovedCount,
        "directions_added_count" to directionsAddedCount, "optimal_selection_methods" to optimalSelectionMethods)) {
        enum class WindCalendarModifyType(val value: String) {
            NEW("new"), EDIT("edit"), DELETE("delete"), NONE("none"), ENABLE("enable"), DISABLE("disable")
        }
        // optimalSelectionMethods is typed Any?, so this override sets the text when a constant is
        // passed there: BOTH is sent as "both".
        enum class OptimalSelectionMethod(val value: String) {
            CARD_BUTTON("card button"), COMPASS_BUTTON("compass button"), BOTH("both");
            override fun toString() = value
        }
    }
    /**
     * Every argument defaults to null, so NavigationRequested() is valid and sends no properties;
     * each supplied argument adds one key.
     */
    class NavigationRequested(
        navigatedFrom: String? = null, queryCardTitle: String? = null, queryCardSubtitle: String? = null,
        routesInTitle: Any? = null, surrogateText: Any? = null, viewOrientation: String? = null, mapMode: String? = null,
    ) : AnalyticsEvent("navigation_requested", *props("navigated_from" to navigatedFrom, "query_card_title" to queryCardTitle,
        "query_card_subtitle" to queryCardSubtitle, "routes_in_title" to routesInTitle, "surrogate_text" to surrogateText,
        "view_orientation" to viewOrientation, "map_mode" to mapMode))
    /**
     * Each object fixes its origin text when it is declared, and all three share the name
     * export_initiated.
     */
    sealed class ExportInitiated(origin: String) : AnalyticsEvent("export_initiated", "origin" to origin) {
        object QueryCardMarkupMenu : ExportInitiated("query card markup menu")
        object MyContentSelectMode : ExportInitiated("my content select mode")
        object MyContentMarkupMenu : ExportInitiated("my content markup menu")
    }

    // ---- content list and collections ----
    class ContentListSorted(sortType: String) : AnalyticsEvent("content_list_sorted", "sort_type" to sortType)
    /**
     * content_filter_type and shared_by are read from the enums' value and propertyName fields.
     * enabled is always sent; attribute, search_text and viewed_from are sent only when non-null.
     */
    class ContentListFilterEnabled(
        contentFilterType: ContentFilterType, sharedBy: SharedBy, enabled: Boolean, attribute: String?, searchText: String?, viewedFrom: String?,
    ) : AnalyticsEvent("content_list_filter_enabled", *props("content_filter_type" to contentFilterType.value,
        "shared_by" to sharedBy.propertyName, "enabled" to enabled, "attribute" to attribute, "search_text" to searchText, "viewed_from" to viewedFrom)) {
        enum class ContentFilterType(val value: String) {
            VISIBLE_ON_MAP("visible on map"), MARKUP_ATTRIBUTE("markup attribute"), TEXT_SEARCH("text search"),
            LAND_AREA_COLLECTION("land area collection")
        }
        /**
         * Sent under shared_by as "none", "all" or "one".
         */
        enum class SharedBy(val propertyName: String) { NONE("none"), ALL("all"), ONE("one") }
    }
    /**
     * Reads value from its filter type, so a cleared event carries the same content_filter_type
     * text as the matching enabled event. reset_all is always present.
     */
    class ContentListFilterCleared(contentFilterType: ContentFilterType, resetAll: Boolean, viewedFrom: String?) :
        AnalyticsEvent("content_list_filter_cleared", *props("content_filter_type" to contentFilterType.value, "reset_all" to resetAll, "viewed_from" to viewedFrom))
    /**
     * A MarketingOrigin of UNKNOWN sends origin=unknown through propertyName, so the key is never
     * dropped.
     */
    class ContentSelectModeInitiated(initOrigin: MarketingOrigin) : AnalyticsEvent("content_select_mode_initiated", "origin" to initOrigin.propertyName)
    /**
     * origin is a required SelectionOrigin read through value. The discarded event below reuses
     * this nested enum, so both events carry matching origin text.
     */
    class ContentCollectionSelectionInitiated(collectionId: String?, origin: SelectionOrigin) :
        AnalyticsEvent("content_collection_selection_initiated", *props("collection_id" to collectionId, "origin" to origin.value)) {
        enum class SelectionOrigin(val value: String) { COLLECTION_ADD("collection add"), COLLECTION_REMOVE("collection remove") }
    }
    class ContentCollectionSelectionDiscarded(collectionId: String?, origin: ContentCollectionSelectionInitiated.SelectionOrigin) :
        AnalyticsEvent("content_collection_selection_discarded", *props("collection_id" to collectionId, "origin" to origin.value))
    /**
     * permission is passed as the enum and sent through ContributorPermission.toString;
     * totalEntityCount is always present.
     */
    class ContentCollectionContentAdded(collectionId: String?, addedContent: Any?, totalEntityCount: Int, permission: ContributorPermission?) :
        AnalyticsEvent("content_collection_content_added", *props("collection_id" to collectionId, "added_content" to addedContent,
            "total_entity_count" to totalEntityCount, "permission" to permission))
    /**
     * The UUID is sent under collection_id and removeOrigin under origin, read through value
     * because ContentRemoveOrigin has no override. Both Int counts are always sent.
     */
    class ContentCollectionContentRemoved(
        collectionUUID: String?, contentTypes: Any?, existingContentCount: Int, removeOrigin: ContentRemoveOrigin,
        permissionStatus: ContributorPermission?, countOfMediaItems: Int,
    ) : AnalyticsEvent("content_collection_content_removed", *props("collection_id" to collectionUUID, "content_types" to contentTypes,
        "existing_content_count" to existingContentCount, "origin" to removeOrigin.value, "permission" to permissionStatus,
        "count_of_media_items" to countOfMediaItems)) {
        enum class ContentRemoveOrigin(val value: String) {
            SELECT_MODE("select mode"), MARKUP_MENU("markup menu"), LAND_AREA_MANAGE_CONTENT("land area manage content")
        }
    }
    class ContentCollectionCreateSaved(collectionID: String?, origin: String) :
        AnalyticsEvent("content_collection_create_saved", *props("collection_id" to collectionID, "origin" to origin))
    class ContentCollectionDeleted(contentCollectionSize: Int, contentCollectionId: String?) :
        AnalyticsEvent("content_collection_deleted", *props("content_collection_size" to contentCollectionSize, "collection_id" to contentCollectionId))
    class ContentCollectionEditSaved(collectionId: String?) : AnalyticsEvent("content_collection_edit_saved", *props("collection_id" to collectionId))
    /**
     * The notes events take a folderId but send it under collection_id, the key the other
     * collection events use.
     */
    class ContentCollectionNotesEditDiscarded(folderId: String?) : AnalyticsEvent("content_collection_notes_edit_discarded", *props("collection_id" to folderId))
    class ContentCollectionNotesEditInitiated(folderId: String?) : AnalyticsEvent("content_collection_notes_edit_initiated", *props("collection_id" to folderId))
    /**
     * had_notes is always sent, while collection_id drops out when null.
     */
    class ContentCollectionNotesEditSaved(folderId: String?, hadNotes: Boolean) :
        AnalyticsEvent("content_collection_notes_edit_saved", *props("collection_id" to folderId, "had_notes" to hadNotes))
    /**
     * The counts after permission are Int? and drop out when null, so a caller without
     * collaboration figures still sends the core properties. marketingOrigin is Any? and sent
     * through toString.
     */
    class ContentCollectionViewed(
        marketingOrigin: Any?, entityCount: Int, collectionId: String?, userOwns: Boolean, hasNotes: Boolean,
        permission: ContributorPermission?, uniqueUsersCount: Int?, collaborationCount: Int?, activeCollaborationCount: Int?,
        userCreatedCount: Int?, activeUserCreatedCount: Int?,
    ) : AnalyticsEvent("content_collection_viewed", *props("origin" to marketingOrigin, "entity_count" to entityCount,
        "collection_id" to collectionId, "user_owns" to userOwns, "has_notes" to hasNotes, "permission" to permission,
        "unique_users_count" to uniqueUsersCount, "collaboration_count" to collaborationCount,
        "active_collaboration_count" to activeCollaborationCount, "user_created_count" to userCreatedCount,
        "active_user_created_count" to activeUserCreatedCount))
    /**
     * Sends content_collection_delete, a different name from ContentCollectionDeleted's
     * content_collection_deleted. The Leave event below sends the same two keys.
     */
    class FolderUiContentCollectionDelete(entityCount: Int, collectionId: String?) :
        AnalyticsEvent("content_collection_delete", *props("entity_count" to entityCount, "collection_id" to collectionId))
    class FolderUiContentCollectionLeave(entityCount: Int, collectionId: String?) :
        AnalyticsEvent("content_collection_leave", *props("entity_count" to entityCount, "collection_id" to collectionId))
    /**
     * These two events each declare their own ShareType enum, so the constants are not
     * interchangeable between them even though the sent values match.
     */
    class DeleteUnownedContentDisplayed(shareType: ShareType) : AnalyticsEvent("delete_unowned_content_displayed", "share_type" to shareType.value) {
        enum class ShareType(val value: String) { MARKUP("markup"), COLLECTION("collection") }
    }
    class ShareUnownedContentDisplayed(shareType: ShareType) : AnalyticsEvent("share_unowned_content_displayed", "share_type" to shareType.value) {
        enum class ShareType(val value: String) { MARKUP("markup"), COLLECTION("collection") }
    }
    /**
     * The Boolean goes through toString, so true sends on_or_off=true.
     */
    class ShowMapContent(onOrOff: Boolean) : AnalyticsEvent("show_map_content", "on_or_off" to onOrOff.toString())
    /**
     * group_type comes from GroupType.value, so MARKUP_TYPE sends "markup type". feature_type is
     * required, while feature_id, row_origin and group_count drop out when null.
     */
    class MapVisibilityToggled(isVisible: Boolean, featureID: String?, featureType: String, groupType: GroupType, rowOrigin: Any?, groupCount: Int?) :
        AnalyticsEvent("map_visibility_toggled", *props("is_visible" to isVisible, "feature_id" to featureID, "feature_type" to featureType,
            "group_type" to groupType.value, "row_origin" to rowOrigin, "group_count" to groupCount)) {
        enum class EntityType(val propertyName: String) { MARKUP("markup"), MARKUP_COLLECTION("markup collection") }
        enum class GroupType(val value: String) { COLLECTION("collection"), MARKUP_TYPE("markup type") }
    }

    // ---- sharing ----
    sealed class ShareLinkReceived(vararg properties: Pair<String, String>) : AnalyticsEvent("share_link_received", *properties) {
        /**
         * The vararg is built from three sources in order: this event's own props, then the
         * ContentCounts pairs, then the LandAreaMetaData pairs. A null group adds an empty array
         * through orEmpty. A land-area share with counts sends share_entity_type=land area, seven
         * count keys and three land-area keys. The entity type and permission reach props as
         * enums, so their toString overrides supply the text.
         */
        class ShareLinkReceivedWithMarkups(
            shareEntityType: ShareEntityType, shareSenderId: String?, shareId: String?, contributorPermission: ContributorPermission?,
            contentCounts: ContentCounts?, landAreaMetaData: LandAreaMetaData? = null, locationSharingType: LocationSharingType? = null,
            groupId: String? = null,
        ) : ShareLinkReceived(*props("share_entity_type" to shareEntityType, "share_sender_id" to shareSenderId, "share_id" to shareId,
            "user_permission" to contributorPermission, "location_sharing_type" to locationSharingType, "group_id" to groupId),
            *contentCounts?.toProperties().orEmpty(), *landAreaMetaData?.toProperties().orEmpty())
        /**
         * Query shares carry the coordinates text and an optional link_id instead of content
         * properties.
         */
        class ShareLinkReceivedForQuery(coordinates: String, linkId: String?) :
            ShareLinkReceived(*props("coordinates" to coordinates, "link_id" to linkId))
    }
    /**
     * Both subclasses send share_link_requested. The markup variant spreads counts and land-area
     * metadata like the received variant, and the query variant reads origin through
     * MarkupCrudOrigin.value.
     */
    sealed class ShareLinkRequested(vararg properties: Pair<String, String>) : AnalyticsEvent("share_link_requested", *properties) {
        class ShareLinkRequestedWithMarkups(
            shareEntityType: ShareEntityType, origin: Any?, shareId: String?, contentCounts: ContentCounts?,
            contributorPermission: ContributorPermission?, landAreaMetaData: LandAreaMetaData?, collectionId: String?,
        ) : ShareLinkRequested(*props("share_entity_type" to shareEntityType, "origin" to origin, "share_id" to shareId,
            "user_permission" to contributorPermission, "collection_id" to collectionId),
            *contentCounts?.toProperties().orEmpty(), *landAreaMetaData?.toProperties().orEmpty())
        class ShareLinkRequestedForQuery(origin: MarkupCrudOrigin, contentType: String, contentName: String, coordinates: String, linkId: String?, mapMode: String?) :
            ShareLinkRequested(*props("origin" to origin.value, "content_type" to contentType, "content_name" to contentName,
                "coordinates" to coordinates, "link_id" to linkId, "map_mode" to mapMode))
    }
    /**
     * Assembled like the received event: own pairs, then counts, then land-area properties.
     * landAreaMetaData, groupId and origin default to null and are then left out.
     */
    class ShareLinkAccepted(
        shareEntityType: ShareEntityType, shareSenderId: String?, shareId: String?, contentCounts: ContentCounts?,
        contributorPermission: ContributorPermission?, landAreaMetaData: LandAreaMetaData? = null, groupId: String? = null, origin: Any? = null,
    ) : AnalyticsEvent("share_link_accepted", *props("share_entity_type" to shareEntityType, "share_sender_id" to shareSenderId,
        "share_id" to shareId, "user_permission" to contributorPermission, "group_id" to groupId, "origin" to origin),
        *contentCounts?.toProperties().orEmpty(), *landAreaMetaData?.toProperties().orEmpty())
    /**
     * Carries no content counts, only share identity, permission, group and origin. Each of these
     * drops out when null, except share_entity_type.
     */
    class ShareLinkDeclined(
        shareEntityType: ShareEntityType, shareId: String?, shareSenderId: String?, contributorPermission: ContributorPermission?,
        groupId: String?, origin: Any?,
    ) : AnalyticsEvent("share_link_declined", *props("share_entity_type" to shareEntityType, "share_id" to shareId,
        "share_sender_id" to shareSenderId, "user_permission" to contributorPermission, "group_id" to groupId, "origin" to origin))
    /**
     * origin is a required MarkupCrudOrigin read through value, and permission goes through
     * ContributorPermission.toString under user_permission.
     */
    class ContributorPermissionChanged(origin: MarkupCrudOrigin, userId: String?, permission: ContributorPermission) :
        AnalyticsEvent("contributor_permission_changed", *props("origin" to origin.value, "user_id" to userId, "user_permission" to permission))
    /**
     * landAreaMetadata is non-null here, so section_count, hunt_types and land_area_has_notes
     * always follow origin and land_area_id.
     */
    class LandAreaShareRemoved(keyProperty: MarkupCrudOrigin, landAreaId: String?, landAreaMetadata: LandAreaMetaData) :
        AnalyticsEvent("land_area_share_removed", *props("origin" to keyProperty.value, "land_area_id" to landAreaId), *landAreaMetadata.toProperties())
    /**
     * TrackingOpened below builds an identical property set under another name. pendingInviteCount
     * is the only count that is always sent.
     */
    class StatCardOpened(
        locationSharingStatus: LocationSharingStatus, type: Any?, subtype: Any?, id: String?, memberCount: Int?,
        nonOwnerMemberCount: Int?, pendingInviteCount: Int,
    ) : AnalyticsEvent("stat_card_opened", *props("location_sharing_status" to locationSharingStatus, "type" to type, "subtype" to subtype,
        "id" to id, "member_count" to memberCount, "non_owner_member_count" to nonOwnerMemberCount, "pending_invite_count" to pendingInviteCount))
    class TrackingOpened(
        locationSharingStatus: LocationSharingStatus, type: Any?, subtype: Any?, id: String?, memberCount: Int?,
        nonOwnerMemberCount: Int?, pendingInviteCount: Int,
    ) : AnalyticsEvent("tracking_opened", *props("location_sharing_status" to locationSharingStatus, "type" to type, "subtype" to subtype,
        "id" to id, "member_count" to memberCount, "non_owner_member_count" to nonOwnerMemberCount, "pending_invite_count" to pendingInviteCount))
    /**
     * The Boolean is sent as "true" or "false" under the key source.
     */
    class StatCardCollapsed(source: Boolean) : AnalyticsEvent("stat_card_collapsed", "source" to source.toString())

    // ---- map, layers, discover ----
    class ActiveLayersHidden(layerCount: Int, origin: Any?) : AnalyticsEvent("active_layers_hidden", *props("layer_count" to layerCount, "origin" to origin))
    /**
     * viewType is read through value, so Recent sends view_type=recent.
     */
    class MapLayersOpened(viewType: MapLayersViewType) : AnalyticsEvent("map_layers_opened", "view_type" to viewType.value)
    /**
     * origin is read through propertyName, so UNKNOWN sends "unknown" instead of dropping the key.
     */
    class LayerDetailsOpened(layerName: String?, screenName: String?, origin: MarketingOrigin) :
        AnalyticsEvent("layer_details_opened", *props("layer_name" to layerName, "screen_name" to screenName, "origin" to origin.propertyName))
    /**
     * LayerToggled and FilterCardOpened are plain objects that only hold enums; neither is an
     * AnalyticsEvent.
     */
    object LayerToggled {
        enum class ToggledFrom(val value: String) { LAYER_LIST("layer list"), QUICK_DRAWER("quick drawer"), RECENT_LIST("recent list") }
    }
    object FilterCardOpened {
        enum class FilterCardOrigin(val value: String) {
            MAP_VIEW_BUTTON("map view button"), DEEPLINK("deeplink"), DISCOVER_CARD_BUTTON("discover card button")
        }
    }
    /**
     * isOn chooses the name: true gives state_collection_added and false gives
     * state_collection_removed. Both carry the same optional layer_collection_name.
     */
    class StateCollectionToggled(isOn: Boolean, collectionName: String?) :
        AnalyticsEvent(if (isOn) "state_collection_added" else "state_collection_removed", *props("layer_collection_name" to collectionName))
    class DiscoverCardListUpdated(resultCount: Int, location: Any?) :
        AnalyticsEvent("discover_card_list_updated", *props("result_count" to resultCount, "location" to location))
    /**
     * DirectLink always sends origin=direct link. GlobalNav takes its origin from currentOrigin,
     * dropped when null, and adds three route properties that are always present.
     */
    sealed class DiscoverCardListViewed(vararg properties: Pair<String, String>) : AnalyticsEvent("discover_card_list_viewed", *properties) {
        class DirectLink : DiscoverCardListViewed("origin" to "direct link")
        class GlobalNav(currentOrigin: Any?, hasLocalExpertClassic: Boolean, distinctPromotedRouteCount: Int, areRecentRoutesVisible: Boolean) :
            DiscoverCardListViewed(*props("origin" to currentOrigin, "has_local_expert_classic" to hasLocalExpertClassic,
                "distinct_promoted_route_count" to distinctPromotedRouteCount, "are_recent_routes_visible" to areRecentRoutesVisible))
    }
    class DiscoverCardSeeAll(origin: Any?, count: Int) : AnalyticsEvent("discover_card_see_all", *props("origin" to origin, "count" to count))
    /**
     * The origin goes through FavoriteAnalyticsOrigin.toString, so SEARCH_RESULT sends
     * origin=search result; one event name covers both adding and removing.
     */
    class FavoriteAddOrRemove(analyticsOrigin: FavoriteAnalyticsOrigin, id: String?, name: String?, promotionReasons: String?) :
        AnalyticsEvent("favorite_add_or_remove", *props("origin" to analyticsOrigin, "id" to id, "name" to name, "promotion_reasons" to promotionReasons))
    class MultiqueryResultSelected(name: String?, resultType: String, id: String?) :
        AnalyticsEvent("multiquery_result_selected", *props("name" to name, "result_type" to resultType, "id" to id))
    /**
     * index is Int? and dropped when null, while count and the two Booleans are always sent.
     */
    class MultiqueryViewed(count: Int, index: Int?, routePreview: Boolean, activeMarkup: Boolean) :
        AnalyticsEvent("multiquery_viewed", *props("count" to count, "index" to index, "route_preview" to routePreview, "active_markup" to activeMarkup))
    class ReportParcelError(coordinates: String?, errorTypes: String) :
        AnalyticsEvent("report_parcel_error", *props("coordinates" to coordinates, "error_types" to errorTypes))
    /**
     * Both enums are read through value, so a denied request without precision sends status=denied
     * and precision=none; both keys are always present.
     */
    class LocationPermissionRequestedEvent(status: Status, precision: LocationPrecision) :
        AnalyticsEvent("location_permission_requested", "status" to status.value, "precision" to precision.value) {
        enum class Status(val value: String) { GRANTED("granted"), DENIED("denied") }
        enum class LocationPrecision(val value: String) { FINE("fine"), COARSE("coarse"), NONE("none") }
    }

    // ---- weather ----
    class WeatherForecastOpened(origin: Any?, originContentType: String?) :
        AnalyticsEvent("weather_forecast_opened", *props("origin" to origin, "origin_content_type" to originContentType))
    class AnimalForecastInfoOpened(origin: Any?) : AnalyticsEvent("animal_forecast_info_opened", *props("origin" to origin))
    /**
     * The dates, weekdays and days-in-advance values arrive as caller-formatted Strings and are
     * sent as given.
     */
    class WeatherForecastDaysExpanded(origin: Any?, iso8601DatesExpanded: String, weekdaysExpanded: String, forecastDaysInAdvance: String) :
        AnalyticsEvent("weather_forecast_days_expanded", *props("origin" to origin, "iso8601_dates_expanded" to iso8601DatesExpanded,
            "weekdays_expanded" to weekdaysExpanded, "forecast_days_in_advance" to forecastDaysInAdvance))
    /**
     * displayTimeSeconds is Long? and drops out when null. The other values besides origin are
     * always sent.
     */
    class WeatherForecastClosed(origin: Any?, weatherCardExpanded: Boolean, iso8601DatesExpanded: String, displayTimeSeconds: Long?,
        scrolledSections: String, viewedSections: String) :
        AnalyticsEvent("weather_forecast_closed", *props("origin" to origin, "weather_card_expanded" to weatherCardExpanded,
            "iso8601_dates_expanded" to iso8601DatesExpanded, "display_time_seconds" to displayTimeSeconds,
            "scrolled_sections" to scrolledSections, "viewed_sections" to viewedSections))

    // ---- offline maps (area in square kilometres, see [analyticsValue]) ----
    class OfflineMapCreateSaved(covariantId: String?, titleEntered: Boolean, notesEntered: Boolean, area: Any?, detailSelection: Any?, center: Any?) :
        AnalyticsEvent("offline_map_create_saved", *props("offline_map_id" to covariantId, "title_entered" to titleEntered,
            "notes_entered" to notesEntered, "area" to area, "detail_selection" to detailSelection, "center" to center))
    /**
     * area is Any? and sent through toString. Passing a SquareArea's analyticsValue string sends
     * its value in square kilometres.
     */
    class OfflineMapDownloadInitiated(offlineMapCovariantId: String?, area: Any?, detailSelection: Any?, marketingOrigin: Any?) :
        AnalyticsEvent("offline_map_download_initiated", *props("offline_map_id" to offlineMapCovariantId, "area" to area,
            "detail_selection" to detailSelection, "origin" to marketingOrigin))
    /**
     * The detail level goes under detail_selection, the key the create and initiate events use.
     * percent_downloaded is always sent, while current_size drops out when null.
     */
    class OfflineMapDownloadCancelled(id: String?, area: Any?, detailLevel: String?, downloadType: String?, currentSize: Long?, percentDownloaded: Int) :
        AnalyticsEvent("offline_map_download_cancelled", *props("offline_map_id" to id, "area" to area, "detail_selection" to detailLevel,
            "download_type" to downloadType, "current_size" to currentSize, "percent_downloaded" to percentDownloaded))
    /**
     * Adds tilesets_downloaded and total_size to the shared offline-map keys; either drops out
     * when null.
     */
    class OfflineMapDownloadComplete(id: String?, area: Any?, detailLevel: String?, downloadType: String?, currentSize: Long?, tilesetsDownloaded: Any?, totalSize: Long?) :
        AnalyticsEvent("offline_map_download_complete", *props("offline_map_id" to id, "area" to area, "detail_selection" to detailLevel,
            "download_type" to downloadType, "current_size" to currentSize, "tilesets_downloaded" to tilesetsDownloaded, "total_size" to totalSize))
    /**
     * reason is Any? and sent through its toString.
     */
    class OfflineMapDownloadFailed(id: String?, reason: Any?, area: Any?, detailLevel: String?, downloadType: String?, percentDownloaded: Int, currentSize: Long?) :
        AnalyticsEvent("offline_map_download_failed", *props("offline_map_id" to id, "reason" to reason, "area" to area,
            "detail_selection" to detailLevel, "download_type" to downloadType, "percent_downloaded" to percentDownloaded, "current_size" to currentSize))
    class OfflineMapPartiallyDownloaded(id: String?, area: Any?, detailLevel: String?, downloadType: String?, percentDownloaded: Int, currentSize: Long?, totalSize: Long?) :
        AnalyticsEvent("offline_map_partially_downloaded", *props("offline_map_id" to id, "area" to area, "detail_selection" to detailLevel,
            "download_type" to downloadType, "percent_downloaded" to percentDownloaded, "current_size" to currentSize, "total_size" to totalSize))
    /**
     * This event and OfflineMapRemovedLocally below send identical keys and differ only in name.
     */
    class OfflineMapManuallyDeleted(id: String?, area: Any?, currentSize: Long?, origin: Any?) :
        AnalyticsEvent("offline_map_manually_deleted", *props("offline_map_id" to id, "area" to area, "current_size" to currentSize, "origin" to origin))
    class OfflineMapRemovedLocally(id: String?, area: Any?, currentSize: Long?, origin: Any?) :
        AnalyticsEvent("offline_map_removed_locally", *props("offline_map_id" to id, "area" to area, "current_size" to currentSize, "origin" to origin))
    class OfflineMapManuallyUpdated(offlineMapId: String?, marketingOrigin: Any?) :
        AnalyticsEvent("offline_map_manually_updated", *props("offline_map_id" to offlineMapId, "origin" to marketingOrigin))
    class OfflineMapEditDiscarded(offlineMapId: String?) : AnalyticsEvent("offline_map_edit_discarded", *props("offline_map_id" to offlineMapId))

    // ---- route builder ----
    class RouteBuilderInitiated(viewerDimension: ViewerDimension, origin: Any?, originContentType: String?, mapMode: String?) :
        AnalyticsEvent("route_builder_initiated", *props("viewer_dimension" to viewerDimension.value, "origin" to origin,
            "origin_content_type" to originContentType, "map_mode" to mapMode)) {
        // Sent through value: TwoD gives viewer_dimension=2d and ThreeD gives 3d.
        enum class ViewerDimension(val value: String) { TwoD("2d"), ThreeD("3d") }
    }
    class RouteEditInit(originScreen: Any?, uuid: String?) : AnalyticsEvent("route_edit_init", *props("origin_screen" to originScreen, "uuid" to uuid))
    /**
     * The Int counts, such as startedCount, maxErrors and pointCount, are always sent. The Any?
     * fields, such as averageErrors and cardHeight, use their toString and drop out when null.
     */
    class RouteBuildDiscard(
        uuid: String?, startedCount: Int, endedCount: Int, maxErrors: Int, averageErrors: Any?, planeDimension: String, pointCount: Int,
        numOfPointDraw: Int, numOfSnapTo: Int, cardHeight: Any?, sentToPeek: Any?, discardPrompt: Any?, originScreen: Any?,
    ) : AnalyticsEvent("route_build_discard", *props("uuid" to uuid, "started_count" to startedCount, "ended_count" to endedCount,
        "max_errors" to maxErrors, "average_errors" to averageErrors, "plane_dimension" to planeDimension, "point_count" to pointCount,
        "num_of_point_draw" to numOfPointDraw, "num_of_snap_to" to numOfSnapTo, "card_height" to cardHeight, "sent_to_peek" to sentToPeek,
        "discard_prompt" to discardPrompt, "origin_screen" to originScreen))
    /**
     * Adds color, distance, point_draw_used and snap_to_used to the discard properties. uuid is
     * non-null here, so it is always present.
     */
    class RouteEditDiscard(
        uuid: String, startedCount: Int, endedCount: Int, maxErrors: Int, averageErrors: Any?, color: Any?, distance: Any?,
        planeDimension: String, pointCount: Int, pointDrawUsed: Any?, numOfPointDraw: Int, numOfSnapTo: Int, snapToUsed: Any?,
        cardHeight: Any?, sentToPeek: Any?, discardPrompt: Any?, originScreen: Any?,
    ) : AnalyticsEvent("route_edit_discard", *props("uuid" to uuid, "started_count" to startedCount, "ended_count" to endedCount,
        "max_errors" to maxErrors, "average_errors" to averageErrors, "color" to color, "distance" to distance,
        "plane_dimension" to planeDimension, "point_count" to pointCount, "point_draw_used" to pointDrawUsed,
        "num_of_point_draw" to numOfPointDraw, "num_of_snap_to" to numOfSnapTo, "snap_to_used" to snapToUsed,
        "card_height" to cardHeight, "sent_to_peek" to sentToPeek, "discard_prompt" to discardPrompt, "origin_screen" to originScreen))
    /**
     * The caller supplies the event name, and the identifier is sent under ulid rather than uuid;
     * distance is a required Int.
     */
    class RouteBuilderSaved(
        eventName: String, ulid: String, startedCount: Int, endedCount: Int, maxErrors: Int, averageErrors: Any?, color: Any?,
        distance: Int, planeDimension: String, pointCount: Int, pointDrawUsed: Any?, numOfPointDraw: Int, numOfSnapTo: Int,
        snapToUsed: Any?, cardHeight: Any?, sentToPeek: Any?, originScreen: Any?, routeBuildType: Any?,
    ) : AnalyticsEvent(eventName, *props("ulid" to ulid, "started_count" to startedCount, "ended_count" to endedCount,
        "max_errors" to maxErrors, "average_errors" to averageErrors, "color" to color, "distance" to distance,
        "plane_dimension" to planeDimension, "point_count" to pointCount, "point_draw_used" to pointDrawUsed,
        "num_of_point_draw" to numOfPointDraw, "num_of_snap_to" to numOfSnapTo, "snap_to_used" to snapToUsed,
        "card_height" to cardHeight, "sent_to_peek" to sentToPeek, "origin_screen" to originScreen, "route_build_type" to routeBuildType))
    class RouteDetailCardOpened(contentItemId: String?, viewOrigin: Any?, shared: Boolean) :
        AnalyticsEvent("route_detail_card_opened", *props("content_item_id" to contentItemId, "view_origin" to viewOrigin, "shared" to shared))

    // ---- land areas ----
    class LandAreaContentRemoved(origin: MarketingOrigin) : AnalyticsEvent("land_area_content_removed", "origin" to origin.propertyName)
    /**
     * Both properties are always present, and an UNKNOWN origin sends origin=unknown.
     */
    class LandAreaInfoCardOpened(landAreaId: String, origin: MarketingOrigin) :
        AnalyticsEvent("land_area_info_card_opened", "land_area_id" to landAreaId, "origin" to origin.propertyName)
    /**
     * Only landAreaId, the Any? fields and the Int? feature counts can be absent. zones, notes,
     * renamedArea, gameType, landOwnership and landPurpose are always sent, so zones 3 with notes
     * false sends zones=3 and notes=false.
     */
    class LandAreaCreateSaved(
        landAreaId: String?, source: Any?, acres: Any?, miles: Any?, zones: Int, notes: Boolean, renamedArea: Boolean, gameType: String,
        landOwnership: String, landPurpose: String, autoCaptureStrokeColor: Any?, autoCaptureFillColor: Any?, autoCaptureLineWeight: Any?,
        autoCaptureLineStyle: Any?, createStep: Any?, openAreaDrawerOnComplete: Any?, waypointCount: Int?, routeCount: Int?,
        trackCount: Int?, lineCount: Int?, areaCount: Int?, featuresCount: Int?,
    ) : AnalyticsEvent("land_area_create_saved", *props("land_area_id" to landAreaId, "source" to source, "acres" to acres,
        "miles" to miles, "zones" to zones, "notes" to notes, "renamed_area" to renamedArea, "game_type" to gameType,
        "land_ownership" to landOwnership, "land_purpose" to landPurpose, "auto_capture_stroke_color" to autoCaptureStrokeColor,
        "auto_capture_fill_color" to autoCaptureFillColor, "auto_capture_line_weight" to autoCaptureLineWeight,
        "auto_capture_line_style" to autoCaptureLineStyle, "create_step" to createStep,
        "open_area_drawer_on_complete" to openAreaDrawerOnComplete, "waypoint_count" to waypointCount, "route_count" to routeCount,
        "track_count" to trackCount, "line_count" to lineCount, "area_count" to areaCount, "features_count" to featuresCount))

    // ---- trail cameras ----
    class TrailCamerasDetailOpened(id: String?, origin: TrailCameraOrigin) :
        AnalyticsEvent("trail_cameras_detail_opened", *props("id" to id, "origin" to origin))
    /**
     * Both events send the camera id under the key id, as trail_cameras_detail_opened does.
     */
    class TrailCameraPreviewDismissed(trailCameraId: String?) : AnalyticsEvent("trail_camera_preview_dismissed", *props("id" to trailCameraId))
    class TrailCameraMoveDiscarded(trailCameraId: String?) : AnalyticsEvent("trail_camera_move_discarded", *props("id" to trailCameraId))
    /**
     * tags is Any? and sent through its toString.
     */
    class TrailCameraPhotoShared(tags: Any?) : AnalyticsEvent("trail_camera_photo_shared", *props("tags" to tags))

    // ---- sidekick ----
    class SidekickMessageSent(conversationId: String?, prompt: String?, sequence: Int) :
        AnalyticsEvent("sidekick_message_sent", *props("conversation_id" to conversationId, "prompt" to prompt, "sequence" to sequence))
}

/**
 * Uses Double.toString, so 2.5 gives "2.5" and 12.0 gives "12.0". Magnitudes of 10^7 or more
 * switch to exponent form, so 12000000.0 gives "1.2E7".
 */
val Double.analyticsValue: String
    get() = toString()

/**
 * Asks the area for its value in AreaUnit.SQUARE_KILOMETER and stringifies that number. The sent
 * text is in that unit whatever unit the area was built in.
 */
val SquareArea.analyticsValue: String
    get() = convertTo(AreaUnit.SQUARE_KILOMETER).value.toString()
