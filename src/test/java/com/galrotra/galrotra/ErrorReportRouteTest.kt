/*
 * Turns the error_reporting_update override on in the employee preferences and starts from the
 * launcher. It then asks the map to report an error and expects an ErrorReportingFragment in the
 * fragment manager.
 */
package com.galrotra.galrotra

import android.content.Context
import android.os.Looper
import com.galrotra.galrotra.errorreporting.ErrorReportingFragment
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With the error_reporting_update flag on, reporting a map error opens the new error report card over the map. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportRouteTest {
    @Test fun flagOnOpensTheErrorReportCard() {
        val app = RuntimeEnvironment.getApplication()
        storeSignedInUser()
        // The override is committed synchronously before launch, so the flag already reads on when
        // the app first checks it.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("error_reporting_update"), app.getString(R.string.pref_employee_option_on))
            .commit()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        // Follows the launcher's routing to the map screen.
        val main = followStartedActivities(launcher) as MainActivity

        // The call suspends, so runBlocking waits for it on the test thread.
        runBlocking { main.eventuallyStartErrorReportActivity(ErrorReportCategory.OTHER) }
        // Idles the looper so the posted fragment transaction is applied before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertTrue(main.supportFragmentManager.fragments.any { it is ErrorReportingFragment })
    }
}
