/*
 * Exposes the schema object type ActivityType through its companion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class ActivityType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityType").build()
  }
}
