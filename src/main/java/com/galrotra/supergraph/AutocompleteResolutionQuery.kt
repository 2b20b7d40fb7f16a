/*
 * Wraps a GraphQL query that looks up an autocomplete result under an optional filter, holding its
 * operation text, its fixed identifier and its name. The variables adapter writes the filter out,
 * and the response adapter reads the reply into the nested data classes, whose shape follows the
 * selection set. Equality, hashing and the string form depend only on filter. The about and item
 * values carry fields from type conditions on Thing and GenericSearchItem, so those parts are
 * nullable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.AutocompleteResolutionQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.AutocompleteResolutionQuery_VariablesAdapter
import com.galrotra.supergraph.selections.AutocompleteResolutionQuerySelections
import com.galrotra.supergraph.type.AutocompleteResultFilter

class AutocompleteResolutionQuery(
  val filter: Optional<AutocompleteResultFilter?>,
) : Query<AutocompleteResolutionQuery.Data> {
  override fun id(): String = "91fd88f82c5af47d1a5122abe3ff7425989a03abd8460a4ae3f87b649c13153a"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "autocompleteResolution"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variable writing is handed to the variables adapter, and withDefaultValues is passed on
    // unchanged.
    AutocompleteResolutionQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AutocompleteResolutionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(AutocompleteResolutionQuerySelections.__root).build()


  /**
   * Two queries count as equal when their filters are equal, so an identical lookup matches an
   * earlier one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AutocompleteResolutionQuery) return false
    if (filter != other.filter) return false
    return true
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String {
    return "AutocompleteResolutionQuery(filter=$filter)"
  }

  data class Data(
    val autocompleteResult: AutocompleteResult?,
  ) : Query.Data
  data class AutocompleteResult(
    val __typename: String,
    val result: Result?,
  )

  data class Result(
    val __typename: String,
    val about: About?,
    val item: Item?,
  )

  data class About(
    val __typename: String,
    val onThing: OnThing?,
  )

  data class OnThing(
    val id: String,
  )

  data class Item(
    val __typename: String,
    val onGenericSearchItem: OnGenericSearchItem?,
  )

  /**
   * Fields here are present only when the item's type matched GenericSearchItem, and point is read
   * into a geojson Point.
   */
  data class OnGenericSearchItem(
    val id: String,
    val name: String,
    val richPlaceID: String?,
    val point: Point?,
    val onxType: String?,
    val searchScopes: List<SearchScope>?,
  )

  data class SearchScope(
    val __typename: String,
    val slug: String?,
  )

  companion object {
    /**
     * The getter rebuilds the text on each read, and ${'$'} writes a literal dollar sign, so
     * $filter stays a GraphQL variable rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query autocompleteResolution(${'$'}filter: AutocompleteResultFilter) { autocompleteResult(filter: ${'$'}filter) { __typename result { __typename about { __typename ... on Thing { id } } item { __typename ... on GenericSearchItem { id name richPlaceID point onxType searchScopes { __typename slug } } } } } }"
  }
}
