/*
 * Declares the OnboardingComparisonChart object type, recording only its name and no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class OnboardingComparisonChart internal constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnboardingComparisonChart").build()
  }
}
