/*
 * Holds the Apollo ObjectType descriptor for the UpdateNotificationPreference schema type, built
 * from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UpdateNotificationPreference {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateNotificationPreference").build()
  }
}
