/*
 * Holds the Apollo ObjectType descriptor for the UserSetting schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UserSetting {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserSetting").build()
  }
}
