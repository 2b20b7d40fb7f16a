/*
 * Declares the read and write contract for locally stored feature overrides, keyed by a string id:
 * each id carries a boolean override strategy and a raw override string.
 */
package com.galrotra.featureAccess.domain

import kotlinx.coroutines.flow.Flow

interface LocalFeatureOverridesRepository {

    /**
     * Suspends while it writes; observers of getLocalOverrideStrategy for the same id receive the
     * change through the returned flow.
     */
    suspend fun setLocalOverrideStrategy(
        localOverrideId: String,
        overrideStrategy: LocalBooleanFeatureOverrideStrategy,
    )

    suspend fun setLocalOverride(
        localOverrideId: String,
        overrideString: String,
    )

    fun getLocalOverrideStrategy(localOverrideId: String): Flow<LocalBooleanFeatureOverrideStrategy>

    /**
     * The flow's value type is nullable, so an id with no stored override string may emit null.
     */
    fun getLocalOverride(localOverrideId: String): Flow<String?>
}
