/*
 * Copies each cached pan and zoom flag value into the client's flag.
 */
package com.galrotra.galrotra.telemetry

import kotlinx.coroutines.flow.FlowCollector

class InitializeRepositoryPanZoomCollector(
  private val client: TelemetryClient
) : FlowCollector<Boolean?> {


  override suspend fun emit(value: Boolean?) {
    // Null counts as false.
    client.contentUserPanZoomSplitEnabled = value == true
  }
}
