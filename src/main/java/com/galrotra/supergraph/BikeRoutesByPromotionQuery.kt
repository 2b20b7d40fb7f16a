/*
 * Describes a GraphQL query that requests the bikeRoutes field three times under the aliases
 * classic, short and long, each with its own filter variable but one shared limit, and models the
 * typed result. The query object holds the four variables: serializeVariables passes them to the
 * variables adapter, adapter() supplies the response adapter that builds Data, and rootField()
 * roots the compiled selections at the schema Query type. Data keeps one list per alias, and each
 * item wraps a nullable place whose fields come from the richContentPlacePreview fragment. Every
 * class here compares, hashes and prints by its own fields, so queries with equal variables are
 * equal objects.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRoutesByPromotionQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.BikeRoutesByPromotionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.BikeRoutesByPromotionQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter
import java.io.IOException

/**
 * Each variable is an Optional, so a variable left unset (Optional.Absent) is kept apart from one
 * explicitly set to null (Optional.Present(null)); no defaults are given, so callers must pass all
 * four.
 */
class BikeRoutesByPromotionQuery(
  val classicFilter: Optional<BikeRouteFilter?>,
  val shortFilter: Optional<BikeRouteFilter?>,
  val longFilter: Optional<BikeRouteFilter?>,
  val limit: Optional<Int?>,
) : Query<BikeRoutesByPromotionQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID constant rather than deriving it from OPERATION_DOCUMENT, so
   * the two constants are kept in step by hand.
   */
  override fun id(): String = OPERATION_ID

  @Suppress("unused")
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read the four Optional properties; withDefaultValues is
    // forwarded unchanged, and an IOException from the writer propagates to the caller.
    BikeRoutesByPromotionQuery_VariablesAdapter.serializeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  /**
   * obj() wraps the Data object adapter, and the response JSON is read into Data through it.
   */
  override fun adapter(): Adapter<Data> = BikeRoutesByPromotionQuery_ResponseAdapter_Data.obj()

  /**
   * Builds a new CompiledField named data on every call, typed as the schema Query and carrying
   * the prebuilt selection tree.
   */
  @Suppress("RedundantNullableReturnType")
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
          BikeRoutesByPromotionQuerySelections.__root
        ).build()

  /**
   * Each list is non-null but its items are nullable, so readers must handle null entries; inside
   * this class Short and Long name the nested classes below, not kotlin.Short and kotlin.Long.
   */
  class Data(
    val classic: List<Classic?>,
    val short: List<Short?>,
    val long: List<Long?>,
  ) : Query.Data {
    // Lists compare with List.equals, so the same items in a different order make two Data values
    // unequal.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Data) return false
      if (classic != other.classic) return false
      if (short != other.short) return false
      if (long != other.long) return false

      return true
    }

    // Folds the three list hashes with multiplier 31 in the same order equals checks them; with
    // all three lists empty, each hashes to 1, giving (31*1+1)*31+1 = 993.
    override fun hashCode(): Int {
      var result = classic.hashCode()
      result = 31 * result + short.hashCode()
      result = 31 * result + long.hashCode()
      return result
    }

    override fun toString(): String = "Data(classic=$classic, short=$short, long=$long)"
  }

  /**
   * One item of the classic list; richPlace is nullable, so an item can arrive with no place
   * attached.
   */
  class Classic(
    @Suppress("PropertyName") val __typename: String,
    val richPlace: RichPlace?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Classic) return false
      if (__typename != other.__typename) return false
      if (richPlace != other.richPlace) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null richPlace contributes 0, so two items differing only by a missing place can still
      // collide on hash but not on equals.
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Classic(__typename=$__typename, richPlace=$richPlace)"
  }

  /**
   * The place content for a classic item, held as a RichContentPlacePreview fragment value; it
   * shares its shape with RichPlace1 and RichPlace2, but equals checks the exact class, so
   * instances of different classes never compare equal.
   */
  class RichPlace(
    @Suppress("PropertyName") val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is RichPlace) return false
      if (__typename != other.__typename) return false
      if (richContentPlacePreview != other.richContentPlacePreview) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  /**
   * One item of the short list; inside BikeRoutesByPromotionQuery this name hides kotlin.Short, so
   * that built-in type needs its full name here.
   */
  class Short(
    @Suppress("PropertyName") val __typename: String,
    val richPlace: RichPlace1?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Short) return false
      if (__typename != other.__typename) return false
      if (richPlace != other.richPlace) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Short(__typename=$__typename, richPlace=$richPlace)"
  }

  class RichPlace1(
    @Suppress("PropertyName") val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is RichPlace1) return false
      if (__typename != other.__typename) return false
      if (richContentPlacePreview != other.richContentPlacePreview) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace1(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  /**
   * One item of the long list; inside BikeRoutesByPromotionQuery this name hides kotlin.Long, so
   * that built-in type needs its full name here.
   */
  class Long(
    @Suppress("PropertyName") val __typename: String,
    val richPlace: RichPlace2?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Long) return false
      if (__typename != other.__typename) return false
      if (richPlace != other.richPlace) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Long(__typename=$__typename, richPlace=$richPlace)"
  }

  class RichPlace2(
    @Suppress("PropertyName") val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is RichPlace2) return false
      if (__typename != other.__typename) return false
      if (richContentPlacePreview != other.richContentPlacePreview) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace2(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  /**
   * Two queries are equal only when all four Optionals match, so Absent and Present(null) for the
   * same variable make different queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is BikeRoutesByPromotionQuery) return false
    if (classicFilter != other.classicFilter) return false
    if (shortFilter != other.shortFilter) return false
    if (longFilter != other.longFilter) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Combines the four Optional hashes in the same order that equals compares them, keeping equal
   * queries on equal hashes.
   */
  override fun hashCode(): Int {
    var result = classicFilter.hashCode()
    result = 31 * result + shortFilter.hashCode()
    result = 31 * result + longFilter.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String = "BikeRoutesByPromotionQuery(classicFilter=$classicFilter, shortFilter=$shortFilter, longFilter=$longFilter, limit=$limit)"

  companion object {
    /**
     * Fixed hex identifier returned by id(); it is not computed from the document text.
     */
    const val OPERATION_ID: String = "8f6bcec958c653e9270f3df7e743665e561c80fd09a3a7ee542f1587b7411e74"

    /**
     * The same $limit is passed to all three aliased bikeRoutes fields, while each alias takes its
     * own filter variable; the fragment definition is appended after the query body, and each
     * ${'$'} puts a literal dollar sign into the Kotlin string.
     */
    val OPERATION_DOCUMENT: String = "query bikeRoutesByPromotion(${'$'}classicFilter: BikeRouteFilter, ${'$'}shortFilter: BikeRouteFilter, ${'$'}longFilter: BikeRouteFilter, ${'$'}limit: Int) { classic: bikeRoutes(filter: ${'$'}classicFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } short: bikeRoutes(filter: ${'$'}shortFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } long: bikeRoutes(filter: ${'$'}longFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"

    /**
     * Matches the operation name written after the query keyword in OPERATION_DOCUMENT and is
     * returned by name().
     */
    const val OPERATION_NAME: String = "bikeRoutesByPromotion"
  }
}
