/*
 * Defines an Apollo GraphQL query that looks up offroad trail details for one trail id. The single
 * required id is written by the variables adapter, and the query text inserts it into an inline
 * filter with limit 1. adapter() parses the response into Data, which holds a list of OffroadTrail
 * entries, and each entry wraps the OffroadTrailDetails fragment. Equality and hashing depend only
 * on id, so two queries built with the same id are equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadTrailDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadTrailDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.OffroadTrailDetails
import com.galrotra.supergraph.selections.OffroadTrailDetailsByIdQuerySelections

class OffroadTrailDetailsByIdQuery(
  val id: String,
) : Query<OffroadTrailDetailsByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates writing the id variable to the variables adapter and passes withDefaultValues
    // through unchanged.
    OffroadTrailDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OffroadTrailDetailsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root is typed as the schema Query type and carries the selections used to walk the
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(OffroadTrailDetailsByIdQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as OffroadTrailDetailsByIdQuery

    // id is the only field compared, so equality follows from it alone.
    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    return result
  }

  override fun toString(): String =
      "OffroadTrailDetailsByIdQuery(id=$id)"

  /**
   * The query asks for at most one trail, but the list can still be empty, so callers should not
   * assume it has a first element.
   */
  class Data(
    val offroadTrails: List<OffroadTrail>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Data

      if (offroadTrails != other.offroadTrails) return false

      return true
    }

    override fun hashCode(): Int {
      var result = offroadTrails.hashCode()
      return result
    }

    override fun toString(): String =
        "Data(offroadTrails=$offroadTrails)"
  }

  class OffroadTrail(
    val __typename: String,
    val offroadTrailDetails: OffroadTrailDetails,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as OffroadTrail

      if (__typename != other.__typename) return false
      if (offroadTrailDetails != other.offroadTrailDetails) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Combines the two fields that equals compares, using a multiplier of 31.
      result = 31 * result + offroadTrailDetails.hashCode()
      return result
    }

    override fun toString(): String =
        "OffroadTrail(__typename=$__typename, offroadTrailDetails=$offroadTrailDetails)"
  }

  companion object {
    const val OPERATION_ID: String =
        "ae21867f598106fbea1aa732ccd5c207cc4fda44706e15099c4b0c709ac49b89"

    /**
     * Both fragments are included because OffroadTrailDetails spreads OffroadTrailBase; leaving
     * either one out would make the query text invalid. ${'$'} produces a literal dollar sign for
     * $id.
     */
    val OPERATION_DOCUMENT: String = "query OffroadTrailDetailsById(${'$'}id: ID!) { offroadTrails(filter: { id: ${'$'}id } , limit: 1) { __typename ...OffroadTrailDetails } }  fragment OffroadTrailBase on OffroadTrail { __typename id name motorizedWidthClasses motorizedWidthClassesNotAllowed }  fragment OffroadTrailDetails on OffroadTrail { __typename ...OffroadTrailBase reference length primarySurface access motorizedOpenDays description needToKnow legalRestrictions { __typename name } trailSystemName managingEntity url }"

    /**
     * Must match the operation name in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "OffroadTrailDetailsById"
  }
}
