/*
 * Builds a GraphQL query that takes a state name and returns a map focus for it, made of a point
 * location and a zoom level. The runtime writes the single state variable through the variables
 * adapter. It parses the reply through the response adapter and root selections into Data, where
 * location is typed as a Mapbox geojson Point.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.FishFocusByStateQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FishFocusByStateQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FishFocusByStateQuerySelections

/**
 * state fills the non-null String! variable, so unlike an Optional field it must always be given.
 */
data class FishFocusByStateQuery(
  val state: String,
) : Query<FishFocusByStateQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    FishFocusByStateQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FishFocusByStateQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
    .selections(FishFocusByStateQuerySelections.__root).build()

  /**
   * fishMapFocusByState itself is non-null, but the location and zoomLevel inside it are each
   * nullable, so a focus can arrive with either one missing.
   */
  data class Data(
    val fishMapFocusByState: FishMapFocusByState,
  ) : Query.Data

  data class FishMapFocusByState(
    val __typename: String,
    val location: Point?,
    val zoomLevel: Double?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = """
        query FishFocusByState(${'$'}state: String!) { fishMapFocusByState(state: ${'$'}state) { __typename location zoomLevel } }
        """.trimIndent()

    const val OPERATION_ID: String = """481a3b68acb38cc93fa664e8f61125fc8e4a87ec6b4d367783bca8a2c86d7e35"""

    const val OPERATION_NAME: String = """FishFocusByState"""
  }
}
