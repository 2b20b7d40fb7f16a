/*
 * Gathers, in one companion object, the argument definitions of the query root's fields and the
 * root's ObjectType. Each of the 93 definitions is built by CompiledArgumentDefinition.Builder
 * from the argument name alone and kept in a read-only property named as __field_argument. The
 * built value holds only the argument part, so a name such as "filter" or "limit" recurs across
 * many fields, and only the property name tells them apart. No state here changes; each value is
 * created once with the companion and is only read after that.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The schema's query root: one argument definition per query field argument, plus the root type itself.
 */
class Query {
  /**
   * Properties run in order of field name, then argument name, by case-sensitive character code,
   * with type last; for example fishMapFocusByState comes before fishingAreas because "M" sorts
   * before "i".
   */
  companion object {
    /**
     * The builder gets "filter" only; the autocompleteResult part lives in the property name, so
     * renaming the property changes no built value, while changing the string changes the argument
     * name the definition carries.
     */
    val __autocompleteResult_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * The four backcountryTrailReportsConnection arguments follow: after and first, the same pair
     * other Connection fields here such as favoriteConnection take, plus routeId and sortBy.
     */
    val __backcountryTrailReportsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __backcountryTrailReportsConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __backcountryTrailReportsConnection_routeId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("routeId").build()

    val __backcountryTrailReportsConnection_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    /**
     * bikeRoutes and bikeRoutesConnection each get their own filter and limit definitions; both
     * limits build "limit", yet they stay separate properties keyed by field.
     */
    val __bikeRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __bikeRoutes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __bikeRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __bikeRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * Many list fields here take exactly a filter and a limit, as campgrounds and campsites do;
     * fields taking only filter, such as fishingAreas and snowmobileRoutes, get no limit
     * definition.
     */
    val __campgrounds_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __campgrounds_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __campsites_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __campsites_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * favoriteConnection takes after, filter, first and sortBy, the same four names that
     * trailCameraPhotosConnection takes further down.
     */
    val __favoriteConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __favoriteConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __favoriteConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __favoriteConnection_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    /**
     * fishMapFocusByState takes a single argument, state; no other field here uses that name.
     */
    val __fishMapFocusByState_state: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("state").build()

    val __fishingAreas_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __hikeRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __hikeRoutes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __hikeRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __hikeRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * landAreasByGeometry takes filter alone, with no limit or paging argument beside it.
     */
    val __landAreasByGeometry_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * Both locationTracker fields take one argument named input, defined as two separate values
     * rather than one shared definition.
     */
    val __locationTrackerGetSessions_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __locationTrackerSharedSession_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * offroadRoutes and offroadTrails each pair filter with limit, kept as four distinct
     * properties.
     */
    val __offroadRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __offroadRoutes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __offroadTrails_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __offroadTrails_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __peaks_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __peaks_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * place takes a single id, as snowZone and trailCamera do below.
     */
    val __place_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * places, unlike the Connection fields, pairs after with limit rather than first, and adds
     * filter and sort.
     */
    val __places_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __places_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __places_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * The argument is sort here and in sharedLandAreas but sortBy in the Connection fields; these
     * are distinct argument names and cannot be swapped.
     */
    val __places_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sort").build()

    /**
     * routesConnection takes filter and limit, with no after or first, despite its Connection
     * suffix.
     */
    val __routesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __routesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * searchConnection has the most arguments of any field here, five: bounds, filter, first,
     * location and q; it takes first without after.
     */
    val __searchConnection_bounds: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("bounds").build()

    val __searchConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __searchConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __searchConnection_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("location").build()

    val __searchConnection_q: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("q").build()

    /**
     * sharedLandAreas takes shareId and sort.
     */
    val __sharedLandAreas_shareId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("shareId").build()

    val __sharedLandAreas_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sort").build()

    /**
     * sidekickConversationPromptList and sidekickInquiry each take one argument named request.
     */
    val __sidekickConversationPromptList_request: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("request").build()

    val __sidekickInquiry_request: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("request").build()

    /**
     * snowRegions, snowRoutes and snowRoutesConnection all take filter and limit, six definitions
     * in total.
     */
    val __snowRegions_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __snowRegions_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __snowRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __snowRoutes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __snowRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __snowRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * snowTelemetrySites and snowmobileRoutes take filter alone.
     */
    val __snowTelemetrySites_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __snowZone_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __snowmobileRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * solarLunarData takes from, location and to, the same three names as weatherForecastDaily and
     * weatherForecastHourly; weatherConditions adds interval to them.
     */
    val __solarLunarData_from: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("from").build()

    val __solarLunarData_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("location").build()

    val __solarLunarData_to: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("to").build()

    /**
     * subscriptionOfferings takes filter alone.
     */
    val __subscriptionOfferings_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * tooltips takes two arguments, includeSeen and setupSelection, neither of them filter or
     * limit.
     */
    val __tooltips_includeSeen: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("includeSeen").build()

    val __tooltips_setupSelection: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("setupSelection").build()

    val __trailCamera_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * trailCameraPhotosConnection takes after, filter, first and sortBy.
     */
    val __trailCameraPhotosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __trailCameraPhotosConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __trailCameraPhotosConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __trailCameraPhotosConnection_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    val __trailheads_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __trailheads_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * userActionsConnection takes only filter, with no paging argument defined for it.
     */
    val __userActionsConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * userTraitsSummary takes a single argument named apps.
     */
    val __userTraitsSummary_apps: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("apps").build()

    val __waterbodies_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __waterbodies_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * waterbodiesConnection, like places, pairs after with limit rather than first.
     */
    val __waterbodiesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __waterbodiesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __waterbodiesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __waterbodyFishManagementData_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * waterbodyFishManagementData takes filter and waterbodyIdentifiers; waterbodyIDs below goes
     * back to filter and limit.
     */
    val __waterbodyFishManagementData_waterbodyIdentifiers: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("waterbodyIdentifiers").build()

    val __waterbodyIDs_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __waterbodyIDs_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __waterfalls_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __waterfalls_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * weatherConditions takes four arguments: from, interval, location and to.
     */
    val __weatherConditions_from: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("from").build()

    val __weatherConditions_interval: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("interval").build()

    val __weatherConditions_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("location").build()

    val __weatherConditions_to: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("to").build()

    val __weatherForecastDaily_from: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("from").build()

    val __weatherForecastDaily_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("location").build()

    val __weatherForecastDaily_to: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("to").build()

    val __weatherForecastHourly_from: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("from").build()

    val __weatherForecastHourly_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("location").build()

    val __weatherForecastHourly_to: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("to").build()

    /**
     * The root type is built from the name Query alone, with nothing else set on the builder, and
     * sits last after all argument definitions.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
