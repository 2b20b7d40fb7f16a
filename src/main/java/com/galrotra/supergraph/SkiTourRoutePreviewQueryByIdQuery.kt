/*
 * Describes a GraphQL query for the Apollo client runtime that fetches a preview of one
 * ski-touring route matching a SnowRouteFilter. The client sends the operation text or id together
 * with the filter written by serializeVariables. It then parses the reply through adapter() into
 * the nested Data, SnowRoutesConnection, Edge and Node classes. rootField() gives the same
 * selection tree for the normalized cache. The operation strings are fixed in the companion
 * object.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourRoutePreviewQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRoutePreviewQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.SkiTourRoutePreviewQueryByIdQuerySelections
import com.galrotra.supergraph.type.SnowRouteFilter

@Suppress(
  "NAME_SHADOWING",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName"
)
/**
 * filter is declared as SnowRouteFilter! in the document, so the class takes it as a non-null
 * value.
 */
class SkiTourRoutePreviewQueryByIdQuery(
  val filter: SnowRouteFilter,
) : Query<SkiTourRoutePreviewQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing filter is delegated to the variables adapter, and withDefaultValues is passed
    // through unchanged.
    SkiTourRoutePreviewQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-by-field response adapter so that it reads the top-level JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = SkiTourRoutePreviewQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(selections = SkiTourRoutePreviewQueryByIdQuerySelections.__root)
    .build()

  /**
   * snowRoutesConnection is nullable, so callers must handle a null connection as well as an empty
   * edges list.
   */
  data class Data(
    val snowRoutesConnection: SnowRoutesConnection?,
  ) : Query.Data

  /**
   * The document asks for limit: 1, so edges is expected to hold zero or one element, and node
   * inside it may still be null.
   */
  data class SnowRoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  /**
   * id is selected both beside the fragment spread and inside SkiTourRoutePreviewModel in the
   * document text.
   */
  data class Node(
    val __typename: String,
    val id: String,
    /**
     * The following [GraphQLFragment]s are expanded in this selection set:
     *
     * - [SkiTourRoutePreviewModel]
     */
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  companion object {
    /**
     * The text holds the query plus both fragment definitions, with BackcountryPhotoModel used
     * inside SkiTourRoutePreviewModel. Changing the selections here without also changing the
     * adapters and the selections object would make parsing disagree with the reply.
     */
    val OPERATION_DOCUMENT: String
      get() = "query skiTourRoutePreviewQueryById(\$filter: SnowRouteFilter!) { snowRoutesConnection(filter: \$filter, limit: 1) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"

    const val OPERATION_ID: String = "daf6ea20b2b228e7ab46c966ef780dffd39a56c4fbc709d1064a52e32827ee53"

    const val OPERATION_NAME: String = "skiTourRoutePreviewQueryById"
  }
}
