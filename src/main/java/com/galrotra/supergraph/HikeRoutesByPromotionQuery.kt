/*
 * Describes one GraphQL query that asks for hike routes three times in a single request, under the
 * aliases classic, short and long, each with its own filter but one shared limit. The runtime
 * writes the four variables through HikeRoutesByPromotionQuery_VariablesAdapter. It reads the
 * reply through HikeRoutesByPromotionQuery_ResponseAdapter into Data, with one list per alias.
 * Unlike the amenity query, no parameter has a default, so a caller must pass Optional.Absent
 * explicitly for any variable it wants left out.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRoutesByPromotionQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRoutesByPromotionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.HikeRoutesByPromotionQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter
import java.io.IOException

/**
 * The single limit variable is passed to all three hikeRoutes fields, while each filter reaches
 * only its own alias.
 */
public class HikeRoutesByPromotionQuery(
  public val classicFilter: Optional<HikeRouteFilter>,
  public val shortFilter: Optional<HikeRouteFilter>,
  public val longFilter: Optional<HikeRouteFilter>,
  public val limit: Optional<Int?>,
) : Query<HikeRoutesByPromotionQuery.Data> {
  public override fun id(): String = "adee0f8a359c0668bf07ad0115b3186134761ed15c548fadeec4bcdc3fa934df"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "hikeRoutesByPromotion"

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Each Absent variable is omitted from the JSON, so an alias whose filter is left out receives
    // no value for that argument.
    HikeRoutesByPromotionQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = HikeRoutesByPromotionQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(selections = HikeRoutesByPromotionQuerySelections.__root).build()

  /**
   * Compares all four variables by position, so swapping shortFilter and longFilter gives a query
   * that is not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRoutesByPromotionQuery) return false
    if (classicFilter != other.classicFilter) return false
    if (shortFilter != other.shortFilter) return false
    if (longFilter != other.longFilter) return false
    if (limit != other.limit) return false
    return true
  }

  /**
   * Folds the four hashes with factor 31: ((h(classic) * 31 + h(short)) * 31 + h(long)) * 31 +
   * h(limit), consistent with equals.
   */
  public override fun hashCode(): Int {
    var result = classicFilter.hashCode()
    result = 31 * result + shortFilter.hashCode()
    result = 31 * result + longFilter.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  public override fun toString(): String = "HikeRoutesByPromotionQuery(classicFilter=$classicFilter, shortFilter=$shortFilter, longFilter=$longFilter, limit=$limit)"

  public companion object {
    /**
     * Aliases let the same hikeRoutes field appear three times in one document. Each alias becomes
     * its own JSON key, which is why Data has fields named classic, short and long.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query hikeRoutesByPromotion(\$classicFilter: HikeRouteFilter, \$shortFilter: HikeRouteFilter, \$longFilter: HikeRouteFilter, \$limit: Int) { classic: hikeRoutes(filter: \$classicFilter, limit: \$limit) { __typename richPlace { __typename ...richContentPlacePreview } } short: hikeRoutes(filter: \$shortFilter, limit: \$limit) { __typename richPlace { __typename ...richContentPlacePreview } } long: hikeRoutes(filter: \$longFilter, limit: \$limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
  }

  /**
   * Each list is non-null, but its entries may lack a richPlace.
   */
  public data class Data(
    public val classic: List<Classic>,
    public val short: List<Short>,
    public val long: List<Long>,
  ) : Query.Data

  public data class Classic(
    public val __typename: String,
    public val richPlace: RichPlace?,
  )

  /**
   * RichPlace, RichPlace1 and RichPlace2 have the same shape but remain separate types, one per
   * alias. An instance from one list therefore cannot be assigned to another list's field.
   */
  public data class RichPlace(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  )

  public data class Short(
    public val __typename: String,
    public val richPlace: RichPlace1?,
  )

  public data class RichPlace1(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  )

  public data class Long(
    public val __typename: String,
    public val richPlace: RichPlace2?,
  )

  public data class RichPlace2(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  )
}
