/*
 * Converts the JSON response of UserActionViewedObjectsQuery into its Kotlin classes and back,
 * with one adapter object per nesting level. Parsing descends Data → UserActionsConnection → a
 * list of Edge → optional Node → optional Object, and each level hands the reader to the next
 * through obj(), which wraps the nested object's begin and end. Every fromJson follows the same
 * pattern: nullable locals collect fields as selectName matches them, then the constructor call
 * fills the required fields or raises an error through missingField. Each toJson writes every
 * field name and then its value, in RESPONSE_NAMES order, so nullable fields come out as explicit
 * JSON nulls.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.UserActionViewedObjectsQuery
import com.galrotra.supergraph.type.ActionType
import com.galrotra.supergraph.type.adapter.ActionType_ResponseAdapter
import java.time.ZonedDateTime

internal object UserActionViewedObjectsQuery_ResponseAdapter {
    object Data : Adapter<UserActionViewedObjectsQuery.Data> {
        /**
         * The position of each name in this list is the number matched in fromJson's when
         * branches. Adding, removing or reordering a name means renumbering those branches to
         * match.
         */
        val RESPONSE_NAMES: List<String> = listOf("userActionsConnection")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UserActionViewedObjectsQuery.Data {
            // Starts as null, so a null still here after the loop means the response never
            // contained the field.
            var _userActionsConnection: UserActionViewedObjectsQuery.UserActionsConnection? = null
            // Reads fields until selectName returns something other than a listed index. A field
            // that appears twice is simply reassigned, so its last occurrence wins.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _userActionsConnection = UserActionsConnection.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The elvis on a required field turns an absent key into a missingField error instead
            // of a half-built Data.
            return UserActionViewedObjectsQuery.Data(
                userActionsConnection = _userActionsConnection ?: missingField(reader, "userActionsConnection")
            ) 
        }
        
        /**
         * Mirrors fromJson: each field name is written before its value, because the writer pairs
         * a value with the name written just before it.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserActionViewedObjectsQuery.Data,
        ) {
            writer.name("userActionsConnection")
            UserActionsConnection.obj().toJson(writer, customScalarAdapters, value.userActionsConnection)
        }
    }
    
    object UserActionsConnection : Adapter<UserActionViewedObjectsQuery.UserActionsConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UserActionViewedObjectsQuery.UserActionsConnection {
            var ___typename: String? = null
            var _edges: List<UserActionViewedObjectsQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() expects a JSON array and applies the Edge adapter to each element.
                    // The list itself is required, though an empty array parses to an empty list.
                    1 -> _edges =
                            Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserActionViewedObjectsQuery.UserActionsConnection(
                __typename = ___typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            ) 
        }
        
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserActionViewedObjectsQuery.UserActionsConnection,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Writes edges as a JSON array, one Edge object per element, in list order.
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }
    
    object Edge : Adapter<UserActionViewedObjectsQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UserActionViewedObjectsQuery.Edge {
            var ___typename: String? = null
            var _node: UserActionViewedObjectsQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() accepts a JSON null here, and node gets no missingField below. So
                    // both {"node": null} and a response without "node" yield an Edge with node =
                    // null.
                    1 -> _node = Node.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return UserActionViewedObjectsQuery.Edge(
                __typename = ___typename ?: missingField(reader, "__typename"),
                node = _node
            ) 
        }
        
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserActionViewedObjectsQuery.Edge,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // nullable() writes a JSON null when node is null, so the "node" key is present in the
            // output either way.
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }
    
    object Node : Adapter<UserActionViewedObjectsQuery.Node> {
        val RESPONSE_NAMES: List<String> =
                listOf("__typename", "id", "createdAt", "updatedAt", "actionType", "object")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UserActionViewedObjectsQuery.Node {
            var ___typename: String? = null
            var _id: String? = null
            var _createdAt: ZonedDateTime? = null
            var _updatedAt: ZonedDateTime? = null
            var _actionType: ActionType? = null
            // The JSON key "object" is stored in a backticked property because object is a Kotlin
            // keyword.
            var _object: UserActionViewedObjectsQuery.Object? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // timeAdapter turns the JSON value into a ZonedDateTime. Wrapped in
                    // nullable(), a null timestamp becomes a null field without reaching
                    // timeAdapter.
                    2 -> _createdAt = timeAdapter.nullable().fromJson(reader,
                            customScalarAdapters)
                    3 -> _updatedAt = timeAdapter.nullable().fromJson(reader,
                            customScalarAdapters)
                    // actionType is not wrapped in nullable(), so unlike the timestamps it is
                    // required, and its absence fails in the constructor call below.
                    4 -> _actionType = ActionType_ResponseAdapter.fromJson(reader,
                            customScalarAdapters)
                    5 -> _object = Object.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Of the six fields, __typename, id and actionType are required, while createdAt,
            // updatedAt and object fall back to null when missing.
            return UserActionViewedObjectsQuery.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                createdAt = _createdAt,
                updatedAt = _updatedAt,
                actionType = _actionType ?: missingField(reader, "actionType"),
                `object` = _object
            ) 
        }
        
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserActionViewedObjectsQuery.Node,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("createdAt")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("actionType")
            ActionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.actionType)
            writer.name("object")
            Object.obj().nullable().toJson(writer, customScalarAdapters,
                    value.`object`)
        }
    }
    
    /**
     * This is the innermost level, with only a typename and an id. Both are required, so an object
     * entry without an id fails the whole parse.
     */
    object Object : Adapter<UserActionViewedObjectsQuery.Object> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UserActionViewedObjectsQuery.Object {
            var ___typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserActionViewedObjectsQuery.Object(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id")
            ) 
        }
        
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserActionViewedObjectsQuery.Object,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
