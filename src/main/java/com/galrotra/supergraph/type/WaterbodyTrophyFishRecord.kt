/*
 * Registers the WaterbodyTrophyFishRecord object type by name, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterbodyTrophyFishRecord {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterbodyTrophyFishRecord").build()
  }
}
