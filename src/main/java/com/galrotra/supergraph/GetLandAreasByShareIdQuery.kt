/*
 * Defines a GraphQL query that fetches the land areas shared under a required share id, optionally
 * sorted, and returns each one as a LandAreaModel fragment. As with the other query objects, the
 * runtime reads the document, name and id from here. It writes shareId and sort through the
 * variables adapter and parses "data" through the response adapter into Data. Each result row
 * wraps the fragment rather than copying its fields, so land area details are read through
 * SharedLandArea.landAreaModel.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetLandAreasByShareIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetLandAreasByShareIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.LandAreaModel
import com.galrotra.supergraph.selections.GetLandAreasByShareIdQuerySelections
import com.galrotra.supergraph.type.LandAreaSort

/**
 * shareId is a plain non-null String and is always sent, matching String! in the document; sort is
 * Optional, so Absent omits it and Present(null) sends null.
 */
data class GetLandAreasByShareIdQuery(
  val shareId: String,
  val sort: Optional<LandAreaSort?>,
) : Query<GetLandAreasByShareIdQuery.Data> {
  public override fun id(): String = "9b6c719a2c9c847f1311a3f91d42de56fb1d1f38fba46e06090d7f4291a06208"

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * This returns the same lower-case operation name written in OPERATION_DOCUMENT, unlike the
   * capitalised class name.
   */
  public override fun name(): String = "getLandAreasByShareId"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetLandAreasByShareIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetLandAreasByShareIdQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(GetLandAreasByShareIdQuerySelections.__root).build()

  /**
   * Query land areas by share id
   */
  data class Data(
    val sharedLandAreas: List<SharedLandArea>,
  ) : Query.Data

  /**
   * __typename sits beside the fragment so the response adapter can read the concrete type before
   * filling landAreaModel from the same JSON object.
   */
  data class SharedLandArea(
    val __typename: String,
    val landAreaModel: LandAreaModel,
  )

  companion object {
    /**
     * The LandAreaModel fragment definition follows the query in the same string, because the
     * ...LandAreaModel spread refers to it. Any field added to the fragment here also needs
     * matching support in the response adapter and the LandAreaModel class.
     */
    val OPERATION_DOCUMENT: String =
        "query getLandAreasByShareId(${'$'}shareId: String!, ${'$'}sort: LandAreaSort) { sharedLandAreas(shareId: ${'$'}shareId, sort: ${'$'}sort) { __typename ...LandAreaModel } }  fragment LandAreaModel on LandArea { __typename id name notes geometry sections { __typename id name geometry area perimeter createdAt updatedAt representativePoint attributes { __typename countyNames ownerNames taxAddress states { __typename name abbreviation identifiers } } } collection { __typename id } attributes { __typename landOwnership landPurposes gameTypes { __typename id name slug } } style { __typename fillColor lineColor lineStyle lineWeight } area perimeter createdAt updatedAt userSettings { __typename autoAddUserContent } createdBy permissions }"
  }
}
