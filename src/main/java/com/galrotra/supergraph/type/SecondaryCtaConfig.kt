/*
 * Holds the schema descriptor for the GraphQL object type named SecondaryCtaConfig.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SecondaryCtaConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("SecondaryCtaConfig").build()
  }
}
