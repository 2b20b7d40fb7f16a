package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class AdministrativeArea {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdministrativeArea").build()
  }
}
