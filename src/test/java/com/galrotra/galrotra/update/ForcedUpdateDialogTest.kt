package com.galrotra.galrotra.update

import android.os.Looper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.handleAppUpdateConfig
import com.galrotra.galrotra.retrofit.response.UpgradeResponse
import com.galrotra.galrotra.retrofit.response.UpgradeType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The server's upgrade directive as the main screen shows it: a suggested update can be dismissed, a forced one cannot. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateDialogTest {
    private fun shownFor(main: MainActivity, type: UpgradeType) = run {
        val directive = UpgradeResponse().apply { upgrade = type }
        // The forced-update feature is on (Split's "gd_android_forced_update"); set right before, as the view model's own
        // read of the flag (off here) lands only when the main looper runs.
        main.appUpdateViewModel.isForcedUpdateEnabled.value = true
        runBlocking { handleAppUpdateConfig(main, AppUpdateInfoUpgradeResponseConfig(null, directive, isRemote = true)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        shadowOf(ShadowDialog.getLatestDialog())
    }

    @Test fun onlyASuggestedUpdateCanBeDismissed() {
        goOnline()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(shownFor(main, UpgradeType.SUGGEST).isCancelable)
        assertFalse(shownFor(main, UpgradeType.FORCE).isCancelable)
    }
}
