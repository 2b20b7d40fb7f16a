/*
 * Describes one GraphQL query that fetches hike routes, each with an optional rich place preview,
 * and carries its two optional variables. The Apollo runtime asks it for the operation text and
 * writes the variables through HikeRoutesByAmenityQuery_VariablesAdapter. It reads the reply
 * through HikeRoutesByAmenityQuery_ResponseAdapter into Data, whose HikeRoute and RichPlace types
 * mirror the nesting of the selection. Both variables default to Optional.Absent, so a bare
 * constructor call sends no variables at all.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRoutesByAmenityQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRoutesByAmenityQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.HikeRoutesByAmenityQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter
import java.io.IOException

/**
 * Query for hike routes by amenity filter.
 */
public class HikeRoutesByAmenityQuery(
  public val `filter`: Optional<HikeRouteFilter> = Optional.Absent,
  public val limit: Optional<Int?> = Optional.Absent,
) : Query<HikeRoutesByAmenityQuery.Data> {
  /**
   * Constant string, the same for every instance whatever the variables hold.
   */
  public override fun id(): String = "da0143e22faf78e624acf57824cc83595680f60a6d2ab9e3335a8a5461b76d5b"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "hikeRoutesByAmenity"

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent variables are left out of the JSON, while Optional.Present(null) writes an explicit
    // null for limit.
    HikeRoutesByAmenityQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = HikeRoutesByAmenityQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type, using the
   * selections that match OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(selections = HikeRoutesByAmenityQuerySelections.__root).build()

  /**
   * Equality rests only on the two variables. Because Optional.Absent and Optional.Present(null)
   * differ, a query that omits limit is not equal to one that sets it to null.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRoutesByAmenityQuery) return false
    if (filter != other.filter) return false
    if (limit != other.limit) return false
    return true
  }

  /**
   * Mixes the two hashes as 31 * h(filter) + h(limit), matching equals, so equal queries hash
   * alike.
   */
  public override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  public override fun toString(): String = "HikeRoutesByAmenityQuery(filter=$filter, limit=$limit)"

  public companion object {
    /**
     * The \$ escapes keep Kotlin from treating the variable names as string templates. The
     * fragment asks for just one photo per route, 300 wide with FILL.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query hikeRoutesByAmenity(\$filter: HikeRouteFilter, \$limit: Int) { hikeRoutes(filter: \$filter, limit: \$limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
  }

  /**
   * The route list itself is non-null, but each entry may come back without a richPlace.
   */
  public data class Data(
    public val hikeRoutes: List<HikeRoute>,
  ) : Query.Data

  public data class HikeRoute(
    public val __typename: String,
    public val richPlace: RichPlace?,
  )

  /**
   * Both fields are read from the same JSON object, with richContentPlacePreview holding the
   * fragment fields found beside __typename.
   */
  public data class RichPlace(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  )
}
