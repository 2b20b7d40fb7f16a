/*
 * Declares the GraphQL object type OnboardingNotification as a named descriptor held in the
 * companion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

@Suppress("NAME_SHADOWING")
class OnboardingNotification {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnboardingNotification").build()
  }
}
