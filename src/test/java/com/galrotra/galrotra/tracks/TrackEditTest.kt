/*
 * Four tests, each launching the main screen from the launcher and saving a five-point track
 * through markupRepository. Each then drives the details, edit or trim screens through view-model
 * requests or taps on text. Outcomes are read back from the repository and its visible markups,
 * with suspend calls bridged by the run helper. Screens are used only once their save button is
 * enabled. The member test sets the viewer repository's subscription by reflection before saving
 * its track.
 */
package com.galrotra.galrotra.tracks

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.data.PresentTrimTrackInfo
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import galrotra.xgps.XgpsActivity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A track is edited and trimmed from its details; trimming it is for members: a basic member gets the trim paywall and the
 * track stays whole, a member's track keeps the part chosen on the scrubber.
 */
@RunWith(RobolectricTestRunner::class)
class TrackEditTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        storeSignedInUser()
    }

    /**
     * Launches block in the activity's lifecycle scope and polls its result through waitFor; a
     * block that yields null leaves result null, so nothing non-null reaches waitFor.
     */
    private fun <T : Any> MainActivity.run(block: suspend () -> T?): T {
        var result: T? = null
        lifecycleScope.launch { result = block() }
        return waitFor { result }
    }

    private fun MainActivity.savedTrack(): Track {
        val start = LocalDateTime.of(2026, 10, 3, 7, 0)
        // Indexes 0..4 give latitudes 45.500 to 45.504 at longitude -110.25, with third arguments
        // 1500 to 1504 and one-minute steps from 07:00 on a fixed day.
        val points = (0 until 5).map { TrackpointDto(45.5 + it * 0.001, -110.25, 1500L + it, start.plusMinutes(it.toLong())) }
        val track = TrackCreator.create("user-1", points).copy(name = "Morning hunt")
        // Goes through run, so the save has finished before savedTrack returns; getOrThrow throws
        // on a failed save.
        run { markupRepository.saveMarkup(track).getOrThrow() }
        return track
    }

    private fun main() = followStartedActivities(
        Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get(),
    ) as MainActivity

    @Test fun editOnATracksDetailsRenamesIt() {
        val main = main()
        val track = main.savedTrack()
        main.mainActivityViewModel.requestMarkupDetail(track, fromMap = true)
        tap(main, main.getString(UccR.string.action_edit))
        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<EditTrackFragmentV2>().firstOrNull { it.viewBinding?.editTrackSaveButton?.isEnabled == true } }
        screen.requireViewBinding.apply {
            assertEquals("Morning hunt", editTrackTitle.editText!!.text.toString())
            editTrackTitle.editText!!.setText("Elk ridge loop")
            editTrackNotes.editText!!.setText("Bugling at dawn")
            editTrackSaveButton.performClick()
        }
        // Re-reads the stored track each round until its name differs from the original.
        val saved = waitFor { main.run { main.markupRepository.fetchMarkupForUUID(track.uuid).getOrNull() }.takeIf { it.name != track.name } }
        // Name and notes are compared as one list, so one assert covers both.
        assertEquals(listOf("Elk ridge loop", "Bugling at dawn"), listOf(saved.name, saved.notes))
        // The map draws the track under its new name
        waitFor { main.markupRepository.getVisibleMarkups().value.firstOrNull { it.uuid == track.uuid && it.name == "Elk ridge loop" } }
        waitFor { main.supportFragmentManager.fragments.none { it is EditTrackFragmentV2 }.takeIf { it } }
    }

    @Test fun deleteOnTheEditScreenTakesTheTrackOffTheMap() {
        val main = main()
        val track = main.savedTrack()
        // The track is put on the map first, so the later off-map check cannot pass before the
        // delete.
        main.run { main.markupRepository.refreshVisibleMarkups() }
        waitFor("track shown") { main.markupRepository.getVisibleMarkups().value.firstOrNull { it.uuid == track.uuid } }
        main.mainActivityViewModel.requestEditMarkup(PresentEditMarkupData(track.uuid, MarkupType.TRACK))
        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<EditTrackFragmentV2>().firstOrNull { it.viewBinding?.editTrackSaveButton?.isEnabled == true } }
        screen.requireViewBinding.editTrackDeleteButton.performClick()
        waitFor("screen closed") { main.supportFragmentManager.fragments.none { it is EditTrackFragmentV2 }.takeIf { it } }
        waitFor("track off the map") { main.markupRepository.getVisibleMarkups().value.none { it.uuid == track.uuid }.takeIf { it } }
    }

    @Test fun aBasicMemberTrimmingFromTheTracksDetailsGetsThePaywallAndKeepsTheWholeTrack() {
        val main = main()
        val track = main.savedTrack()
        main.mainActivityViewModel.requestMarkupDetail(track, fromMap = true)
        tap(main, main.getString(R.string.details_action_trim_track))
        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<TrimTrackFragment>().firstOrNull { it.viewBinding?.trimTrackSaveButton?.isEnabled == true } }
        screen.requireViewBinding.apply {
            // Slider handles at 1 and 3; in the member test these become trimStart 1 and trimEnd
            // 3.
            trimTrackSlider.values = listOf(1f, 3f)
            trimTrackSaveButton.performClick()
        }
        // Only an AlertDialog that is showing counts as the paywall.
        val paywall = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.paywall_basic_trim_track_description), paywall.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // All five stored points remain after the refused trim.
        assertEquals(5, main.run { main.markupRepository.fetchTrackTrackPoints(track.uuid).getOrNull() }.size)
    }

    /**
     * Covers the unchecked cast of the reflected field to MutableStateFlow<Subscription>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test fun aMembersTrackKeepsThePartChosenOnTheScrubber() {
        val main = main()
        // The stand-in servers sell no membership, so the member is made one here.
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        val track = main.savedTrack()
        main.mainActivityViewModel.requestTrimTrack(PresentTrimTrackInfo(track, MarkupCrudOrigin.MARKUP_INFO_CARD))
        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<TrimTrackFragment>().firstOrNull { it.viewBinding?.trimTrackSaveButton?.isEnabled == true } }
        screen.requireViewBinding.trimTrackSlider.values = listOf(1f, 3f)
        // Saving waits until the view model holds trimStart 1 and trimEnd 3, so the click does not
        // run ahead of the slider update.
        waitFor { screen.trimTrackViewModel.trimmingData?.takeIf { it.trimStart == 1 && it.trimEnd == 3 } }
        screen.requireViewBinding.trimTrackSaveButton.performClick()
        // GeoJSON coordinates are [longitude, latitude], so index 1 is the latitude.
        fun Track.latitudes() = geoJson.getAsJsonObject("geometry").getAsJsonArray("coordinates").map { it.asJsonArray[1].asDouble }
        // Polls until fewer than five points are stored, that is, until the trim has landed.
        val trimmed = waitFor { main.run { main.markupRepository.fetchMarkupForUUID(track.uuid).getOrNull() as? Track }.takeIf { it.latitudes().size < 5 } }
        val kept = trimmed.latitudes()
        // Points 1 to 3 of 45.500..45.504 are kept. Rounding to three decimals, e.g. round(45.501
        // × 1000) / 1000.0 = 45.501, absorbs floating-point error.
        assertEquals(listOf(45.501, 45.502, 45.503), kept.map { Math.round(it * 1000) / 1000.0 })
        // The kept part's highest latitude is its last point, 45.503.
        assertEquals(45.503, trimmed.topLatitude, 1e-9)
        // The map draws the track in its trimmed shape
        waitFor { main.markupRepository.getVisibleMarkups().value.firstOrNull { it.uuid == track.uuid && it.topLatitude == trimmed.topLatitude } }
        waitFor { main.supportFragmentManager.fragments.none { it is TrimTrackFragment }.takeIf { it } }
    }
}
