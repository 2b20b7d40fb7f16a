/*
 * Converts the CommentConnection fragment between JSON and its Kotlin model classes, using one
 * adapter object for each nested type. Parsing starts at CommentConnection, which reads a list of
 * Edge objects and a PageInfo. Each Edge may hold a Node, whose Author may also carry
 * AdventureProjectProfile fields that OnAdventureProjectProfile reads. Each fromJson collects
 * fields in whatever order they arrive into nullable locals, then requires the mandatory ones
 * before building the model. Each toJson writes the names of its RESPONSE_NAMES in that order, and
 * the CustomScalarAdapters passed in supplies the FormattedString and URL scalar adapters and the
 * flags for the type check in Author.
 */
package com.galrotra.supergraph.fragment

import com.galrotra.core.supergraph.adapters.timeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.URL
import java.time.ZonedDateTime

object CommentConnectionImpl_ResponseAdapter {
  object CommentConnection : Adapter<com.galrotra.supergraph.fragment.CommentConnection> {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection {
      var __typename: String? = null
      var edges: List<com.galrotra.supergraph.fragment.CommentConnection.Edge>? = null
      var pageInfo: com.galrotra.supergraph.fragment.CommentConnection.PageInfo? = null
      while (true) {
        // selectName gives the position of the next matching field in RESPONSE_NAMES, and any
        // other value ends the loop, so keys may arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the Edge adapter read one JSON object, and list() applies that to each
          // array element.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          2 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally, so after these checks the compiler treats the locals
      // as non-null for the constructor call; a response without edges fails here rather than
      // becoming an empty list.
      if (__typename == null) missingField(reader, "__typename")
      if (edges == null) missingField(reader, "edges")
      if (pageInfo == null) missingField(reader, "pageInfo")
      return com.galrotra.supergraph.fragment.CommentConnection(
        __typename,edges,pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      // Each value goes through the same adapter chain fromJson uses, so obj() opens and closes
      // every edge object and the pageInfo object.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Edge {
      var __typename: String? = null
      var node: com.galrotra.supergraph.fragment.CommentConnection.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // node is optional: nullable() accepts a JSON null and there is no check after the loop,
          // so an edge with "node": null parses with node = null.
          1 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      return com.galrotra.supergraph.fragment.CommentConnection.Edge(
        __typename,node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "author", "comment", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Node {
      var __typename: String? = null
      var id: String? = null
      var author: com.galrotra.supergraph.fragment.CommentConnection.Author? = null
      var comment: String? = null
      var createdAt: ZonedDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the author object, which is what lets Author.fromJson call
          // reader.rewind() and read the same fields a second time.
          2 -> author = Author.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // comment is a FormattedString scalar, decoded as a String by the adapter the caller
          // registered in customScalarAdapters for that type.
          3 -> comment = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
          // timeAdapter turns createdAt into a ZonedDateTime; a null value leaves createdAt null.
          4 -> createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required here; author, comment and createdAt stay null when
      // they are absent or null.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      return com.galrotra.supergraph.fragment.CommentConnection.Node(
        __typename,id,author,comment,createdAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("author")
      Author.obj(true).nullable().toJson(writer, customScalarAdapters, value.author)
      writer.name("comment")
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.comment)
      writer.name("createdAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

  object Author : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Author> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Author {
      var __typename: String? = null
      var name: String? = null
      // Stays null unless the type check below matches.
      var onAdventureProjectProfile: com.galrotra.supergraph.fragment.CommentConnection.OnAdventureProjectProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This uses check rather than missingField, so a missing __typename throws
      // IllegalStateException with this message; the type check below needs the value.
      check(__typename != null) {
        "__typename was not found"
      }
      // possibleTypes checks
      if ((possibleTypes("AdventureProjectProfile").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))) {
        // Rewinding to the start of the buffered object lets OnAdventureProjectProfile read id and
        // avatar, which the loop above passed over because they are not in RESPONSE_NAMES. With
        // __typename "AdventureProjectProfile" the check is true and those fields are read; with
        // any other type name the property stays null.
        reader.rewind()
        onAdventureProjectProfile = OnAdventureProjectProfile.fromJson(reader, customScalarAdapters)
      }
      return com.galrotra.supergraph.fragment.CommentConnection.Author(
        __typename,name, onAdventureProjectProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Author) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        // The profile fields are written straight into the author object with no name of their
        // own, so the output stays flat (__typename, name, id, avatar), the same shape that
        // fromJson reads.
        value.onAdventureProjectProfile?.let {
            OnAdventureProjectProfile.toJson(writer, customScalarAdapters, it)
        }
    }
  }

  /**
   * Reads and writes only id and avatar, and expects to be inside an object that Author has
   * already opened, so it is called directly and not wrapped in obj().
   */
  object OnAdventureProjectProfile : Adapter<com.galrotra.supergraph.fragment.CommentConnection.OnAdventureProjectProfile> {
    val RESPONSE_NAMES: List<String> = listOf("id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.OnAdventureProjectProfile {
      var id: String? = null
      var avatar: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // avatar is read as a String by the caller's registered adapter for the URL scalar.
          1 -> avatar = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, so an author of the profile type without an id fails here.
      if (id == null) missingField(reader, "id")
      return com.galrotra.supergraph.fragment.CommentConnection.OnAdventureProjectProfile(
        id,avatar
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.OnAdventureProjectProfile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("avatar")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  object PageInfo : Adapter<com.galrotra.supergraph.fragment.CommentConnection.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.PageInfo {
      var __typename: String? = null
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // endCursor accepts null and is not checked after the loop.
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      // Only __typename and hasNextPage are required;
      // {"__typename":"PageInfo","hasNextPage":false} parses with endCursor = null.
      if (hasNextPage == null) missingField(reader, "hasNextPage")
      return com.galrotra.supergraph.fragment.CommentConnection.PageInfo(
        __typename,endCursor,hasNextPage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
