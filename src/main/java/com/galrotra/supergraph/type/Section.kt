/*
 * Holds the Section object type, created from its name through ObjectType.Builder.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Section {
  companion object {
    val type: ObjectType = ObjectType.Builder("Section").build()
  }
}
