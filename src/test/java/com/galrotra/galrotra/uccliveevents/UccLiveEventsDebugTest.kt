/*
 * Builds MainActivity, gets the activity's UCCLiveEventsDebugViewModel and asks it to show its
 * sheet. It then waits for the sheet's title and empty-list text, taps Close, and waits until the
 * title is gone and the view model's state reports the sheet hidden.
 */
package com.galrotra.galrotra.uccliveevents

import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live-events debug sheet shows when its view model asks (the bottom navigation's debug button) and its Close hides it. */
@RunWith(RobolectricTestRunner::class)
class UccLiveEventsDebugTest {
    @Test fun theSheetShowsItsEmptyListAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[UCCLiveEventsDebugViewModel::class.java]

        viewModel.showBottomSheet(true)
        waitFor { findText(activity, "UCC Live Events Debug") }
        waitFor { findText(activity, "No events received yet.") }

        tap(activity, "Close")
        // Unit.takeIf yields non-null only when both conditions hold, so waitFor polls until the
        // UI and the view model agree the sheet is closed.
        waitFor { Unit.takeIf { findText(activity, "UCC Live Events Debug") == null && !viewModel.uiState.value.isVisible } }
    }
}
