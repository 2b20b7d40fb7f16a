/*
 * Describes, as Apollo compiled selections, which fields are read for a publisher preview. It
 * selects the type name, a non-null id, an optional name and an optional icon whose own id and
 * content URL form a nested selection. The public `__root` list is what other selection objects
 * reuse, as the bike route publisher branch does.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Logo
import com.galrotra.supergraph.type.URL

object BackcountryPublisherPreviewModelSelections {
  /**
   * Declared above `__root` because Kotlin runs object property initializers in textual order;
   * moved below, `__root` would capture a null reference instead of this list.
   */
  private val __icon = listOf(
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
    ).build()
  )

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
      name = "icon",
      type = Logo.type
    ).selections(__icon).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )
}
