/*
 * Describes the trail camera photo fragment as a tree of Apollo compiled fields: scalar fields at
 * the root, plus two nested objects, trailCamera and tags, each with its own sub-selection. The
 * nested lists are built first and handed to their parent fields through selections(), so the tree
 * is put together bottom-up when the object is first used. Only __root is public.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.TrailCamera
import com.galrotra.supergraph.type.TrailCameraPhotoTag
import com.galrotra.supergraph.type.URL

object TrailCameraPhotoModelSelections {
  /**
   * Sub-selection of trailCamera, limited to the non-null __typename and id, so no other camera
   * field reaches the parsed data.
   */
  private val __trailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Sub-selection applied to each element of tags; tag itself is a nullable String.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tag",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Declared after the private lists because object properties are initialized in declaration
   * order, and this list needs them already built. Only __typename and id are non-null; tags uses
   * list() without notNull(), so both the list and its items may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "capturedAtLocal",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailCamera",
      type = TrailCamera.type
    ).selections(__trailCamera).build(),
    CompiledField.Builder(
      name = "uploadedAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = TrailCameraPhotoTag.type.list()
    ).selections(__tags).build()
  )
}
