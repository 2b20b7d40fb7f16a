/*
 * Exposes only a shared descriptor for the SubscriptionDurationTerm object type.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SubscriptionDurationTerm {
  companion object {
    val type: ObjectType = ObjectType.Builder("SubscriptionDurationTerm").build()
  }
}
