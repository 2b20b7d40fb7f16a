/*
 * Exposes one shared ObjectType for schema type IntegrationInformation, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class IntegrationInformation {
  companion object {
    val type: ObjectType = ObjectType.Builder("IntegrationInformation").build()
  }
}
