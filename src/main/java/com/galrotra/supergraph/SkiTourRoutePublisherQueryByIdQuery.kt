/*
 * Describes a GraphQL query that looks up one ski-touring route by id and returns its publisher,
 * its guides and who submitted it. serializeVariables writes routeId as a variable, and the
 * document places it into a filter object. adapter() parses the reply into Data, SnowRoute and the
 * nested Guide, Publisher, RichPlace and Attributes classes. rootField() exposes the same
 * selections for the normalized cache, and the companion object holds the fixed operation text, id
 * and name.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourRoutePublisherQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRoutePublisherQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryGuideModel
import com.galrotra.supergraph.fragment.BackcountryPublisherModel
import com.galrotra.supergraph.selections.SkiTourRoutePublisherQueryByIdQuerySelections

@Suppress(
  "NAME_SHADOWING",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName"
)
/**
 * routeId is sent as the ID! variable, so it is a plain String here and must not be null.
 */
class SkiTourRoutePublisherQueryByIdQuery(
  val routeId: String,
) : Query<SkiTourRoutePublisherQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only routeId is written here, because the filter object { id: $routeId } is built inside the
    // document text rather than in Kotlin.
    SkiTourRoutePublisherQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SkiTourRoutePublisherQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(selections = SkiTourRoutePublisherQueryByIdQuerySelections.__root)
    .build()

  /**
   * snowRoutes is a non-null list. An unknown id therefore gives an empty list rather than null,
   * and limit: 1 asks for at most one entry.
   */
  data class Data(
    val snowRoutes: List<SnowRoute>,
  ) : Query.Data

  /**
   * publisher and richPlace are nullable while guides is not, so a route without guides has an
   * empty list.
   */
  data class SnowRoute(
    val __typename: String,
    val id: String,
    val guides: List<Guide>,
    val publisher: Publisher?,
    val richPlace: RichPlace?,
  )

  data class Guide(
    val __typename: String,
    /**
     * The following [GraphQLFragment]s are expanded in this selection set:
     *
     * - [BackcountryGuideModel]
     */
    val backcountryGuideModel: BackcountryGuideModel,
  )

  data class RichPlace(
    val __typename: String,
    val attributes: Attributes,
  )

  /**
   * submittedBy may be null even when richPlace and its attributes are present.
   */
  data class Attributes(
    val __typename: String,
    val submittedBy: String?,
  )

  /**
   * BackcountryPublisherModel is also reached through each guide's publisher inside
   * BackcountryGuideModel, so the same publisher data can appear both here and under guides.
   */
  data class Publisher(
    val __typename: String,
    /**
     * The following [GraphQLFragment]s are expanded in this selection set:
     *
     * - [BackcountryPublisherModel]
     */
    val backcountryPublisherModel: BackcountryPublisherModel,
  )

  companion object {
    /**
     * Each fragment is defined once in the text even though BackcountryPublisherModel is spread in
     * two places. The selections here must stay in step with the response adapter and the
     * selections object.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SkiTourRoutePublisherQueryById(\$routeId: ID!) { snowRoutes(filter: { id: \$routeId } , limit: 1) { __typename id guides { __typename ...BackcountryGuideModel } publisher { __typename ...BackcountryPublisherModel } richPlace { __typename attributes { __typename submittedBy } } } }  fragment BackcountryPublisherModel on GuidePublisher { __typename id description logo { __typename id contentUrl } name url }  fragment BackcountryGuideModel on Guide { __typename id coverPhoto { __typename contentUrl } description name publisher { __typename ...BackcountryPublisherModel } url }"

    const val OPERATION_ID: String = "9961653406933fb9f0951112efab2d3c21b4796e96c9cb610879eb3a92dc868f"

    const val OPERATION_NAME: String = "SkiTourRoutePublisherQueryById"
  }
}
