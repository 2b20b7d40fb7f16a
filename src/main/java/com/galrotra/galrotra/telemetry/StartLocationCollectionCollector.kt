/*
 * Passes each location emitted by the collected flow straight to the client's saveLocation.
 */
package com.galrotra.galrotra.telemetry

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

class StartLocationCollectionCollector(
  private val client: TelemetryClient
) : FlowCollector<Location> {
  override suspend fun emit(value: Location) {
    client.saveLocation(value)
  }
}
