/*
 * Declares Ride with key field id, so Apollo's normalized cache identifies rides by id.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Ride {
  companion object {
    val type: ObjectType = ObjectType.Builder("Ride")
        .keyFields(listOf("id"))
        .build()
  }
}
