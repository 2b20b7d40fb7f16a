/*
 * Declares the OnboardingAssetSource union with exactly two member object types,
 * OnboardingUrlAssetSet and OnboardingBundleAsset.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

class OnboardingAssetSource internal constructor() {
  companion object {
    val type: UnionType = UnionType(
      "OnboardingAssetSource", OnboardingUrlAssetSet.type,
        OnboardingBundleAsset.type,
    )
  }
}
