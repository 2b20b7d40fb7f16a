/*
 * Defines a GraphQL query, run through the Apollo Kotlin runtime, that fetches one snow zone by ID
 * with its guides and publisher. The client identifies the operation through id, document and
 * name, writes zoneId with serializeVariables, and parses the reply into Data through adapter,
 * while rootField supplies the compiled selection tree under the data root. Guide and Publisher
 * hold their fields only through the fragment models decoded from the same response objects.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourZonePublisherQueryByIdQuery_ResponseAdapter.Data as ResponseAdapterData
import com.galrotra.supergraph.adapter.SkiTourZonePublisherQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryGuideModel
import com.galrotra.supergraph.fragment.BackcountryPublisherModel
import com.galrotra.supergraph.selections.SkiTourZonePublisherQueryByIdQuerySelections

data class SkiTourZonePublisherQueryByIdQuery(
  val zoneId: String,
) : Query<SkiTourZonePublisherQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the one zoneId variable, which the document declares as ID!, so it is never omitted.
    SkiTourZonePublisherQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
  		.selections(selections = SkiTourZonePublisherQueryByIdQuerySelections.__root)
  		.build()

  /**
   * snowZone is nullable to match the document's field, so callers must handle a zone that is
   * absent for the given ID.
   */
  data class Data(
    val snowZone: SnowZone?,
  ) : Query.Data

  data class SnowZone(
    val __typename: String,
    val id: String,
    val guides: List<Guide>,
    val publisher: Publisher?,
  )

  /**
   * The guide's own fields live in BackcountryGuideModel, which also nests a publisher through
   * BackcountryPublisherModel.
   */
  data class Guide(
    val __typename: String,
    val backcountryGuideModel: BackcountryGuideModel,
  )

  data class Publisher(
    val __typename: String,
    val backcountryPublisherModel: BackcountryPublisherModel,
  )

  companion object {
    const val OPERATION_ID: String =
        "3ccd8ab1683e9a9327bb0e30b946cd89ef270399e2e8d68840f49846688ae507"

    /**
     * The ${'$'} template emits a literal dollar sign so that $zoneId is not read as a Kotlin
     * string template, and both fragment definitions are appended once after the query body.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query SkiTourZonePublisherQueryById(${'$'}zoneId: ID!) { snowZone(id: ${'$'}zoneId) { __typename id guides { __typename ...BackcountryGuideModel } publisher { __typename ...BackcountryPublisherModel } } }  fragment BackcountryPublisherModel on GuidePublisher { __typename id description logo { __typename id contentUrl } name url }  fragment BackcountryGuideModel on Guide { __typename id coverPhoto { __typename contentUrl } description name publisher { __typename ...BackcountryPublisherModel } url }"

    const val OPERATION_NAME: String = "SkiTourZonePublisherQueryById"
  }
}
