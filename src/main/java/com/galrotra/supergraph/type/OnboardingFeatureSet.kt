/*
 * Declares the OnboardingFeatureSet object type, recording only its name and no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class OnboardingFeatureSet internal constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnboardingFeatureSet").build()
  }
}
