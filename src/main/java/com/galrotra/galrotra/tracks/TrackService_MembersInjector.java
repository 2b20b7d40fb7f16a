/*
 * Static setters that place a TrackService's dependencies into its fields: repository,
 * preferences, a coroutine scope, telemetry and a GPS location manager factory. Each writes one
 * field with no checks, and the caller chooses the order.
 */
package com.galrotra.galrotra.tracks;

import com.galrotra.location.di.OnxGpsLocationManagerFactory;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.telemetry.TelemetryClient;

import kotlinx.coroutines.CoroutineScope;

public final class TrackService_MembersInjector {
  public static void injectTrackRepository(TrackService instance, TrackRepository trackRepository) {
    instance.trackRepository = trackRepository;
  }

  public static void injectPreferenceDataSource(TrackService instance,
      PreferencesDatasource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  /**
   * viewScope holds whatever CoroutineScope the caller passes; this class neither creates nor
   * cancels it.
   */
  public static void injectViewScope(TrackService instance, CoroutineScope viewScope) {
    instance.viewScope = viewScope;
  }

  public static void injectTelemetryClient(TrackService instance, TelemetryClient telemetryClient) {
    instance.telemetryClient = telemetryClient;
  }

  public static void injectGpsLocationManagerFactory(TrackService instance,
      OnxGpsLocationManagerFactory gpsLocationManagerFactory) {
    instance.gpsLocationManagerFactory = gpsLocationManagerFactory;
  }
}
