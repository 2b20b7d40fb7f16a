/*
 * Reads and writes the condition preview fragment as JSON through three nested Apollo adapters,
 * one for each level of the model. The top adapter reads the edges array by wrapping Edge in obj()
 * and list(). Edge reads its node through Node wrapped in obj() and nullable(). Node decodes the
 * date with dateAdapter and the status with the generated enum adapter. Each fromJson collects
 * fields in local variables while selectName yields indices into its RESPONSE_NAMES, then builds
 * the data class. Each toJson emits the same keys in list order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.adapter.BackcountryTrailStatus_ResponseAdapter
import java.time.LocalDate

object ActivityDetailsConditionPreviewModelImpl_ResponseAdapter {
  object ActivityDetailsConditionPreviewModel : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel> {
    /**
     * Indices from selectName refer to this list, so the when branches below depend on its order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel {
      var __typename: String? = null
      var edges: List<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read as a nested object by Edge. If the edges key never appears,
          // edges stays null and missingField fails the read below.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      // Writes edges as a JSON array with each Edge as a nested object, mirroring the read path in
      // fromJson.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge {
      var __typename: String? = null
      var node: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null node into Kotlin null. A node key that never appears also
          // leaves node null, because it has no missingField check.
          1 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "observedOn", "trailStatus")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node {
      var __typename: String? = null
      var observedOn: LocalDate? = null
      var trailStatus: BackcountryTrailStatus? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null date before dateAdapter is reached, so
          // dateAdapter only handles present values.
          1 -> observedOn = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The trail status is decoded by the type-level enum adapter, wrapped the same way, so a
          // JSON null stays null.
          2 -> trailStatus = BackcountryTrailStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required for a node; observedOn and trailStatus stay null when their
      // keys are absent.
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        observedOn = observedOn,
        trailStatus = trailStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("observedOn")
      // Writes the date through the same dateAdapter used for reading, so the written format
      // matches the format that fromJson accepts.
      dateAdapter.nullable().toJson(writer, customScalarAdapters, value.observedOn)
      writer.name("trailStatus")
      BackcountryTrailStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.trailStatus)
    }
  }
}
