/*
 * Provides the Report interface type descriptor; it declares no fields or interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

/**
 * An abstract report
 */
class Report {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Report").build()
  }
}
