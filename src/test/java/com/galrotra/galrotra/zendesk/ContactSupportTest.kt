/*
 * Drives the app from its launch intent to the support screen and inspects what the Zendesk
 * request provider received. After a signed-in user is stored, the launcher activity is followed
 * to MainActivity and the drawer's Contact us is clicked. The started intent is then replayed into
 * SupportActivity, whose form gets a message and a send click. The description must be the
 * message, a dashed separator, then key: value diagnostic lines.
 */
package com.galrotra.galrotra.zendesk

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.sdk.support.SupportActivity
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's "Contact us": the support screen sends the user's message with the app's subject and diagnostics. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    @Test fun contactUsSendsASupportRequestWithTheDiagnostics() {
        val app = RuntimeEnvironment.getApplication()
        storeSignedInUser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.inflateNavigationDrawerIfNeeded()
        main.drawerMenuLayoutBinding!!.drawerContactUs.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(SupportActivity::class.java.name, started.component?.className)
        val support = Robolectric.buildActivity(SupportActivity::class.java, started).setup().get()
        // Views are found by position: child 0 of the content root must be the message field and
        // child 1 the send button, so reordering them breaks these casts.
        val form = support.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(0) as EditText).setText("The map won't load")
        (form.getChildAt(1) as Button).performClick()
        // Runs pending main-looper work so that the posted send finishes before the provider is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val sent = ZendeskConfig.INSTANCE.provider().requestProvider().createdRequests.last()
        assertEquals(main.getString(R.string.zendesk_ticket_subject), sent.subject)
        assertTrue(sent.description, sent.description.startsWith("The map won't load\n\n- - - - - - - - - -\ndevice_model: "))
        assertTrue(sent.description, sent.description.contains("ticket_source: Android\nversion_name: 1.0.0\nversion_build: 1\n"))
        assertTrue(sent.description, sent.description.endsWith("membership_type: Basic"))
        assertTrue(support.isFinishing)
    }
}
