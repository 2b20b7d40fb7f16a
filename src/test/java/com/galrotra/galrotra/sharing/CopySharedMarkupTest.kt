/*
 * Checks that editing another user's shared waypoint with copy-only permission goes through a
 * copy. A signed-in user is stored and the app is launched from its launcher intent through to
 * MainActivity. A waypoint owned by "ann", marked shared and limited to MarkupPermission.COPY, is
 * then saved through the app's repository. SharingViewModel's edit path should emit an
 * alert-dialog event, and confirming it should hand the callback a new markup owned by the
 * signed-in user. Work runs on the activity's lifecycleScope, and waitFor polls the captured
 * variables until they are set.
 */
package com.galrotra.galrotra.sharing

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupPermission
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.creators.WaypointCreator
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.waitFor
import java.time.Duration

/** Editing a shared waypoint that may only be copied asks first, then works on the user's own copy of it. */
@RunWith(RobolectricTestRunner::class)
class CopySharedMarkupTest {
    @Test fun aCopyOnlySharedWaypointIsCopiedBeforeEditing() {
        // Stored before launch so the app starts signed in as "user-1", the owner the copy is
        // expected to get.
        storeSignedInUser("user-1")
        val app = RuntimeEnvironment.getApplication()
        // followStartedActivities returns the activity that the launcher activity's start chain
        // ends on, which must be MainActivity.
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()) as MainActivity
        val shared = WaypointCreator.create("ann", ONXPoint(45.5, -110.25), name = "Ann's stand")
            .copy(hasBeenShared = true, permissions = MarkupPermissions(listOf(MarkupPermission.COPY)))
        var saved: Boolean? = null
        // Saved through the app's own repository, so the view model finds the same record;
        // isSuccess turns the Result into the Boolean that waitFor polls for.
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(shared).isSuccess }
        assertTrue(waitFor("shared waypoint kept") { saved })

        // Providing from the activity's own store and factory returns the activity-scoped
        // SharingViewModel instance.
        val sharing = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[SharingViewModel::class.java]
        var dialog: SharingPresentationEvent.PresentAlertDialog? = null
        // The collector is launched, and the looper idled below, before handleEditableShareCopy
        // runs, so the dialog event is not emitted before anything collects it.
        main.lifecycleScope.launch { dialog = sharing.presentationEventSharedFlow.filterIsInstance<SharingPresentationEvent.PresentAlertDialog>().first() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        var copied: Pair<Markup, SharedContentAction>? = null
        sharing.handleEditableShareCopy(shared, SharedContentAction.EDIT, AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_EDIT) { copy, action -> copied = copy to action }

        // Invokes the dialog's positive action with false to accept the copy.
        waitFor("asked to copy") { dialog }.display.positiveButtonAction!!.invoke(false)
        val (copy, action) = waitFor("copied") { copied }
        assertEquals(SharedContentAction.EDIT, action)
        // A different uuid proves the callback got a new markup and not the shared original.
        assertNotEquals(shared.uuid, copy.uuid)
        assertEquals("user-1" to "Ann's stand", copy.userUUID to copy.name)
        var kept: Markup? = null
        main.lifecycleScope.launch { kept = main.markupRepository.fetchMarkupForUUID(copy.uuid).getOrNull() }
        // isReadOnly("user-1") being false means the stored copy is editable by the signed-in
        // user.
        assertEquals(false, waitFor("copy kept") { kept }.isReadOnly("user-1"))
    }
}
