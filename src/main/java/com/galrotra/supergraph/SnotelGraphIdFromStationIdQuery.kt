/*
 * Defines a GraphQL query that lists snowTelemetrySites matching an optional
 * SnowTelemetrySiteFilter and returns each site's id with its siteNumber, name and stationId. The
 * filter is the only variable: serializeVariables passes it to the variables adapter, and
 * adapter() parses the response into Data holding a list of SnowTelemetrySite values. id(),
 * document() and name() return companion-object constants, and rootField() describes the selection
 * tree for the response root.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.SnotelGraphIdFromStationIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnotelGraphIdFromStationIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnotelGraphIdFromStationIdQuerySelections
import com.galrotra.supergraph.type.SnowTelemetrySiteFilter

/**
 * equals and hashCode below compare nothing but filter, so two instances are interchangeable
 * exactly when their filter Optionals are equal.
 */
class SnotelGraphIdFromStationIdQuery(
  val filter: Optional<SnowTelemetrySiteFilter?>,
) : Query<SnotelGraphIdFromStationIdQuery.Data> {
  /**
   * Only __typename and id are non-null, so callers must handle a missing siteNumber, name or
   * stationId even for a site the filter matched.
   */
  class SnowTelemetrySite(
    val __typename: String,
    val id: String,
    val siteNumber: Int?,
    val name: String?,
    val stationId: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is SnowTelemetrySite &&
        this.__typename == other.__typename &&
        this.id == other.id &&
        this.siteNumber == other.siteNumber &&
        this.name == other.name &&
        this.stationId == other.stationId
    }

    /**
     * When siteNumber, name and stationId are all null, each adds 0, and the result is
     * (__typename.hashCode() * 31 + id.hashCode()) * 29791, which is 31 cubed.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + id.hashCode()
      result = (result * 31) + (siteNumber?.hashCode() ?: 0)
      result = (result * 31) + (name?.hashCode() ?: 0)
      result = (result * 31) + (stationId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "SnowTelemetrySite(__typename=$__typename, id=$id, siteNumber=$siteNumber, name=$name, stationId=$stationId)"
  }

  /**
   * Both the list and its elements are non-null, so a filter that matches no site yields an empty
   * list rather than null.
   */
  class Data(
    val snowTelemetrySites: List<SnowTelemetrySite>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Data &&
        this.snowTelemetrySites == other.snowTelemetrySites
    }

    override fun hashCode(): Int = snowTelemetrySites.hashCode()

    override fun toString(): String = "Data(snowTelemetrySites=$snowTelemetrySites)"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SnotelGraphIdFromStationIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnotelGraphIdFromStationIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(SnotelGraphIdFromStationIdQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is SnotelGraphIdFromStationIdQuery &&
      this.filter == other.filter
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String = "SnotelGraphIdFromStationIdQuery(filter=$filter)"

  companion object {
    /**
     * Fixed operation identifier returned by id().
     */
    const val OPERATION_ID: String = "305640e9b6748c5ea53605495d8f251eb53a784e7338ecf2093a5d6ebee2b6ab"

    val OPERATION_DOCUMENT: String
      get() = "query snotelGraphIdFromStationId(\$filter: SnowTelemetrySiteFilter) { snowTelemetrySites(filter: \$filter) { __typename id siteNumber name stationId } }"

    const val OPERATION_NAME: String = "snotelGraphIdFromStationId"
  }
}
