/*
 * Sets each dependency of a MainActivity by direct field assignment, with one static method per
 * field. The class keeps no state and creates nothing: the caller obtains each dependency
 * elsewhere and passes it in along with the activity. These methods write straight to MainActivity
 * fields from another class in the same package, so those fields cannot be private. The calls are
 * independent of one another, their order does not matter, and no argument is checked for null.
 */
package com.galrotra.galrotra;

import androidx.work.WorkManager;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.backcountry.common.domain.BackcountryContentFlowRouterFactory;
import com.galrotra.data.offline.OfflineMapRepository;
import com.galrotra.location.compass.CompassHandler;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.account.subscription.StateRepository;
import com.galrotra.galrotra.account.subscription.SubscriptionRepository;
import com.galrotra.galrotra.account.usecases.CanStartTrailReportUseCase;
import com.galrotra.galrotra.account.usecases.StatesSubscriptionUseCase;
import com.galrotra.galrotra.basemaps.v2.BasemapRepository;
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository;
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper;
import com.galrotra.galrotra.domain.markups.MarkupEventManager;
import com.galrotra.galrotra.drivingmode.domain.FetchElevationProfileUseCase;
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory;
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess;
import com.galrotra.galrotra.featurequery.FeatureQueryRepository;
import com.galrotra.galrotra.featurequery.FishFeatureQueryHandler;
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager;
import com.galrotra.galrotra.featurequery.richcontent.RichContentResolver;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.layers.layercontainer.LayerContainer;
import com.galrotra.galrotra.locationsharing.LocationSharingMainComponent;
import com.galrotra.galrotra.map.MapImplementationManager;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.map.domain.feature.Is3dOfflineEnabledUseCase;
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService;
import com.galrotra.galrotra.marketing.mparticle.MParticleEventListener;
import com.galrotra.galrotra.marketing.uxcam.UXCamManager;
import com.galrotra.galrotra.navigation.gotopoint.GoToMainComponentProvider;
import com.galrotra.galrotra.navigation.routing.repositories.RoutingRepository;
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2;
import com.galrotra.galrotra.notifications.SubscriptionEventsSharedFlow;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository;
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.settings.ScreenManager;
import com.galrotra.galrotra.sharing.domain.usecases.GenerateDisplayNameUseCase;
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase;
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;
import com.galrotra.galrotra.telemetry.TelemetryClient;
import com.galrotra.galrotra.utils.firstzoom.FirstZoomFetcher;
import com.galrotra.galrotra.utils.firstzoom.LocationPreferenceSaver;

import kotlinx.coroutines.CoroutineDispatcher;

import galrotra.featurecontrol.data.FeatureControlRepository;
import galrotra.layermanagementservice.api.LmsClient;

/**
 * Has no fields and keeps no state, so its static methods can be called in any order and any
 * number of times.
 */
public final class MainActivity_MembersInjector {
  /**
   * Assigns the reference as given: a null argument is stored as null, and any earlier value is
   * replaced.
   */
  public static void injectProductFilterRepository(MainActivity instance,
      ProductFilterRepository productFilterRepository) {
    instance.productFilterRepository = productFilterRepository;
  }

  /**
   * Writes the synchronizer field directly, so MainActivity must keep that field at least
   * package-visible for this to compile.
   */
  public static void injectSynchronizer(MainActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  /**
   * Like every setter here, returns nothing and does not read the previous value before
   * overwriting it.
   */
  public static void injectViewerRepository(MainActivity instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  /**
   * SubscriptionRepository goes into its own field, separate from SubscriptionEventsSharedFlow and
   * StatesSubscriptionUseCase, which are set further down.
   */
  public static void injectSubscriptionRepository(MainActivity instance,
      SubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectBasemapRepository(MainActivity instance,
      BasemapRepository basemapRepository) {
    instance.basemapRepository = basemapRepository;
  }

  public static void injectEmployeeSettings(MainActivity instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  /**
   * The provider is only stored; nothing is called on it or fetched from it at injection time.
   */
  public static void injectSplitSDKProvider(MainActivity instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  /**
   * Stores the datasource reference; reading or writing preferences is left to the activity.
   */
  public static void injectPreferencesDatasource(MainActivity instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  /**
   * Whichever WorkManager the caller passes becomes the activity's instance; this method does not
   * obtain one.
   */
  public static void injectWorkManager(MainActivity instance, WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectScreenManager(MainActivity instance, ScreenManager screenManager) {
    instance.screenManager = screenManager;
  }

  /**
   * The target field is named send and holds the analytics event use case.
   */
  public static void injectSend(MainActivity instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }

  public static void injectSharingAnalyticsUseCase(MainActivity instance,
      SharingAnalyticsUseCase sharingAnalyticsUseCase) {
    instance.sharingAnalyticsUseCase = sharingAnalyticsUseCase;
  }

  /**
   * The field fetchElevationProfile stores the use case object itself; no fetch is started here.
   */
  public static void injectFetchElevationProfile(MainActivity instance,
      FetchElevationProfileUseCase fetchElevationProfile) {
    instance.fetchElevationProfile = fetchElevationProfile;
  }

  public static void injectFishFeatureQueryHandler(MainActivity instance,
      FishFeatureQueryHandler fishFeatureQueryHandler) {
    instance.fishFeatureQueryHandler = fishFeatureQueryHandler;
  }

  /**
   * Holds the navigation request use case; the setter does not issue any request.
   */
  public static void injectRequestNavigationUseCase(MainActivity instance,
      RequestNavigationUseCase requestNavigationUseCase) {
    instance.requestNavigationUseCase = requestNavigationUseCase;
  }

  /**
   * The method and field spell Goto with a lower-case t, while the type spells
   * GoToMainComponentProvider.
   */
  public static void injectGotoMainComponentProvider(MainActivity instance,
      GoToMainComponentProvider gotoMainComponentProvider) {
    instance.gotoMainComponentProvider = gotoMainComponentProvider;
  }

  public static void injectMarkupEventManager(MainActivity instance,
      MarkupEventManager markupEventManager) {
    instance.markupEventManager = markupEventManager;
  }

  public static void injectUxCamManager(MainActivity instance, UXCamManager uxCamManager) {
    instance.uxCamManager = uxCamManager;
  }

  /**
   * StateRepository and StatesSubscriptionUseCase go to two separate fields; setting one leaves
   * the other unchanged.
   */
  public static void injectStateRepository(MainActivity instance, StateRepository stateRepository) {
    instance.stateRepository = stateRepository;
  }

  public static void injectStatesSubscriptionUseCase(MainActivity instance,
      StatesSubscriptionUseCase statesSubscriptionUseCase) {
    instance.statesSubscriptionUseCase = statesSubscriptionUseCase;
  }

  /**
   * Stores the client only; this assignment makes no connection or request.
   */
  public static void injectLmsClient(MainActivity instance, LmsClient lmsClient) {
    instance.lmsClient = lmsClient;
  }

  public static void injectTelemetryClient(MainActivity instance, TelemetryClient telemetryClient) {
    instance.telemetryClient = telemetryClient;
  }

  /**
   * The listener is only stored; this setter does not register it with anything.
   */
  public static void injectMParticleEventListener(MainActivity instance,
      MParticleEventListener mParticleEventListener) {
    instance.mParticleEventListener = mParticleEventListener;
  }

  public static void injectMapImplementationManager(MainActivity instance,
      MapImplementationManager mapImplementationManager) {
    instance.mapImplementationManager = mapImplementationManager;
  }

  /**
   * Stores the handler as given; it is not started or configured here.
   */
  public static void injectCompassHandler(MainActivity instance, CompassHandler compassHandler) {
    instance.compassHandler = compassHandler;
  }

  /**
   * The field is named httpService but is typed as ONXMapHttpService, the only HTTP service this
   * class sets.
   */
  public static void injectHttpService(MainActivity instance, ONXMapHttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectLocationPreferenceSaver(MainActivity instance,
      LocationPreferenceSaver locationPreferenceSaver) {
    instance.locationPreferenceSaver = locationPreferenceSaver;
  }

  public static void injectBackcountryContentFlowRouterFactory(MainActivity instance,
      BackcountryContentFlowRouterFactory backcountryContentFlowRouterFactory) {
    instance.backcountryContentFlowRouterFactory = backcountryContentFlowRouterFactory;
  }

  /**
   * A factory and a helper for location sharing access are set by separate methods, and each must
   * be called for its own field to be filled.
   */
  public static void injectLocationSharingFeatureAccessFactory(MainActivity instance,
      LocationSharingFeatureAccessFactory locationSharingFeatureAccessFactory) {
    instance.locationSharingFeatureAccessFactory = locationSharingFeatureAccessFactory;
  }

  /**
   * Receives the layer container by reference, so later changes to that object are visible through
   * the field.
   */
  public static void injectLayerContainer(MainActivity instance, LayerContainer layerContainer) {
    instance.layerContainer = layerContainer;
  }

  public static void injectMapRepository(MainActivity instance, MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }

  /**
   * The method and field say markupRepository, yet the accepted type is WrapperMarkupRepository,
   * so only a WrapperMarkupRepository or a subtype of it can be passed.
   */
  public static void injectMarkupRepository(MainActivity instance,
      WrapperMarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }

  /**
   * NavigationRepositoryV2 and RoutingRepository fill distinct fields, and neither setter touches
   * the other.
   */
  public static void injectNavigationRepositoryV2(MainActivity instance,
      NavigationRepositoryV2 navigationRepositoryV2) {
    instance.navigationRepositoryV2 = navigationRepositoryV2;
  }

  public static void injectOfflineMapRepository(MainActivity instance,
      OfflineMapRepository offlineMapRepository) {
    instance.offlineMapRepository = offlineMapRepository;
  }

  public static void injectRoutingRepository(MainActivity instance,
      RoutingRepository routingRepository) {
    instance.routingRepository = routingRepository;
  }

  /**
   * Stores the shared flow object; no collection or subscription starts here.
   */
  public static void injectSubscriptionEventsSharedFlow(MainActivity instance,
      SubscriptionEventsSharedFlow subscriptionEventsSharedFlow) {
    instance.subscriptionEventsSharedFlow = subscriptionEventsSharedFlow;
  }

  public static void injectFeatureQueryRepository(MainActivity instance,
      FeatureQueryRepository featureQueryRepository) {
    instance.featureQueryRepository = featureQueryRepository;
  }

  /**
   * RichContentRepository and RichContentResolver are separate dependencies, each with its own
   * setter.
   */
  public static void injectRichContentRepository(MainActivity instance,
      RichContentRepository richContentRepository) {
    instance.richContentRepository = richContentRepository;
  }

  public static void injectRichContentResolver(MainActivity instance,
      RichContentResolver richContentResolver) {
    instance.richContentResolver = richContentResolver;
  }

  public static void injectQueriedMapEventManager(MainActivity instance,
      QueriedMapEventManager queriedMapEventManager) {
    instance.queriedMapEventManager = queriedMapEventManager;
  }

  /**
   * Three setters take the same CoroutineDispatcher type, so only the method chosen decides the
   * target field. For example, passing an I/O dispatcher to injectMainDispatcher still compiles
   * and sets mainDispatcher to it.
   */
  public static void injectMainDispatcher(MainActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  /**
   * Fills defaultDispatcher only; mainDispatcher and ioDispatcher keep whatever they already held.
   */
  public static void injectDefaultDispatcher(MainActivity instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  /**
   * Last of the three dispatcher setters; each must get the matching dispatcher for the activity
   * to end up with all three correct.
   */
  public static void injectIoDispatcher(MainActivity instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * FirstZoomFetcher and LocationPreferenceSaver, both from the firstzoom package, are set by two
   * separate calls.
   */
  public static void injectFirstZoomFetcher(MainActivity instance, FirstZoomFetcher firstZoomFetcher) {
    instance.firstZoomFetcher = firstZoomFetcher;
  }

  public static void injectOfflineSharingManager(MainActivity instance,
      OfflineSharingManager offlineSharingManager) {
    instance.offlineSharingManager = offlineSharingManager;
  }

  public static void injectFeatureControlRepository(MainActivity instance,
      FeatureControlRepository featureControlRepository) {
    instance.featureControlRepository = featureControlRepository;
  }

  /**
   * The use case is stored, not run; no check of 3D offline state happens here.
   */
  public static void injectIs3dOfflineEnabledUseCase(MainActivity instance,
      Is3dOfflineEnabledUseCase is3dOfflineEnabledUseCase) {
    instance.is3dOfflineEnabledUseCase = is3dOfflineEnabledUseCase;
  }

  /**
   * Stores the use case; whether a trail report may start is not evaluated here.
   */
  public static void injectCanStartTrailReportUseCase(MainActivity instance,
      CanStartTrailReportUseCase canStartTrailReportUseCase) {
    instance.canStartTrailReportUseCase = canStartTrailReportUseCase;
  }

  public static void injectOffroadBasemapsLayersFeatureAccess(MainActivity instance,
      OffroadBasemapsLayersFeatureAccess offroadBasemapsLayersFeatureAccess) {
    instance.offroadBasemapsLayersFeatureAccess = offroadBasemapsLayersFeatureAccess;
  }

  /**
   * The second location sharing access object; the factory setter above fills a different field.
   */
  public static void injectLocationSharingFeatureAccessHelper(MainActivity instance,
      LocationSharingFeatureAccessHelper locationSharingFeatureAccessHelper) {
    instance.locationSharingFeatureAccessHelper = locationSharingFeatureAccessHelper;
  }

  public static void injectGenerateDisplayNameUseCase(MainActivity instance,
      GenerateDisplayNameUseCase generateDisplayNameUseCase) {
    instance.generateDisplayNameUseCase = generateDisplayNameUseCase;
  }

  /**
   * The last setter. MainActivity gets one field per method here, and each field is written only
   * if its method is called.
   */
  public static void injectLocationSharingMainComponent(MainActivity instance,
      LocationSharingMainComponent locationSharingMainComponent) {
    instance.locationSharingMainComponent = locationSharingMainComponent;
  }
}
