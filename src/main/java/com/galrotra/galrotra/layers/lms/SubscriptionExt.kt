/*
 * Builds the layer management service subscription from a Subscription and an optional list of
 * locations. Each location's country code becomes a lowercase three-letter ISO code, falling back
 * to the lowercased input when that conversion fails. The subscription checks choose ELITE,
 * PREMIUM or BASIC. Only PREMIUM trims the locations.
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.domain.model.Subscription.Companion.SubscriptionLocation
import galrotra.layermanagementservice.api.data.LMSLocation
import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.SubscriptionLevel
import java.util.IllformedLocaleException
import java.util.Locale
import java.util.MissingResourceException

/**
 * Converts the current subscription object to the LMS API version.
 *
 * Country codes are converted to lowercase 3 letter codes. Premium and premium trial
 * subscriptions keep only the first location.
 */
fun Subscription.toLMSSubscription(
    locations: List<SubscriptionLocation>? = null,
): LMSSubscription {
    // A null locations argument yields null here, so it is passed on as null rather than as an
    // empty list.
    val lmsLocations =
        locations?.map {
            // A null country code stays null; the subdivision is copied as given.
            LMSLocation(
                it.countryCode?.let { code ->
                    try {
                        // For example, "US" becomes "usa" and "DE" becomes "deu".
                        Locale.Builder()
                            .setRegion(code)
                            .build()
                            .isO3Country.lowercase()
                    } catch (e: MissingResourceException) {
                        Log.e("failed to convert country code to 3 letter code, $e")
                        // The fallback keeps the unconverted code, so "XX" would become "xx".
                        code.lowercase()
                    } catch (e: IllformedLocaleException) {
                        Log.e("failed to convert country code to 3 letter code, $e")
                        code.lowercase()
                    }
                },
                it.subdivision,
            )
        }

    return when {
        // Because the ELITE checks come first, a subscription that also matches a premium check is
        // still sent as ELITE with all of its locations.
        isEmployee() || isElite() || isEliteTrial() -> {
            LMSSubscription(SubscriptionLevel.ELITE, lmsLocations)
        }

        isPremium() || isPremiumTrial() || isPremiumMultiState() || isPremiumMultiStateTrial() -> {
            var premiumLocations = lmsLocations

            // Plain premium and premium trial keep one location: three locations reduce to the
            // first. Multi-state variants keep every location.
            if (lmsLocations != null && lmsLocations.isNotEmpty() && (isPremium() || isPremiumTrial())) {
                premiumLocations = listOf(lmsLocations.first())
            }
            LMSSubscription(SubscriptionLevel.PREMIUM, premiumLocations)
        }

        else -> LMSSubscription(SubscriptionLevel.BASIC)
    }
}
