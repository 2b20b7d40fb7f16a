/*
 * Builds the attribute map used for split targeting, from fixed platform and version values plus
 * the onboarding activity selections and a membership string. The fixed values are computed once
 * per instance, while the selections and membership are read again on each call. invoke gives a
 * one-off map, and splitAttributesFlow rebuilds it on each subscription emission and drops maps
 * equal to the previous one.
 */
package com.galrotra.galrotra.split.domain

import android.content.Context
import android.os.Build
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.AppVersion
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.versionName
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Assembles initial or default split attributes
 */
class AssembleDefaultSplitAttributesUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val viewerRepo: ViewerRepository
) {
    private val splitAutoSubPrefix = "as_trial."

    /**
     * Evaluated once at construction, so later version or SDK values are not picked up by this
     * instance.
     */
    private val defaultAttributes = mapOf(
        "platform" to "android",
        "appVersion" to AppVersion.getZeroPaddedVersionName(versionName(context)),
        "systemVersion" to Build.VERSION.SDK_INT,
        "appVersionString" to versionName(context)
    )

    operator fun invoke(): Map<String, Any> = buildMap {
        putAll(defaultAttributes)
        put("setupSelection", getActivities())
        put("membership", getSubscriptionForSplitAttributes())
    }

    /**
     * Re-assembles the attributes each time the subscription flow emits and only emits
     * when the resulting attributes differ from the previous ones
     */
    fun splitAttributesFlow(): Flow<Map<String, Any>> =
        viewerRepo.subscriptionFlow.map { invoke() }.distinctUntilChanged()

    /**
     * Wraps the stored set in an unmodifiable view, and falls back to an empty set when the
     * preference is absent or null.
     */
    fun getActivities(): Set<String> = getDefaultPreferences(context).getStringSet(
        context.getString(R.string.pref_onboarding_activity_selector),
        setOf()
    )?.let { Collections.unmodifiableSet(it) } ?: setOf()

    fun getSubscriptionForSplitAttributes(): String {
        val type = viewerRepo.subscription?.type

        // Example: type "Premium" during an intro offer gives "as_trial.premium", otherwise
        // "premium". A null subscription interpolates as "null".
        return if (viewerRepo.subscription?.isInIntroOfferPeriod() == true) {
            "$splitAutoSubPrefix$type"
        } else {
            "$type"
        }.lowercase()
    }

    companion object
}
