/*
 * Defines one GraphQL query that sends an optional geometry filter and reads back a list of
 * intersect entries, each with a key and the ids of the land areas it matched. The Apollo runtime
 * gets the document text, operation name and a fixed id string from this object. It calls
 * serializeVariables to write the request variables and adapter() to parse the response "data"
 * object into Data. rootField joins that parsed shape to the selection tree for the root Query
 * type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetLandAreasByIntersectsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetLandAreasByIntersectsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetLandAreasByIntersectsQuerySelections
import com.galrotra.supergraph.type.LandAreaByGeometriesFilter

/**
 * The filter is wrapped in Optional: Absent leaves the variable out of the request entirely, while
 * Present(null) sends an explicit null for it.
 */
data class GetLandAreasByIntersectsQuery(
  val filter: Optional<LandAreaByGeometriesFilter?>,
) : Query<GetLandAreasByIntersectsQuery.Data> {
  public override fun id(): String = "7f61476c9a406e5ad934d5e9b0f222bc80fd561fb902eb9fffb5ece111b82773"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "GetLandAreasByIntersects"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetLandAreasByIntersectsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetLandAreasByIntersectsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(GetLandAreasByIntersectsQuerySelections.__root).build()

  /**
   * Return land areas by geometry intersection
   */
  data class Data(
    val landAreasByGeometry: LandAreasByGeometry,
  ) : Query.Data

  /**
   * Only __typename and id are non-null here; intersects, each element, key, landAreas and each
   * land area may be null, so callers must check every level.
   */
  data class LandAreasByGeometry(
    val __typename: String,
    val intersects: List<Intersect?>?,
  )

  data class Intersect(
    val __typename: String,
    val key: String?,
    val landAreas: List<LandArea?>?,
  )

  data class LandArea(
    val __typename: String,
    val id: String,
  )

  companion object {
    /**
     * ${'$'} writes a literal dollar sign, so $filter reaches the server as a GraphQL variable
     * instead of being read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String =
        "query GetLandAreasByIntersects(${'$'}filter: LandAreaByGeometriesFilter) { landAreasByGeometry(filter: ${'$'}filter) { __typename intersects { __typename key landAreas { __typename id } } } }"
  }
}
