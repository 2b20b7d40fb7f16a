/*
 * Describes the NavigationRule GraphQL object type by name and declares no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class NavigationRule {
    companion object {
      val type: ObjectType = ObjectType.Builder("NavigationRule").build()
    }
  }
