/*
 * Selects an onboarding image set whose source field is polymorphic. The __source list reads
 * __typename and then goes through two inline fragments: it reads the assets list of an
 * OnboardingUrlAssetSet or the assetKey of an OnboardingBundleAsset. Each private list is nested
 * into the one above it, ending at __root.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.OnboardingAssetSource
import com.galrotra.supergraph.type.OnboardingUrlAsset

object OnboardingImageSetFragmentSelections {
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = AssetType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied only when the __typename of source is OnboardingUrlAssetSet. The type
   * [OnboardingUrlAsset!]! makes both the list and each entry non-null, so an empty list is
   * accepted but a null entry is not.
   */
  private val __onOnboardingUrlAssetSet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = OnboardingUrlAsset.type.notNull().list().notNull()
    ).selections(__assets).build()
  )

  /**
   * Applied only when the __typename of source is OnboardingBundleAsset; its single assetKey must
   * be present.
   */
  private val __onOnboardingBundleAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetKey",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * A source whose __typename matches neither condition yields just __typename, with no asset data
   * read.
   */
  private val __source: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingUrlAssetSet",
      possibleTypes = listOf("OnboardingUrlAssetSet")
    ).selections(__onOnboardingUrlAssetSet).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingBundleAsset",
      possibleTypes = listOf("OnboardingBundleAsset")
    ).selections(__onOnboardingBundleAsset).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = OnboardingAssetSource.type.notNull()
    ).selections(__source).build()
  )
}
