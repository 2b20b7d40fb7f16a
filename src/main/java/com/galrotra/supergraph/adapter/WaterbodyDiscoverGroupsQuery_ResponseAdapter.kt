/*
 * Converts the waterbody discovery response between JSON and model classes for three independent
 * connections: abundantWalleye, abundantPanfish and trophyWalleye. Every connection follows the
 * same chain: a connection object with a required edges list, edges with an optional node, and
 * nodes whose __typename decides whether a Lake branch is parsed. The Lake branch keeps no key
 * itself but rewinds the buffered node and hands the whole object to the LakePreviewFragment
 * adapter. The three chains use distinct adapter objects and model types, suffixed with nothing, 1
 * and 2, with identical logic, so a change to one does not reach the others. Writing walks the
 * same chain, nesting objects through obj wrappers.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery

object WaterbodyDiscoverGroupsQuery_ResponseAdapter {

    /**
     * OnLake is the Lake-only branch of a node in the abundantWalleye chain and holds nothing but
     * the parsed LakePreviewFragment.
     */
    object OnLake : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake {
            // With an empty RESPONSE_NAMES no index can match, so the loop stores nothing and
            // always ends through else.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // Rewinding to the object's start lets the fragment adapter see every key of the node,
            // including __typename already read by Node. This relies on Edge having buffered the
            // node with obj(true).
            reader.rewind()
            val _lakePreviewFragment = LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake(
                lakePreviewFragment = _lakePreviewFragment
            )
        }

        /**
         * This adapter adds no keys of its own. The fragment adapter writes straight into the node
         * object that Node.toJson is filling.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake) {
            LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.toJson(writer, customScalarAdapters, value.lakePreviewFragment)
        }
    }

    /**
     * Node reads only __typename and derives the optional Lake branch from it.
     */
    object Node : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // onLake stays null unless the Lake check below passes.
            var _onLake: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake? = null
            // possibleTypes("Lake") passes when __typename is Lake. For example, a typename of
            // Lake fills onLake, while a typename of River leaves it null. falseVariables and
            // deferredFragmentIdentifiers come from the scalar adapters.
            if (possibleTypes("Lake").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The reader has already moved past __typename, so it must return to the object's
                // start before OnLake parses the same object.
                reader.rewind()
                _onLake = OnLake.fromJson(reader, customScalarAdapters)
            }

            // __typename is required. If the key was absent, missingField throws here, after the
            // Lake check has already run with a null typename.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                onLake = _onLake
            )
        }

        /**
         * __typename is always written first, so the branch's keys follow it in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // A node whose onLake is null is written as just its __typename. Otherwise the lake
            // fragment's keys follow inside the same object.
            if (value.onLake != null) {
                OnLake.toJson(writer, customScalarAdapters, value.onLake)
            }
        }
    }

    /**
     * Edge wraps one optional node of the abundantWalleye connection.
     */
    object Edge : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so Node and OnLake can rewind into it. A
                    // JSON null node gives null rather than an error.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // node has no missingField fallback, so an absent node key also yields null.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // The same buffered, nullable wrapper writes the node, or a JSON null when there is
            // none.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * AbundantWalleye is the first connection: a typename plus the list of its edges.
     */
    object AbundantWalleye : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantWalleye> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantWalleye {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Edges are read with the unbuffered obj() because Edge never rewinds. An
                    // empty array gives an empty list.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both keys are required here, unlike node one level down, so a response without edges
            // throws through missingField.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantWalleye(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantWalleye) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Each edge is written as its own object by the obj() wrapper, in list order.
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * OnLake1 repeats OnLake for the abundantPanfish chain: an empty name list, a rewind and the
     * LakePreviewFragment parse.
     */
    object OnLake1 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake1> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake1 {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // As in OnLake, this rewind depends on the buffering done by Edge1 through obj(true).
            reader.rewind()
            val _lakePreviewFragment = LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake1(
                lakePreviewFragment = _lakePreviewFragment
            )
        }

        /**
         * Adds only the fragment's keys, into the object Node1.toJson has already started.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake1) {
            LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.toJson(writer, customScalarAdapters, value.lakePreviewFragment)
        }
    }

    /**
     * Node1 applies the same Lake check as Node but stores its branch as OnLake1.
     */
    object Node1 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Null unless the node's typename is Lake.
            var _onLake: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake1? = null
            // When the check fails the reader is not rewound, and none of the node's keys beyond
            // __typename reach the model.
            if (possibleTypes("Lake").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onLake = OnLake1.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node1(
                __typename = __typename ?: missingField(reader, "__typename"),
                onLake = _onLake
            )
        }

        /**
         * Writes __typename, then the OnLake1 keys only when that branch is present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onLake != null) {
                OnLake1.toJson(writer, customScalarAdapters, value.onLake)
            }
        }
    }

    /**
     * Edge1 is the abundantPanfish counterpart of Edge, with an optional Node1.
     */
    object Edge1 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge1 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered so Node1 and OnLake1 can rewind, and nullable so a JSON null node
                    // is accepted.
                    1 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent or null node both give null, and only __typename is enforced.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge1(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * AbundantPanfish is the second connection, built from the 1-suffixed adapters.
     */
    object AbundantPanfish : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantPanfish> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantPanfish {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Edge1 does not rewind, so the elements need no buffering.
                    1 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As with AbundantWalleye, a missing __typename or edges key throws.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantPanfish(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantPanfish) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * OnLake2 repeats OnLake for the trophyWalleye chain.
     */
    object OnLake2 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake2> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake2 {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // The rewind needs the buffering supplied by Edge2 through obj(true).
            reader.rewind()
            val _lakePreviewFragment = LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake2(
                lakePreviewFragment = _lakePreviewFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake2) {
            LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.toJson(writer, customScalarAdapters, value.lakePreviewFragment)
        }
    }

    /**
     * Node2 runs the Lake check for trophyWalleye nodes and stores its branch as OnLake2.
     */
    object Node2 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node2> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onLake: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.OnLake2? = null
            // Only a Lake typename triggers the rewind and the OnLake2 parse.
            if (possibleTypes("Lake").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onLake = OnLake2.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node2(
                __typename = __typename ?: missingField(reader, "__typename"),
                onLake = _onLake
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onLake != null) {
                OnLake2.toJson(writer, customScalarAdapters, value.onLake)
            }
        }
    }

    /**
     * Edge2 is the trophyWalleye counterpart of Edge, with an optional Node2.
     */
    object Edge2 : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge2> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge2 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Node2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The buffered, nullable wrapper lets Node2 rewind and accepts a JSON null
                    // node.
                    1 -> _node = Node2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge2(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * TrophyWalleye is the third connection, built from the 2-suffixed adapters.
     */
    object TrophyWalleye : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.TrophyWalleye> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.TrophyWalleye {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Edge2>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Read unbuffered, since Edge2 never rewinds.
                    1 -> _edges = Edge2.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and edges are both required for this connection too.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.TrophyWalleye(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.TrophyWalleye) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge2.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Data holds the three connections, each nullable and none required.
     */
    object Data : Adapter<com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("abundantWalleye", "abundantPanfish", "trophyWalleye")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Data {
            var _abundantWalleye: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantWalleye? = null
            var _abundantPanfish: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.AbundantPanfish? = null
            var _trophyWalleye: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.TrophyWalleye? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each connection is read through obj() and nullable(), so a JSON null keeps
                    // that property null without affecting the other two.
                    0 -> _abundantWalleye = AbundantWalleye.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _abundantPanfish = AbundantPanfish.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _trophyWalleye = TrophyWalleye.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // There is no missingField check, so a response lacking all three keys still yields a
            // Data with three nulls.
            return com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Data(
                abundantWalleye = _abundantWalleye,
                abundantPanfish = _abundantPanfish,
                trophyWalleye = _trophyWalleye
            )
        }

        /**
         * All three keys are always written, with JSON null for absent connections. An absent key
         * read in therefore comes back out as an explicit null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.WaterbodyDiscoverGroupsQuery.Data) {
            writer.name("abundantWalleye")
            AbundantWalleye.obj().nullable().toJson(writer, customScalarAdapters, value.abundantWalleye)
            writer.name("abundantPanfish")
            AbundantPanfish.obj().nullable().toJson(writer, customScalarAdapters, value.abundantPanfish)
            writer.name("trophyWalleye")
            TrophyWalleye.obj().nullable().toJson(writer, customScalarAdapters, value.trophyWalleye)
        }
    }
}

