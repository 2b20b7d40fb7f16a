/*
 * Runs the legacy report flow from start to finish. A filled box is tapped on the map so the query
 * card lists it, and the card's report action starts ReportErrorActivity. That started intent is
 * handed to a fresh Robolectric build of the activity. The typed text is then submitted, and the
 * description of the newest Zendesk request is checked for the point, the layer and the text.
 */
package com.galrotra.galrotra.featurequery

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivity
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.zendesk.sdk.network.impl.ZendeskConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With error_reporting_update off, the query card's "report error" opens the legacy report screen, which sends the
 * report with the queried point and the layers found there.
 */
@RunWith(RobolectricTestRunner::class)
class ReportErrorActivityTest {
    @Test fun theCardsReportCarriesTheQueriedPointAndItsLayers() {
        val (main, map) = openMap(startSignedIn())
        map.fillBox("lake", -110.3, 45.45, -110.2, 45.55, "name" to "Quake Lake")
        map.tapAt(-110.25, 45.5)
        tap(main, main.getString(R.string.map_query_action_report_error))
        // The block gives a value only for an intent whose component is ReportErrorActivity, so
        // any other started activity keeps the wait going.
        val started = waitFor("report screen") { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ReportErrorActivity::class.java.name } }

        val report = Robolectric.buildActivity(ReportErrorActivity::class.java, started).setup().get()
        // Lets the screen's posted work run before the text box is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        report.findViewById<EditText>(R.id.error_report_text).setText("The lake reaches further north")
        report.findViewById<View>(R.id.fragment_report_error_submit).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        // last() reads the newest request the provider has recorded.
        val sent = ZendeskConfig.INSTANCE.provider().requestProvider().createdRequests.last().description
        // The point uses the card's format: five decimals and a degree sign per coordinate,
        // latitude first, then a newline.
        assertTrue(sent, sent.startsWith("Error Location: 45.50000°, -110.25000°\n"))
        assertTrue(sent, "Layer: Quake Lake\n" in sent && "The lake reaches further north" in sent)
        // The screen closes itself once the report is sent.
        assertTrue(report.isFinishing)
    }
}
