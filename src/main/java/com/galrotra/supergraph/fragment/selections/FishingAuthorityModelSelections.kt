/*
 * Describes the FishingAuthorityModel fragment as nested Apollo compiled selections. __root lists
 * the authority's own fields and hands the logo and state objects to the private __logo and
 * __state lists. Every level requests a non-null __typename. Apart from that, id is the only
 * non-null field, so a missing logo, state or other scalar is read as null.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Image
import com.galrotra.supergraph.type.State
import com.galrotra.supergraph.type.URL

/**
 * Selections of `fragment FishingAuthorityModel on FishingAuthority { __typename id name description
 * fishingRegulationsURL logo { __typename contentUrl } state { __typename name abbreviation } }`.
 */
object FishingAuthorityModelSelections {
  /**
   * The logo is typed Image but selects only __typename and contentUrl. The image selection in the
   * fish type fragment, by contrast, also takes caption.
   */
  private val __logo: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "contentUrl", type = URL.type).build()
  )

  /**
   * Declared before __root, which reads this list while the object initializes.
   */
  private val __state: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "abbreviation", type = GraphQLString.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "fishingRegulationsURL", type = URL.type).build(),
    CompiledField.Builder(name = "logo", type = Image.type).selections(__logo).build(),
    CompiledField.Builder(name = "state", type = State.type).selections(__state).build()
  )
}
