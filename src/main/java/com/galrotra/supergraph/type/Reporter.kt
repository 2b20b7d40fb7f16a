/*
 * Provides the Reporter interface type descriptor, built once in its companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

/**
 * An abstract reporter
 */
class Reporter {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Reporter").build()
  }
}
