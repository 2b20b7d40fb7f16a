/*
 * Holds the Apollo ObjectType descriptor for the Template schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Template {
  companion object {
    val type: ObjectType = ObjectType.Builder("Template").build()
  }
}
