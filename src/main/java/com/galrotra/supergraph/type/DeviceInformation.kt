/*
 * Exposes one shared ObjectType for schema type DeviceInformation, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class DeviceInformation {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeviceInformation").build()
  }
}
