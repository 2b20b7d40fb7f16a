/*
 * Describes one GraphQL query operation for the Apollo client, built around lakes inside a
 * location filter. An instance holds the query variables. Apollo then gets the operation text from
 * `document()`, gets an identifier from `id()` and gets a label from `name()`. Variables go out
 * through `LakesByBoundingBoxQuery_VariablesAdapter`, and the response is read back through the
 * response adapter into a tree of nested data classes: `Data` → `WaterbodiesConnection` → `Edge` →
 * `Node` → `OnLake` → `LakePreviewFragment`. Paging works through cursors: the `endCursor` from
 * one response is passed as `after` to fetch the next page.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LakesByBoundingBoxQuery_ResponseAdapter.Data as ResponseData
import com.galrotra.supergraph.adapter.LakesByBoundingBoxQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.LakePreviewFragment
import com.galrotra.supergraph.selections.LakesByBoundingBoxQuerySelections
import com.galrotra.supergraph.type.FishTypeFilter
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.WaterAccessSiteFilter

/**
 * `location` is the only required variable, matching `LocationFilter!` in the document. Every
 * other variable defaults to `Optional.Absent`, which leaves it out of the request, unlike
 * `Optional.Present(null)`, which sends an explicit null.
 */
class LakesByBoundingBoxQuery(
  val location: LocationFilter,
  val after: Optional<String> = Optional.Absent,
  val area: Optional<FloatFilter> = Optional.Absent,
  val waterAccessSites: Optional<WaterAccessSiteFilter> = Optional.Absent,
  val fishTypeFilter: Optional<FishTypeFilter> = Optional.Absent,
  val abundantFishFilter: Optional<FishTypeFilter> = Optional.Absent,
  val trophyFishFilter: Optional<FishTypeFilter> = Optional.Absent,
  val keeperFishFilter: Optional<FishTypeFilter> = Optional.Absent,
  val highStockingEffortsFishFilter: Optional<FishTypeFilter> = Optional.Absent
) : Query<LakesByBoundingBoxQuery.Data> {
  /**
   * Every instance returns this same fixed string, whatever its variables are.
   */
  override fun id(): String = "8fd80aa9f24bdc1634d30e52a74eec81a77ec4670ad8f0a52416a0d421074ab0"

  /**
   * This passes back the shared operation text from the companion object, so every instance sends
   * identical query text.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LakesByBoundingBox"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The adapter writes the variables from this instance, and `withDefaultValues` is passed
    // through unchanged.
    LakesByBoundingBoxQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * `obj()` wraps the response adapter so that it reads a JSON object into a `Data` instance.
   */
  override fun adapter(): Adapter<Data> = ResponseData.obj()

  /**
   * A new `CompiledField` is built on each call. It roots the selection tree from
   * `LakesByBoundingBoxQuerySelections.__root` under a field named "data", typed as the schema's
   * `Query` type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data", 
        type = com.galrotra.supergraph.type.Query.type
      )
      .selections(LakesByBoundingBoxQuerySelections.__root)
      .build()

  /**
   * Two queries are equal when all nine variables match, so two separate instances with the same
   * filters and cursor compare as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LakesByBoundingBoxQuery) return false
    if (location != other.location) return false
    if (after != other.after) return false
    if (area != other.area) return false
    if (waterAccessSites != other.waterAccessSites) return false
    if (fishTypeFilter != other.fishTypeFilter) return false
    if (abundantFishFilter != other.abundantFishFilter) return false
    if (trophyFishFilter != other.trophyFishFilter) return false
    if (keeperFishFilter != other.keeperFishFilter) return false
    if (highStockingEffortsFishFilter != other.highStockingEffortsFishFilter) return false
    return true
  }

  /**
   * Mixes the same nine variables with multiplier 31, in the same order `equals` checks them. Any
   * variable added to the class must be added here, in `equals` and in `toString`.
   */
  override fun hashCode(): Int {
    var result = location.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + area.hashCode()
    result = 31 * result + waterAccessSites.hashCode()
    result = 31 * result + fishTypeFilter.hashCode()
    result = 31 * result + abundantFishFilter.hashCode()
    result = 31 * result + trophyFishFilter.hashCode()
    result = 31 * result + keeperFishFilter.hashCode()
    result = 31 * result + highStockingEffortsFishFilter.hashCode()
    return result
  }

  override fun toString(): String =
      "LakesByBoundingBoxQuery(location=$location, after=$after, area=$area" +
      ", waterAccessSites=$waterAccessSites, fishTypeFilter=$fishTypeFilter" +
      ", abundantFishFilter=$abundantFishFilter, trophyFishFilter=$trophyFishFilter" +
      ", keeperFishFilter=$keeperFishFilter, highStockingEffortsFishFilter=" +
      "$highStockingEffortsFishFilter)"

  /**
   * `waterbodiesConnection` is nullable, so a response may carry no connection at all.
   */
  data class Data(
    val waterbodiesConnection: WaterbodiesConnection?
  ) : Query.Data
  /**
   * `edges` is never null but may be empty; `pageInfo` may be null.
   */
  data class WaterbodiesConnection(
    val __typename: String,
    val pageInfo: PageInfo?,
    val edges: List<Edge>
  )
  /**
   * When `hasNextPage` is true, pass `endCursor` as `after` in a new query to get the following
   * page.
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?
  )
  data class Edge(
    val __typename: String,
    val cursor: String?,
    val node: Node?
  )
  /**
   * `onLake` holds data only when the node matched the `... on Lake` branch; otherwise it is null.
   */
  data class Node(
    val __typename: String,
    val onLake: OnLake?
  )
  data class OnLake(
    val lakePreviewFragment: LakePreviewFragment
  )

  companion object {
    /**
     * Every page is capped at 15 results by a fixed `limit`, and the `attributes` intersection and
     * the `["Lake"]` typename list are fixed too. All the filter variables are merged into one
     * `filter` object.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LakesByBoundingBox(\$location: LocationFilter!, \$after: String, \$area: FloatFilter, \$waterAccessSites: WaterAccessSiteFilter, \$fishTypeFilter: FishTypeFilter, \$abundantFishFilter: FishTypeFilter, \$trophyFishFilter: FishTypeFilter, \$keeperFishFilter: FishTypeFilter, \$highStockingEffortsFishFilter: FishTypeFilter) { waterbodiesConnection(filter: { area: \$area waterAccessSites: \$waterAccessSites fishTypes: \$fishTypeFilter abundantFish: \$abundantFishFilter trophyFish: \$trophyFishFilter keeperFish: \$keeperFishFilter highStockingEffortFish: \$highStockingEffortsFishFilter location: \$location attributes: { intersects: [FISH_STOCKING_DATA,FISH_SURVEY_DATA] }  typenames: [\"Lake\"] } , limit: 15, after: \$after) { __typename pageInfo { __typename hasNextPage startCursor endCursor } edges { __typename cursor node { __typename ... on Lake { ...LakePreviewFragment } } } } }  fragment LakePreviewFragment on Lake { __typename id name area location maxDepth attributes latestFishSurveyYear trophyFish { __typename slug } coverPhoto { __typename contentUrl } fishingAreas { __typename name label } }"
  }
}
