/*
 * Exposes the Profile interface type descriptor, built once in the companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

/**
 * User profile
 */
class Profile {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Profile").build()
  }
}
