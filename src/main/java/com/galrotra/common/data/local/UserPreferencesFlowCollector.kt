/*
 * Converts each UserPreferences proto it receives into a UserPreferencesDto through fromProto and
 * emits it downstream, one DTO per upstream value.
 */
package com.galrotra.common.data.local

import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesFlowCollector(
    private val collector: FlowCollector<UserPreferencesDto>,
) : FlowCollector<UserPreferences> {
    override suspend fun emit(value: UserPreferences) {
        collector.emit(UserPreferencesDto.fromProto(value))
    }
}
