/*
 * Enables the VGI split and calls the VGI location event check whenever the cached telemetry flag
 * emits true.
 */
package com.galrotra.galrotra.telemetry

import kotlinx.coroutines.flow.FlowCollector

class InitializeRepositoryTelemetryEventsCollector(
  private val client: TelemetryClient
) : FlowCollector<Boolean?> {

  override suspend fun emit(value: Boolean?) {
    // False and null emissions leave the client unchanged.
    if (value == true) {
      client.setContentVGISplitEnabled(true)
      client.shouldEnableVGILocationEvent()
    }
  }
}
