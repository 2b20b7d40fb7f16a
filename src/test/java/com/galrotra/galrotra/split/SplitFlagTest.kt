/*
 * Reads the error reporting update flag through the signed-in activity's SplitSDKProvider, expects
 * false, then writes an on override into the employee preferences under the flag's override key
 * and expects true. Each suspend fetch runs under runBlocking.
 */
package com.galrotra.galrotra.split

import android.content.Context
import com.galrotra.galrotra.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** Feature flags read through the app's SplitSDKProvider: Split's answer (off while no treatment is set), then a tester's override. */
@RunWith(RobolectricTestRunner::class)
class SplitFlagTest {
    @Test fun flagIsOffUntilATesterOverridesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in first so the provider is the one the running app uses.
        val provider = startSignedIn().splitSDKProvider

        assertFalse(runBlocking { provider.fetchIsErrorReportingUpdateEnabled() })

        // commit writes synchronously, so the next fetch already sees the override.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("error_reporting_update"), app.getString(R.string.pref_employee_option_on))
            .commit()
        assertTrue(runBlocking { provider.fetchIsErrorReportingUpdateEnabled() })
    }
}
