/*
 * Provides the SubscriptionOffering type descriptor together with two argument descriptors for its
 * tiers field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SubscriptionOffering {
  companion object {
    /**
     * The singular offerTag and the plural offerTags are separate arguments, each with its own
     * descriptor.
     */
    val __tiers_offerTag: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("offerTag").build()

    val __tiers_offerTags: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("offerTags").build()

    val type: ObjectType = ObjectType.Builder("SubscriptionOffering").build()
  }
}
