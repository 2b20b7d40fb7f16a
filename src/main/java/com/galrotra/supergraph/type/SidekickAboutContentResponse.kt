/*
 * Holds the schema descriptor for the GraphQL object type named SidekickAboutContentResponse.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickAboutContentResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickAboutContentResponse").build()
  }
}
