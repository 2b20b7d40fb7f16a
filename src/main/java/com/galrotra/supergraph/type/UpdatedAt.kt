package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/** The UpdatedAt scalar: a time, read and written like Time (GuideConversation reads it with the time adapter). */
class UpdatedAt {
  companion object {
    val type: CustomScalarType = CustomScalarType("UpdatedAt", "java.time.ZonedDateTime")
  }
}
