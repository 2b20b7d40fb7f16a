/*
 * Converts the JSON response of RouteWithCommentsQuery to and from its Kotlin model, with one
 * adapter object per nested selection. Reading descends from Data to RoutesConnection, then to the
 * list of Edge objects, then to Node, where the node's __typename decides whether the BikeRoute
 * branch, the HikeRoute branch or both are parsed. Each branch's comments object is then handed to
 * the shared CommentConnection fragment adapter. Node and both comments adapters read one object
 * twice: first for their own keys, then again after reader.rewind(). Rewinding works only because
 * their callers wrap them with obj(true), which buffers the object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.RouteWithCommentsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantUnitReturnType", "CascadeIf", "RedundantNullableReturnType")
/**
 * Groups the adapters; apart from their constant RESPONSE_NAMES lists they hold no fields, so each
 * call depends only on its reader or writer arguments.
 */
object RouteWithCommentsQuery_ResponseAdapter {
    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.Data]
     */
    object Data : Adapter<RouteWithCommentsQuery.Data> {
        /**
         * routesConnection stays null when the key never appears, because unlike the other
         * adapters this one does not call missingField for it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Data {
            var routesConnection: RouteWithCommentsQuery.RoutesConnection? = null
            loop@while (true) {
                // selectName yields the position of the current key in RESPONSE_NAMES, so 0 means
                // routesConnection; any other result ends the loop and the object is considered
                // done.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads the surrounding braces around RoutesConnection's fields, and
                    // nullable() lets a JSON null become a null field.
                    0 -> routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return RouteWithCommentsQuery.Data(
                routesConnection = routesConnection
            )
        }

        /**
         * The when branches match keys by their index here, so reordering this list changes which
         * branch handles which key.
         */
        val RESPONSE_NAMES: List<String> = listOf("routesConnection")

        /**
         * The key is always written, and a null routesConnection is written as JSON null through
         * the nullable() wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Data) {
            writer.name("routesConnection")
            RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.RoutesConnection]
     */
    object RoutesConnection : Adapter<RouteWithCommentsQuery.RoutesConnection> {
        /**
         * Both __typename and edges are required: if either is not seen before the loop ends,
         * missingField throws instead of returning a partial model.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.RoutesConnection {
            var __typename: String? = null
            var edges: List<RouteWithCommentsQuery.Edge>? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() applies the Edge object adapter to each array element in order, so an
                    // empty array yields an empty list.
                    1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return RouteWithCommentsQuery.RoutesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = edges ?: missingField(reader, "edges")
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.RoutesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.Edge]
     */
    object Edge : Adapter<RouteWithCommentsQuery.Edge> {
        /**
         * Only __typename is required here; node may be absent or null and is then left null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Edge {
            var __typename: String? = null
            var node: RouteWithCommentsQuery.Node? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole node object so Node.fromJson can rewind it and
                    // parse it again for the inline fragments.
                    1 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return RouteWithCommentsQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = node
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.Node]
     */
    object Node : Adapter<RouteWithCommentsQuery.Node> {
        /**
         * The first pass collects only __typename and id; the type-specific fields are read by the
         * fragment adapters on later passes over the same buffered object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Node {
            var __typename: String? = null
            var id: String? = null
            var onBikeRoute: RouteWithCommentsQuery.OnBikeRoute? = null
            var onHikeRoute: RouteWithCommentsQuery.OnHikeRoute? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The type conditions below need __typename, so its absence fails here with an
            // IllegalStateException rather than through missingField.
            check(__typename != null) {
                "__typename was not found"
            }

            // The inline fragments re-read the whole object from the start
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              // Each matching branch rewinds to the start of the buffered node; for example, with
              // __typename "BikeRoute" this branch sets onBikeRoute while onHikeRoute stays null.
              reader.rewind()
              onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            // This condition is checked on its own, not as an else of the BikeRoute one, and its
            // rewind starts again from the object's beginning whatever the previous pass consumed.
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              reader.rewind()
              onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            // id is required here even though the fragment adapters read it again for their own
            // models.
            return RouteWithCommentsQuery.Node(
                __typename = __typename,
                id = id ?: missingField(reader, "id"),
                onBikeRoute = onBikeRoute,
                onHikeRoute = onHikeRoute
            )
        }

        /**
         * Only the keys common to every node type are listed; fragment keys are matched by the
         * fragment adapters' own lists.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        /**
         * Writes the common keys, then lets each non-null fragment adapter append its keys into
         * the same JSON object; a null fragment writes nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            if (value.onBikeRoute != null) {
                OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.OnBikeRoute]
     */
    object OnBikeRoute : Adapter<RouteWithCommentsQuery.OnBikeRoute> {
        /**
         * Runs after Node has rewound the buffered node object, so it reads from the node's first
         * key onward.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.OnBikeRoute {
            var id: String? = null
            var commentsConnection: RouteWithCommentsQuery.CommentsConnection? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the comments object because CommentsConnection.fromJson
                    // rewinds it before calling the fragment adapter.
                    1 -> commentsConnection = CommentsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id must be present in the rewound object or missingField throws; commentsConnection
            // may stay null.
            return RouteWithCommentsQuery.OnBikeRoute(
                id = id ?: missingField(reader, "id"),
                commentsConnection = commentsConnection
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("id", "commentsConnection")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.OnBikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("commentsConnection")
            CommentsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.CommentsConnection]
     */
    object CommentsConnection : Adapter<RouteWithCommentsQuery.CommentsConnection> {
        /**
         * Reads __typename on a first pass, then rewinds and gives the whole object to the
         * CommentConnection fragment adapter, whose result becomes the commentConnection field.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.CommentsConnection {
            var __typename: String? = null

            // __typename is the only entry in RESPONSE_NAMES, so the loop continues only while
            // selectName returns 0 and stops at the first other result.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment adapter re-reads the whole object from the start
            reader.rewind()
            val commentsConnection = com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader, customScalarAdapters)
            // __typename is still required: missingField throws if the first pass never matched
            // it.
            return RouteWithCommentsQuery.CommentsConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                commentConnection = commentsConnection
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The fragment's keys are written straight after __typename into the same JSON object,
         * with no key of their own wrapping them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.CommentsConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters, value.commentConnection)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.OnHikeRoute]
     */
    object OnHikeRoute : Adapter<RouteWithCommentsQuery.OnHikeRoute> {
        /**
         * Works like OnBikeRoute but builds the HikeRoute model, whose comments use the
         * CommentsConnection1 type and adapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.OnHikeRoute {
            var id: String? = null
            var commentsConnection: RouteWithCommentsQuery.CommentsConnection1? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // As in the BikeRoute branch, obj(true) is needed because
                    // CommentsConnection1.fromJson rewinds the object.
                    1 -> commentsConnection = CommentsConnection1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return RouteWithCommentsQuery.OnHikeRoute(
                id = id ?: missingField(reader, "id"),
                commentsConnection = commentsConnection
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("id", "commentsConnection")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.OnHikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("commentsConnection")
            CommentsConnection1.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
        }
    }

    /**
     * @see [com.galrotra.supergraph.RouteWithCommentsQuery.CommentsConnection1]
     */
    object CommentsConnection1 : Adapter<RouteWithCommentsQuery.CommentsConnection1> {
        /**
         * Same two-pass read as CommentsConnection, producing the HikeRoute branch's
         * CommentsConnection1 model from the same fragment adapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.CommentsConnection1 {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment adapter re-reads the whole object from the start
            reader.rewind()
            // The reader was rewound just above, so the fragment adapter sees every key of the
            // comments object, including __typename.
            val commentsConnection = com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader, customScalarAdapters)
            return RouteWithCommentsQuery.CommentsConnection1(
                __typename = __typename ?: missingField(reader, "__typename"),
                commentConnection = commentsConnection
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Mirrors CommentsConnection.toJson: __typename first, then the fragment's keys in the
         * same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.CommentsConnection1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters, value.commentConnection)
        }
    }
}
