/*
 * Holds the FishTypeModel fragment as fixed lists of Apollo CompiledSelection values. __root is
 * the entry point, and its image field takes its nested selections from the private __image list.
 * Only __typename and id are wrapped in notNull(). Every other field, image included, accepts
 * null; contentUrl and caption matter only when image is present.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Image
import com.galrotra.supergraph.type.URL

/** Selections of `fragment FishTypeModel on FishType { __typename id name slug image { __typename contentUrl caption } }`. */
object FishTypeModelSelections {
  /**
   * Must stay above __root, because object properties initialize in declaration order and __root
   * reads this list while it is built.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "contentUrl", type = URL.type).build(),
    CompiledField.Builder(name = "caption", type = GraphQLString.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "slug", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "image", type = Image.type).selections(__image).build()
  )
}
