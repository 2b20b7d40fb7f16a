package com.galrotra.galrotra.split

import android.content.Context
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Feature flags read through the app's SplitSDKProvider: Split's answer (off while no treatment is set), then a tester's override. */
@RunWith(RobolectricTestRunner::class)
class SplitFlagTest {
    @Test fun flagIsOffUntilATesterOverridesIt() {
        val app = RuntimeEnvironment.getApplication()
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val provider = (followStartedActivities(launcher) as MainActivity).splitSDKProvider

        assertFalse(runBlocking { provider.fetchIsErrorReportingUpdateEnabled() })

        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("error_reporting_update"), app.getString(R.string.pref_employee_option_on))
            .commit()
        assertTrue(runBlocking { provider.fetchIsErrorReportingUpdateEnabled() })
    }
}
