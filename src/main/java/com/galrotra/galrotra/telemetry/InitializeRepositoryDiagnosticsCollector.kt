/*
 * Enables the client's diagnostics flag and adds the app launched event whenever the cached flag
 * emits true.
 */
package com.galrotra.galrotra.telemetry

import kotlinx.coroutines.flow.FlowCollector

class InitializeRepositoryDiagnosticsCollector(
  private val client: TelemetryClient
) : FlowCollector<Boolean?> {


  override suspend fun emit(value: Boolean?) {
    // False and null emissions are ignored, so this collector never clears the flag.
    if (value == true) {
      client.contentDeviceDiagnosticsSplitEnabled = true
      client.addAppLaunchedEvent()
    }
  }
}
