/*
 * Declares the SidekickAboutContent object type, built from its name with nothing else.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickAboutContent {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickAboutContent").build()
  }
}
