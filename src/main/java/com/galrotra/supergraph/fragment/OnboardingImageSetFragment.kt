/*
 * Holds the typed result of a GraphQL fragment that selects an image source. The source carries
 * two nullable branches: a list of typed asset URLs, or a single asset key.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.AssetType

data class OnboardingImageSetFragment(
  val __typename: String,
  val source: Source,
) : Fragment.Data {
  /**
   * The type makes both branches nullable, so code reading a Source has to check each one.
   */
  data class Source(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset?,
  )

  data class OnOnboardingUrlAssetSet(
    val assets: List<Asset>,
  )

  data class Asset(
    val __typename: String,
    /**
     * represents a specific asset's type specifically for OnboardingAssetSet.
     */
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset(
    val assetKey: String,
  )
}
