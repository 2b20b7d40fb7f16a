/*
 * Describes a GraphQL query that fetches tooltips, with includeSeen and an optional setupSelection
 * as variables. serializeVariables writes the constructor values as JSON variables, and the
 * operation is sent as document() or the fixed id(). adapter() reads the response into Data, which
 * holds a list of Tooltip. rootField() gives the same field tree as a selection structure.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TooltipBubblesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TooltipBubblesQuery_VariablesAdapter
import com.galrotra.supergraph.selections.TooltipBubblesQuerySelections

data class TooltipBubblesQuery(
  val includeSeen: Boolean,
  val setupSelection: Optional<List<String>?>
) : Query<TooltipBubblesQuery.Data> {
  override fun id(): String = "7072d51bf6bf118872b770270aeb1fb3b50275f35ac94abae3c3d7cd6154787b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "TooltipBubblesQuery"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    TooltipBubblesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TooltipBubblesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Query.type).selections(TooltipBubblesQuerySelections.__root).build()

  data class Data(
    val tooltips: List<Tooltip>
  ) : Query.Data

  data class Tooltip(
    val __typename: String,
    val id: String,
    val name: String,
    val description: String,
    val title: String?,
    val dismiss: Boolean,
    val ctaText: String?,
    val analyticEventName: String
  )

  companion object {
    /**
     * Built on each read; the backslashes keep every dollar sign literal so Kotlin does not
     * interpolate the GraphQL variables.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TooltipBubblesQuery(\$includeSeen: Boolean!, \$setupSelection: [String]) { tooltips(includeSeen: \$includeSeen, setupSelection: \$setupSelection) { __typename id name description title dismiss ctaText analyticEventName } }"
  }
}
