/*
 * Declares the SidekickInquiry object type, built from only its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickInquiry {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickInquiry").build()
  }
}
