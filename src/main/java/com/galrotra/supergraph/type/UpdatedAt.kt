package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UpdatedAt {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatedAt").build()
  }
}
