/*
 * Checks that the app-update reminder check answers true, then false within a day, then true again
 * after more than a day.
 */
package com.galrotra.galrotra.settings

import com.galrotra.galrotra.utils.shouldRemindAboutAppUpdate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The in-app update prompt (AppUpdateDialogFragment) reminds about an available update at most once a day. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateReminderTest {
    @Test fun remindsAtMostOnceADay() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed epoch-millisecond instant, so the test does not depend on the current time.
        val now = 1_800_000_000_000L
        assertTrue(context.shouldRemindAboutAppUpdate(now))
        assertFalse(context.shouldRemindAboutAppUpdate(now + TimeUnit.HOURS.toMillis(23)))
        // This call is 25 h after the first one. It returning true shows that the refused call at
        // 23 h did not reset the day.
        assertTrue(context.shouldRemindAboutAppUpdate(now + TimeUnit.HOURS.toMillis(25)))
    }
}
