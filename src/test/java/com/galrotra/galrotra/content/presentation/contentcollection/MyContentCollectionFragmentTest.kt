/*
 * Adds MyContentCollectionFragment to a signed-in MainActivity and creates a folder through the
 * activity-scoped FolderCollectionViewModel. It then polls the fragment's composed texts until the
 * new folder's row shows. Each attempt advances the main looper and then sleeps on the real clock,
 * since the folder store answers on its own threads.
 */
package com.galrotra.galrotra.content.presentation.contentcollection

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.storeSignedInUser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The My content tab lists the signed-in user's folders, a new one as soon as it is created. */
@RunWith(RobolectricTestRunner::class)
class MyContentCollectionFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates one folder and expects its name and "0 items" in the tab.
     */
    @Test fun listsTheUsersFolders() {
        signIn("user-1")
        // The user is stored before the activity is built.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = MyContentCollectionFragment.newInstance()
        // commitNow attaches the tab synchronously, so its view exists before the loop reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // Built on the activity's store, so this is the instance the activity holds.
        val folders = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        // The new folder has no items, hence the "0 items" check below.
        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))

        // The folder store answers on its own threads: wait until the new folder's row is composed.
        var texts = emptyList<String>()
        // At most 200 attempts of about 50 ms of real sleep each, roughly 10 seconds, stopping
        // early once the name appears.
        for (attempt in 1..200) {
            // Runs main-looper work due within the next 10 ms of Robolectric time, so
            // recomposition can happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            texts = composeTexts(tab.requireView() as ComposeView)
            if ("Elk camp" in texts) break
            // Gives the store's threads real time before the next pass.
            Thread.sleep(50)
        }
        // The message shows the last texts read if the row never appeared.
        assertTrue(texts.toString(), "Elk camp" in texts && "0 items" in texts)
    }

    /**
     * Called before MainActivity is built, storing the given id as the signed-in user.
     */
    private fun signIn(userId: String) {
        storeSignedInUser(userId)
    }
}
