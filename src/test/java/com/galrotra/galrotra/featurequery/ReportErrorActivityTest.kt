package com.galrotra.galrotra.featurequery

import android.os.Looper
import android.widget.EditText
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.eventuallyStartErrorReportActivity
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivity
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.zendesk.sdk.network.impl.ZendeskConfig
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With error_reporting_update off, reporting a map error opens the legacy report screen, which sends the report. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorActivityTest {
    @Test fun flagOffOpensTheLegacyReportAndSendsIt() {
        val app = RuntimeEnvironment.getApplication()
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity

        runBlocking { main.eventuallyStartErrorReportActivity(ErrorReportCategory.OTHER) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReportErrorActivity::class.java.name, started.component?.className)

        val report = Robolectric.buildActivity(ReportErrorActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        report.findViewById<EditText>(R.id.error_report_text).setText("The trail crosses the river further north")
        report.findViewById<android.view.View>(R.id.fragment_report_error_submit).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        val sent = ZendeskConfig.INSTANCE.provider().requestProvider().createdRequests.last()
        assertEquals("Other Error", sent.subject)
        assertTrue(sent.description, sent.description.contains("The trail crosses the river further north"))
        assertTrue(report.isFinishing)
    }
}
