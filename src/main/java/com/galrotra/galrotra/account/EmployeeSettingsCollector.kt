/*
 * Opens SettingsActivity on the employee settings fragment each time the collected flow emits
 * true. False values start nothing.
 */
package com.galrotra.galrotra.account

import android.content.Intent
import com.galrotra.galrotra.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EmployeeSettingsCollector(
    private val scope: CoroutineScope,
    private val activity: AccountActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val settings = Intent(activity, SettingsActivity::class.java)
            // The fragment to open is passed as a string extra keyed FragmentTag.
            settings.putExtra("FragmentTag", "EmployeeSettingsFragment")
            activity.startActivity(settings)
        }
    }
}
