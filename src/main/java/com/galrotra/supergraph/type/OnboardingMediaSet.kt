/*
 * Declares OnboardingMediaSet as a GraphQL union whose members are exactly the OnboardingImageSet
 * and OnboardingVideoSet types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

@Suppress("NAME_SHADOWING")
class OnboardingMediaSet {
  companion object {
    val type: UnionType = UnionType("OnboardingMediaSet", OnboardingImageSet.type,
        OnboardingVideoSet.type)
  }
}
