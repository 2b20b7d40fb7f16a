/*
 * Exposes only a shared descriptor for the SubscriptionOfferingTier object type.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SubscriptionOfferingTier {
  companion object {
    val type: ObjectType = ObjectType.Builder("SubscriptionOfferingTier").build()
  }
}
