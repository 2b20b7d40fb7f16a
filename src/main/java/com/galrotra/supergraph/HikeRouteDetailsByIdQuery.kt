package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.selections.HikeRouteDetailsByIdQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter

/**
 * Fetches one hike route's detail model. filter is required and always sent. nearbyFilter only
 * feeds nearbyRoutesConnection inside the HikeRouteDetailsModel fragment. Optional.Absent leaves
 * that variable out of the request, while Optional.Present(null) sends an explicit null.
 */
class HikeRouteDetailsByIdQuery(
  val filter: HikeRouteFilter,
  val nearbyFilter: Optional<RouteFilter?>,
) : Query<HikeRouteDetailsByIdQuery.Data> {
  /**
   * Identifier Apollo can send in place of the document for persisted queries. It must change
   * whenever OPERATION_DOCUMENT changes, or the two no longer name the same operation.
   */
  override fun id(): String = "79d1e7c8200acc80dd2f5821c23415881525b4990b08d81d56cfb6ea4a1335ae"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "HikeRouteDetailsById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes filter and nearbyFilter as the request's variables. An Absent nearbyFilter is not
    // written at all. withDefaultValues controls whether declared default values are written too.
    HikeRouteDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Parses the response's "data" object into Data. It must read exactly the fields the document
   * selects.
   */
  override fun adapter(): Adapter<Data> = HikeRouteDetailsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Field tree for the "data" root, used when Apollo reads or writes its normalized cache. It has
   * to mirror OPERATION_DOCUMENT field for field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRouteDetailsByIdQuerySelections.__root).build()

  /**
   * Equality covers both variables. For nearbyFilter, Absent and Present(null) are different
   * Optional values, so they make two unequal queries.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is HikeRouteDetailsByIdQuery) return false
    if (filter != other.filter) return false
    if (nearbyFilter != other.nearbyFilter) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // Combines the field hashes in the same order as equals. With hashes 2 and 5 the result is 31
    // * 2 + 5 = 67. Int overflow wraps silently, which hashing tolerates.
    var __result = filter.hashCode()
    __result = 31 * __result + nearbyFilter.hashCode()
    return __result
  }

  override fun toString(): String =
      "HikeRouteDetailsByIdQuery(filter=$filter, nearbyFilter=$nearbyFilter)"

  /**
   * The document asks for hikeRoutes with limit: 1, so this list holds at most one entry. It is
   * empty when nothing matches the filter, and its entries may be null.
   */
  class Data(
    val hikeRoutes: List<HikeRoute?>,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (hikeRoutes != other.hikeRoutes) return false
      return true
    }

    override fun hashCode(): kotlin.Int = hikeRoutes.hashCode()

    override fun toString(): String = "Data(hikeRoutes=$hikeRoutes)"
  }

  /**
   * hikeRoutes yields HikeRoute objects and the fragment is declared on HikeRoute, so the fragment
   * model is a non-null field here. __typename is requested at every level of the document.
   */
  class HikeRoute(
    val __typename: String,
    val hikeRouteDetailsModel: HikeRouteDetailsModel,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is HikeRoute) return false
      if (__typename != other.__typename) return false
      if (hikeRouteDetailsModel != other.hikeRouteDetailsModel) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + hikeRouteDetailsModel.hashCode()
      return __result
    }

    override fun toString(): String =
        "HikeRoute(__typename=$__typename, hikeRouteDetailsModel=$hikeRouteDetailsModel)"
  }

  /**
   * The $ signs in OPERATION_DOCUMENT are written as ${'$'} because a raw string would otherwise
   * read $filter as a Kotlin template. Every fragment the query spreads, directly or nested, must
   * appear in this text. The page sizes set here bound what the fragment models can hold: 2
   * comments, 3 nearby routes, 1 trail report, and 1 photo and 1 amenity per nearby route.
   */
  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query HikeRouteDetailsById($filter: HikeRouteFilter!, $nearbyFilter: RouteFilter) {
     *   hikeRoutes(filter: $filter, limit: 1) {
     *     __typename
     *     ...HikeRouteDetailsModel
     *   }
     * }
     *
     * fragment CommentConnection on CommentConnection {
     *   __typename
     *   edges {
     *     __typename
     *     node {
     *       __typename
     *       id
     *       author {
     *         __typename
     *         name
     *         ... on AdventureProjectProfile {
     *           id
     *           avatar
     *         }
     *       }
     *       comment
     *       createdAt
     *     }
     *   }
     *   pageInfo {
     *     __typename
     *     endCursor
     *     hasNextPage
     *   }
     * }
     *
     * fragment ActivityDetailsCommunityRatingModel on AggregateRating {
     *   __typename
     *   id
     *   ratingCount
     *   ratingValue
     * }
     *
     * fragment BackcountryPhotoModel on Photo {
     *   __typename
     *   id
     *   caption
     *   contentUrl
     * }
     *
     * fragment RouteDetailsPreviewModel on Route {
     *   __typename
     *   id
     *   amenities(limit: 1) {
     *     __typename
     *     name
     *   }
     *   elevationGain
     *   extent
     *   identifiers
     *   length
     *   location
     *   name
     *   photos(limit: 1) {
     *     __typename
     *     ...BackcountryPhotoModel
     *   }
     *   promotionReasons
     *   ... on BikeRoute {
     *     id
     *     bikeDifficulty: difficultyRating
     *     richPlace {
     *       __typename
     *       id
     *     }
     *   }
     *   ... on HikeRoute {
     *     id
     *     hikeDifficulty: difficultyRating
     *     richPlace {
     *       __typename
     *       id
     *     }
     *   }
     * }
     *
     * fragment BackcountryPublisherPreviewModel on GuidePublisher {
     *   __typename
     *   id
     *   icon {
     *     __typename
     *     id
     *     contentUrl
     *   }
     *   name
     * }
     *
     * fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection {
     *   __typename
     *   edges {
     *     __typename
     *     node {
     *       __typename
     *       observedOn
     *       trailStatus
     *     }
     *   }
     * }
     *
     * fragment HikeRouteDetailsModel on HikeRoute {
     *   __typename
     *   id
     *   accessInformation
     *   amenities {
     *     __typename
     *     name
     *   }
     *   commentsConnection(first: 2) {
     *     __typename
     *     ...CommentConnection
     *   }
     *   communityQualityRating {
     *     __typename
     *     ...ActivityDetailsCommunityRatingModel
     *   }
     *   description
     *   difficultyRating
     *   elevationGain
     *   elevationGradientAverage
     *   elevationGradientMax
     *   elevationLoss
     *   elevationMax
     *   elevationMin
     *   elevationProfile
     *   favorited
     *   geometry
     *   history
     *   identifiers
     *   length
     *   location
     *   localExpertComplexityRating
     *   localExpertDifficultyRating
     *   localExpertQualityRating
     *   localExpertSolitudeRating
     *   name
     *   nearbyRoutesConnection(filter: $nearbyFilter, limit: 3) {
     *     __typename
     *     edges {
     *       __typename
     *       node {
     *         __typename
     *         ...RouteDetailsPreviewModel
     *       }
     *     }
     *   }
     *   pathKind
     *   photos {
     *     __typename
     *     ...BackcountryPhotoModel
     *   }
     *   promotionReasons
     *   publisher {
     *     __typename
     *     ...BackcountryPublisherPreviewModel
     *   }
     *   reportsConnection(first: 1) {
     *     __typename
     *     ...ActivityDetailsConditionPreviewModel
     *   }
     *   richPlace {
     *     __typename
     *     id
     *     attributes {
     *       __typename
     *       bestTime
     *       congestion
     *       cons
     *       floraAndFauna
     *       needToKnow
     *       overview
     *       parkingPass
     *       pets
     *       pros
     *       trailheadElevation
     *     }
     *   }
     *   summary
     *   trailRunInformation
     * }
     */
    val OPERATION_DOCUMENT: String =
        """
        query HikeRouteDetailsById(${'$'}filter: HikeRouteFilter!, ${'$'}nearbyFilter: RouteFilter) { hikeRoutes(filter: ${'$'}filter, limit: 1) { __typename ...HikeRouteDetailsModel } }  fragment CommentConnection on CommentConnection { __typename edges { __typename node { __typename id author { __typename name ... on AdventureProjectProfile { id avatar } } comment createdAt } } pageInfo { __typename endCursor hasNextPage } }  fragment ActivityDetailsCommunityRatingModel on AggregateRating { __typename id ratingCount ratingValue }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment BackcountryPublisherPreviewModel on GuidePublisher { __typename id icon { __typename id contentUrl } name }  fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { __typename edges { __typename node { __typename observedOn trailStatus } } }  fragment HikeRouteDetailsModel on HikeRoute { __typename id accessInformation amenities { __typename name } commentsConnection(first: 2) { __typename ...CommentConnection } communityQualityRating { __typename ...ActivityDetailsCommunityRatingModel } description difficultyRating elevationGain elevationGradientAverage elevationGradientMax elevationLoss elevationMax elevationMin elevationProfile favorited geometry history identifiers length location localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating name nearbyRoutesConnection(filter: ${'$'}nearbyFilter, limit: 3) { __typename edges { __typename node { __typename ...RouteDetailsPreviewModel } } } pathKind photos { __typename ...BackcountryPhotoModel } promotionReasons publisher { __typename ...BackcountryPublisherPreviewModel } reportsConnection(first: 1) { __typename ...ActivityDetailsConditionPreviewModel } richPlace { __typename id attributes { __typename bestTime congestion cons floraAndFauna needToKnow overview parkingPass pets pros trailheadElevation } } summary trailRunInformation }
        """.trimIndent()
  }
}
