package com.galrotra.data.featureaccess

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow

/**
 * Omitting timeout waits five seconds, and the data may implement several access interfaces.
 */
interface FeatureAccessController {

    /** Provides access state for the associated data.
     * @param featureAccessData The access data for a given feature
     * @param timeout Time to wait for aggregate access to check in.
     * @return Access state for the given data.
     */
    fun getAccessStateBoolean(featureAccessData: FeatureAccessData, timeout: Duration = 5.seconds): Flow<FeatureAccessState<Boolean?>>
}
