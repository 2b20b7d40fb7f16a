/*
 * Builds the field tree for the fishing regulations fragment and nests the fishing authority
 * fragment's own root selection under the fishingAuthority field.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.FishingAuthority
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Time

/**
 * Selections of `fragment WaterbodyFishingRegulationsModel on WaterbodyFishingRegulations { __typename
 * id header summary createdAt fishingAuthority { __typename ...FishingAuthorityModel } }`.
 */
object WaterbodyFishingRegulationsModelSelections {
  /**
   * Wraps FishingAuthorityModelSelections.__root in a fragment whose only possible type is
   * FishingAuthority, so those fields apply only when the returned __typename has that value.
   * __typename is selected here so that the check can be made.
   */
  private val __fishingAuthority: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "FishingAuthority", possibleTypes = listOf("FishingAuthority"))
      .selections(FishingAuthorityModelSelections.__root).build()
  )

  /**
   * Here id has no notNull(), so it may be null, and only __typename is required. fishingAuthority
   * is nullable as well; when it is null, its sub-selection is not read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type).build(),
    CompiledField.Builder(name = "header", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "summary", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "createdAt", type = Time.type).build(),
    CompiledField.Builder(name = "fishingAuthority", type = FishingAuthority.type).selections(__fishingAuthority).build()
  )
}
