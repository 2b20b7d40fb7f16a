package com.galrotra.galrotra.featurequery.richcontent.richcontent

/**
 * Where a Discover or query-card feature query was started from; [analyticsName] is the name
 * reported to analytics (a promoted group's "discover card ..." name loses that prefix on its
 * see-all event).
 */
enum class FeatureQueryDiscoverOrigin(val analyticsName: String) {
    AREA_PIN("area pin"),
    DISCOVER("discover"),
    NEARBY_TRAILS("nearby trails"),
    DISCOVER_CLASSICS("discover card classics"),
    DISCOVER_LOW_ANGLE("discover card low angle"),
    DISCOVER_SHORT("discover card short"),
    DISCOVER_LONG("discover card long"),
    DISCOVER_NEARBY("discover card nearby"),
    DISCOVER_ALL_CLASSICS("discover all classics"),
    DISCOVER_ALL_LOW_ANGLE("discover all low angle"),
    DISCOVER_ALL_SHORT("discover all short"),
    DISCOVER_ALL_LONG("discover all long"),
    DISCOVER_RECENTLY_VIEWED("discover card recently viewed"),
    DISCOVER_ALL_RECENTLY_VIEWED("discover all recently viewed"),
    MULTIQUERY("multiquery"),
    QUERY_CARD("query card"),
    QUERY_CARD_LIST("query card list"),
    SEARCH_RESULT("search result"),
}
