/*
 * Defines a GraphQL query that fetches trail-condition preview data for one route, identified by
 * routeId. Apollo sends the text from document(), or the id from id(), and writes routeId as a
 * variable through serializeVariables. It then parses the JSON reply with adapter(), using the
 * field tree from rootField(). The requested connection is limited to `first: 1`, so at most one
 * trail report comes back, and its fields are read through the
 * ActivityDetailsConditionPreviewModel fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ActivityDetailsConditionPreviewQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ActivityDetailsConditionPreviewQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.selections.ActivityDetailsConditionPreviewQuerySelections

/**
 * Data class, so two queries with the same routeId are equal. routeId is non-null because the
 * document declares it as `ID!`.
 */
data class ActivityDetailsConditionPreviewQuery(
  val routeId: String,
) : Query<ActivityDetailsConditionPreviewQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The generated variables adapter writes routeId into the request's variables object.
    ActivityDetailsConditionPreviewQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so it reads a whole JSON object into a Data.
   */
  override fun adapter(): Adapter<Data> = ActivityDetailsConditionPreviewQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
      .selections(ActivityDetailsConditionPreviewQuerySelections.__root)
      .build()

  data class Data(
    val backcountryTrailReportsConnection: BackcountryTrailReportsConnection?,
  ) : Query.Data

  /**
   * __typename comes first because the document selects it before the fragment spread, and the
   * fragment holds the edges and node fields.
   */
  data class BackcountryTrailReportsConnection(
    val __typename: String,
    val activityDetailsConditionPreviewModel: ActivityDetailsConditionPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String =
        "d551b12d390b03227c705f66d97cf45e00d78f7d2d58e621b46d67f7ba1d55d7"

    /**
     * A getter builds the string on each access. `${'$'}` puts a literal dollar sign into the
     * GraphQL variable names, so Kotlin does not treat them as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActivityDetailsConditionPreview(${'$'}routeId: ID!) { backcountryTrailReportsConnection(routeId: ${'$'}routeId, first: 1) { __typename ...ActivityDetailsConditionPreviewModel } }  fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { __typename edges { __typename node { __typename observedOn trailStatus } } }"

    const val OPERATION_NAME: String = "ActivityDetailsConditionPreview"
  }
}
