/*
 * Collects a boolean flow into an EmployeeSettingsCollector given the calling coroutine scope and
 * the activity.
 */
package com.galrotra.galrotra.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectEmployeeSettings(flow: Flow<Boolean>, activity: AccountActivity) {
    flow.collect(EmployeeSettingsCollector(this, activity))
}
