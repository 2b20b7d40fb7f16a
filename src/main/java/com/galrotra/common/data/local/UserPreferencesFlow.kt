/*
 * Turns a flow of UserPreferences protos into a flow of UserPreferencesDto by wrapping each
 * downstream collector, so every upstream proto is converted before delivery.
 */
package com.galrotra.common.data.local

import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesFlow(
    private val flow: Flow<UserPreferences>,
) : Flow<UserPreferencesDto> {
    override suspend fun collect(collector: FlowCollector<UserPreferencesDto>) {
        flow.collect(UserPreferencesFlowCollector(collector))
    }
}
