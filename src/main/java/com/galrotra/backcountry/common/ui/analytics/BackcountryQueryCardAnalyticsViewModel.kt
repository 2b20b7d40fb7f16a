package com.galrotra.backcountry.common.ui.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.useractions.UserActionRepository
import com.galrotra.useractions.data.UserViewedType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Abstract ViewModel that provides common analytics functionality for query cards.
 */
abstract class BackcountryQueryCardAnalyticsViewModel(
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val logUserAction: UserActionRepository,
) : ViewModel() {

    /**
     * Holds the last section name reported by onSectionViewed, so only back-to-back repeats are
     * suppressed. Viewing A, A, B, A sends three events: A, B, A.
     */
    private var lastSectionViewed: String = ""

    /**
     * Sends an analytics event when a section is opened by the user.
     */
    fun onSectionOpened(section: BackcountryQueryCardSection) {
        // Fire-and-forget: the caller returns at once. Sends still pending when the ViewModel is
        // cleared are cancelled with viewModelScope and never delivered.
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened(section),
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled rather than being
                // logged as a failure by the general catch below. It is caught first because it is
                // itself an Exception. On the JVM this is the same type as the coroutines
                // CancellationException.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and dropped, so a broken analytics send never
                // reaches the UI. This try/catch is repeated in each event method below.
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when a section is viewed by the user.
     */
    fun onSectionViewed(sectionName: String) {
        // The field is updated before the coroutine runs, so a send that later fails still counts
        // as reported. Viewing the same section again will not retry it.
        if (sectionName != lastSectionViewed) {
            lastSectionViewed = sectionName
            viewModelScope.launch {
                try {
                    backcountryQueryCardAnalyticsManager.sendEvent(
                        BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed(sectionName),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("Failed to send analytics event", e)
                }
            }
        }
    }

    /**
     * Sends an analytics event when a user clicks an external link from this screen.
     */
    fun onExternalLinkClicked(origin: String, fullUrl: String, isCardFullHeight: Boolean, linkContentType: String? = null) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked(origin, fullUrl, isCardFullHeight, linkContentType),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the feedback flow is launched.
     */
    fun onFeedbackLaunched() {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.FeedbackLaunched)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the share link is requested from this screen.
     */
    fun onShareLinkRequested(linkId: String) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.ShareLinkRequested(linkId),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when coordinates are copied from this screen.
     */
    fun onCoordinatesCopied() {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.CoordinatesCopied)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the purchase flow is launched.
     */
    fun onPurchaseFlowLaunched(featureOrigin: String, purchaseTrigger: String) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.PurchaseOpened(featureOrigin, purchaseTrigger),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user initiates to download map.
     */
    fun onOfflineDownloadInitiated(origin: String, cardState: CardState) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.OfflineDownloadInitiated(origin, cardState))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user abandons downloading map flow.
     */
    fun onOfflineDownloadAbandoned() {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.OfflineDownloadAbandoned)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user starts downloading map.
     */
    fun onOfflineDownloadStarted() {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.OfflineDownloadStarted)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user cancels downloading map.
     */
    fun onOfflineDownloadCancelled(currentDownloadedMapSize: Long) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.OfflineDownloadCancelled(Bytes(currentDownloadedMapSize)),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user deletes a download.
     */
    fun onOfflineDownloadDeleted(origin: String, mapSize: Long) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.OfflineDownloadDeleted(origin, Bytes(mapSize)),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user retries a download.
     */
    fun onOfflineDownloadRetried(origin: String) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.OfflineDownloadRetried(origin),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user selects an upsell feature.
     */
    fun onUpsellFeatureSelected(origin: String, upsellDetails: String, targetProductTier: Subscription.Level, cardState: CardState) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.UpsellFeatureSelected(origin, upsellDetails, targetProductTier, cardState),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Sends an analytics event when the user accepts or dismisses an upsell message.
     */
    fun onUpsellMessageAcknowledged(didAccept: Boolean, origin: String, upsellDetails: String, targetProductTier: Subscription.Level) {
        viewModelScope.launch {
            try {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.UpsellMessageAcknowledged(didAccept, origin, upsellDetails, targetProductTier),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Failed to send analytics event", e)
            }
        }
    }

    /**
     * Logs a share action for the given entity, as the viewed type its content type maps to.
     */
    fun logShareAction(entityId: String, type: SkiTourContentType) {
        val viewedType: UserViewedType = type.toUserViewedType()
        // Unlike the event methods above, this launch has no catch. A failure from shareAction
        // reaches viewModelScope's exception handling.
        viewModelScope.launch {
            logUserAction.shareAction(null, entityId, viewedType)
        }
    }
}

/**
 * The when is exhaustive, so a new SkiTourContentType fails to compile until mapped here.
 */
fun SkiTourContentType.toUserViewedType(): UserViewedType = when (this) {
    SkiTourContentType.Region -> UserViewedType.SnowRegion
    SkiTourContentType.Zone -> UserViewedType.SnowZone
    is SkiTourContentType.Route -> UserViewedType.SnowRoute
}
