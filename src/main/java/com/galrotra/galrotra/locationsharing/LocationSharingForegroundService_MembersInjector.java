/*
 * Static setters that copy Dagger-provided dependencies into the fields of a
 * LocationSharingForegroundService. Each method writes one field and does nothing else, so the
 * fields must be visible to this package and are only set when an injector calls these methods,
 * here through the service's inject() path. The dependencies are a coroutine dispatcher for IO
 * work, the location sharing repository, connectivity and user data, use cases for the device id,
 * location updates, posting updates and analytics, the location manager and the notification
 * manager.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.location.OnXLocationManager;
import com.galrotra.locationsharing.api.LocationSharingRepository;
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase;
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase;
import com.galrotra.galrotra.account.domain.UserRepository;
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocationSharingForegroundService_MembersInjector {
  public static void injectIoDispatcher(LocationSharingForegroundService instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectLocationSharingRepository(LocationSharingForegroundService instance,
      LocationSharingRepository locationSharingRepository) {
    instance.locationSharingRepository = locationSharingRepository;
  }

  public static void injectConnectivityUtils(LocationSharingForegroundService instance,
      ConnectivityUtils connectivityUtils) {
    instance.connectivityUtils = connectivityUtils;
  }

  public static void injectUserRepository(LocationSharingForegroundService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectGetDeviceIdUseCase(LocationSharingForegroundService instance,
      GetDeviceIdUseCase getDeviceIdUseCase) {
    instance.getDeviceIdUseCase = getDeviceIdUseCase;
  }

  /**
   * The field named startLocationUpdatesUseCase receives a LocationUpdatesUseCase; the parameter
   * name follows the field, not the type.
   */
  public static void injectStartLocationUpdatesUseCase(LocationSharingForegroundService instance,
      LocationUpdatesUseCase startLocationUpdatesUseCase) {
    instance.startLocationUpdatesUseCase = startLocationUpdatesUseCase;
  }

  public static void injectPostLocationUpdateUseCase(LocationSharingForegroundService instance,
      PostLocationUpdateUseCase postLocationUpdateUseCase) {
    instance.postLocationUpdateUseCase = postLocationUpdateUseCase;
  }

  public static void injectSendAnalyticsEventUseCase(LocationSharingForegroundService instance,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase) {
    instance.sendAnalyticsEventUseCase = sendAnalyticsEventUseCase;
  }

  /**
   * The location manager is stored as a Dagger Lazy, so the manager itself is only obtained on the
   * first get() call on it, and later calls return the same instance.
   */
  public static void injectLocationManager(LocationSharingForegroundService instance,
      Lazy<OnXLocationManager> locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectLocationSharingNotificationManager(
      LocationSharingForegroundService instance,
      LocationSharingNotificationManager locationSharingNotificationManager) {
    instance.locationSharingNotificationManager = locationSharingNotificationManager;
  }
}
