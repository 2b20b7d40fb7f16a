/*
 * Converts the JSON response of RouteReviewDataByIdentifiersQuery into its model objects and
 * writes those objects back out as JSON. The adapters nest the same way the response does: Data
 * reads RoutesConnection, which reads a list of Edge, each Edge reads a Node, and a Node may carry
 * OnBikeRoute or OnHikeRoute data, which in turn read CommunityQualityRating or
 * CommunityQualityRating1. Every fromJson gathers fields into local variables in whatever order
 * they arrive, then builds the model, failing through missingField when a required field never
 * appeared. Node is the only reader that needs a rewindable stream, so Edge hands it a buffered
 * reader.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery

/**
 * Holds one stateless adapter per selection set, so callers can share them freely and nest them
 * through obj(), nullable() and list().
 */
object RouteReviewDataByIdentifiersQuery_ResponseAdapter {
  /**
   * Serves the communityQualityRating selection inside the BikeRoute fragment;
   * CommunityQualityRating1 below reads the same four fields for the HikeRoute fragment.
   */
  object CommunityQualityRating : Adapter<RouteReviewDataByIdentifiersQuery.CommunityQualityRating> {
      /**
       * A name's position in this list is the index that selectName returns, so reordering the
       * list without also reordering the when branches would store values in the wrong variables.
       */
      val RESPONSE_NAMES = listOf(
          "__typename",
          "id",
          "ratingCount",
          "ratingValue"
      )

      /**
       * Fields that are absent from the JSON stay null; only __typename and id are required, while
       * ratingCount and ratingValue may be missing or JSON null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.CommunityQualityRating {
          var __typename: String? = null
          var id: String? = null
          var ratingCount: Int? = null
          var ratingValue: Double? = null

          // Fields can arrive in any order; the else branch ends the loop once selectName yields
          // no index from RESPONSE_NAMES, which happens at the end of the object.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              3 -> ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // For example, an object such as {"__typename":"X","ratingValue":4.5} with no id throws
          // at the id check, even though both rating fields are optional.
          return RouteReviewDataByIdentifiersQuery.CommunityQualityRating(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            ratingCount = ratingCount,
            ratingValue = ratingValue
          )
      }

      /**
       * Only the fields are written here; the obj() wrapper that callers use opens and closes the
       * surrounding JSON object.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.CommunityQualityRating) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("ratingCount")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)

          writer.name("ratingValue")
          NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
      }
  }

  /**
   * Has the same shape and rules as CommunityQualityRating but builds the separate model type that
   * OnHikeRoute refers to.
   */
  object CommunityQualityRating1 : Adapter<RouteReviewDataByIdentifiersQuery.CommunityQualityRating1> {
    val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "ratingCount",
        "ratingValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteReviewDataByIdentifiersQuery.CommunityQualityRating1 {
      var __typename: String? = null
      var id: String? = null
      var ratingCount: Int? = null
      var ratingValue: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RouteReviewDataByIdentifiersQuery.CommunityQualityRating1(
          __typename = __typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          ratingCount = ratingCount,
          ratingValue = ratingValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RouteReviewDataByIdentifiersQuery.CommunityQualityRating1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)

      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
    }
  }

  /**
   * Top-level adapter for the query's data object, which holds a single field.
   */
  object Data : Adapter<RouteReviewDataByIdentifiersQuery.Data> {
      val RESPONSE_NAMES = listOf(
          "routesConnection"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.Data {
          var routesConnection: RouteReviewDataByIdentifiersQuery.RoutesConnection? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // If routesConnection is JSON null or absent, the result is null rather than an
              // error, so Data can always be built.
              0 -> routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return RouteReviewDataByIdentifiersQuery.Data(
            routesConnection = routesConnection
          )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.Data) {
          writer.name("routesConnection")
          RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
      }
  }

  /**
   * One element of the edges list; node may be null, while __typename is required.
   */
  object Edge : Adapter<RouteReviewDataByIdentifiersQuery.Edge> {
      val RESPONSE_NAMES = listOf(
          "__typename",
          "node"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.Edge {
          var __typename: String? = null
          var node: RouteReviewDataByIdentifiersQuery.Node? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // Passing true to obj buffers the node object, which is what allows Node.fromJson to
              // call reader.rewind and read the same fields again for each matching fragment.
              1 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return RouteReviewDataByIdentifiersQuery.Edge(
            __typename = __typename ?: missingField(reader, "__typename"),
            node = node
          )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.Edge) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("node")
          // The same buffered wrapper is used when writing, which keeps Node's fragment fields
          // inside the single node object.
          Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      }
  }

  /**
   * Reads the shared fields first, then decides from __typename which type-specific fragments to
   * parse.
   */
  object Node : Adapter<RouteReviewDataByIdentifiersQuery.Node> {
    val RESPONSE_NAMES = listOf(
        "__typename",
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteReviewDataByIdentifiersQuery.Node {
      var __typename: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment checks below depend on __typename, so a node without it fails at this point
      // with an IllegalStateException instead of producing a node with no fragments.
      check(__typename != null) { "__typename was not found" }

      // The reader is buffered, so it is rewound to parse each matching inline fragment
      var on_BikeRoute: RouteReviewDataByIdentifiersQuery.OnBikeRoute? = null
      // The condition here is only a type check, so the result depends on __typename alone; for a
      // node with __typename "BikeRoute", this branch rewinds and parses OnBikeRoute, while the
      // HikeRoute branch is skipped.
      if (possibleTypes(
          "BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        on_BikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }

      var on_HikeRoute: RouteReviewDataByIdentifiersQuery.OnHikeRoute? = null
      // For __typename "HikeRoute", only this branch runs, so onBikeRoute stays null and
      // onHikeRoute is filled; a type matching neither leaves both fragments null.
      if (possibleTypes(
          "HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        on_HikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }

      // __typename needs no missingField fallback here because the check above has already proved
      // it is non-null.
      return RouteReviewDataByIdentifiersQuery.Node(
          __typename = __typename,
          id = id ?: missingField(reader, "id"),
          onBikeRoute = on_BikeRoute,
          onHikeRoute = on_HikeRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RouteReviewDataByIdentifiersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // Fragment fields are written into the same object without a field name of their own,
      // mirroring how they were read from the one node object.
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
    }
  }

  /**
   * Reads the BikeRoute-specific fields; it is called on a rewound reader, so it sees the node's
   * __typename too but skips it because that name is not in this list.
   */
  object OnBikeRoute : Adapter<RouteReviewDataByIdentifiersQuery.OnBikeRoute> {
    val RESPONSE_NAMES = listOf(
        "id",
        "communityQualityRating",
        "localExpertQualityRating"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteReviewDataByIdentifiersQuery.OnBikeRoute {
      var id: String? = null
      var communityQualityRating: RouteReviewDataByIdentifiersQuery.CommunityQualityRating? = null
      var localExpertQualityRating: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A missing or JSON null rating object yields null, while a present object must still
          // contain __typename and id.
          1 -> communityQualityRating = CommunityQualityRating.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RouteReviewDataByIdentifiersQuery.OnBikeRoute(
          id = id ?: missingField(reader, "id"),
          communityQualityRating = communityQualityRating,
          localExpertQualityRating = localExpertQualityRating
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RouteReviewDataByIdentifiersQuery.OnBikeRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("communityQualityRating")
      CommunityQualityRating.obj().nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)

      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
    }
  }

  /**
   * Mirrors OnBikeRoute for HikeRoute nodes, differing only in using CommunityQualityRating1 for
   * the nested rating.
   */
  object OnHikeRoute : Adapter<RouteReviewDataByIdentifiersQuery.OnHikeRoute> {
    val RESPONSE_NAMES = listOf(
        "id",
        "communityQualityRating",
        "localExpertQualityRating"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteReviewDataByIdentifiersQuery.OnHikeRoute {
      var id: String? = null
      var communityQualityRating: RouteReviewDataByIdentifiersQuery.CommunityQualityRating1? = null
      var localExpertQualityRating: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses CommunityQualityRating1 so that the model type matches the one declared for the
          // HikeRoute fragment.
          1 -> communityQualityRating = CommunityQualityRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RouteReviewDataByIdentifiersQuery.OnHikeRoute(
          id = id ?: missingField(reader, "id"),
          communityQualityRating = communityQualityRating,
          localExpertQualityRating = localExpertQualityRating
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RouteReviewDataByIdentifiersQuery.OnHikeRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("communityQualityRating")
      CommunityQualityRating1.obj().nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)

      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
    }
  }

  /**
   * Wraps the list of edges; both of its fields are required.
   */
  object RoutesConnection : Adapter<RouteReviewDataByIdentifiersQuery.RoutesConnection> {
      val RESPONSE_NAMES = listOf(
          "__typename",
          "edges"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.RoutesConnection {
          var __typename: String? = null
          var edges: List<RouteReviewDataByIdentifiersQuery.Edge>? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // The list itself and each of its elements are non-null, so a JSON null edge or a
              // null edges value fails while parsing instead of producing a null entry.
              1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // An empty edges array is accepted and yields an empty list; only an absent edges field
          // reaches missingField.
          return RouteReviewDataByIdentifiersQuery.RoutesConnection(
            __typename = __typename ?: missingField(reader, "__typename"),
            edges = edges ?: missingField(reader, "edges")
          )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.RoutesConnection) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("edges")
          // Each edge is written through the same obj() wrapper that is used when reading, so
          // every element becomes its own JSON object.
          Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      }
  }
}
