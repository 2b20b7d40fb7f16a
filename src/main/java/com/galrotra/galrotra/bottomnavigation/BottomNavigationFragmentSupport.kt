package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.concurrent.TimeUnit
import timber.log.Timber

// What BottomNavigationFragment reads that nothing declared: the host activity, the install-age flag of the trial button,
// the camera tab, the GPX import's follow-ups, the terrain and CTA button state, the hunt and offroad map controls.

/** The main screen that hosts the bottom navigation. */
internal val BottomNavigationFragment.mapsActivity: MainActivity
    get() = requireActivity() as MainActivity

/** Whether the app was installed less than 30 days ago (the trial button shows only then). */
@Suppress("ObjectPropertyName")
internal val BottomNavigationFragment.LessThan30DaysSinceInstall: Boolean
    get() {
        val context = context ?: return false
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        return System.currentTimeMillis() - installed < TimeUnit.DAYS.toMillis(30)
    }

/** A tab screen that shows the camera: it focuses on the screen's centre once the sheet has opened. */
interface ImageCaptureFragment {
    fun focusOnScreenCenter()
}

/** The camera tab screen the sheet shows, if any. */
internal val BottomNavigationFragment.imageCaptureFragment: ImageCaptureFragment?
    get() = childFragmentManager.fragments.filterIsInstance<ImageCaptureFragment>().firstOrNull()

/** Makes a `when` over a sealed type an expression, so a new case fails to compile until it is handled. */
internal fun <T> T.exhaustive(): T = this

/** The imported markups to file in a folder: the bulk folder picker is not in this build. */
internal fun BottomNavigationFragment.presentBulkAddToCollectionDialog(markups: List<MarkupIdTypePair>) {
    Timber.w("No bulk add-to-folder screen for %d imported markups in this build", markups.size)
}

/** The imported markups to share: the bulk share screen is not in this build. */
internal fun BottomNavigationFragment.presentBulkShareMarkupDialog(first: String, second: String) {
    Timber.w("No bulk share screen for %s / %s in this build", first, second)
}

/** The 3D map went on or off: the dimensions button follows it. */
internal fun BottomNavigationFragment.onTerrain3dChanged(enabled: Boolean) {
    binding?.anchoredView?.mapQuickDimensionsButton?.threeDSelected = enabled
}

/** The state of the buttons over the map that decide where the driving-mode button sits. */
internal class BottomNavigationFragmentUi(private val fragment: BottomNavigationFragment) {
    /** Whether the premium or the trial upgrade button shows. */
    fun showProOrCtaButton(): Boolean = fragment.binding?.anchoredView?.let { it.premiumButton.isVisible || it.trialButton.isVisible } == true
}

internal val BottomNavigationFragment.fragmentUiViewModel: BottomNavigationFragmentUi
    get() = BottomNavigationFragmentUi(this)

/** Moves the set-driving-mode button up into the upgrade buttons' place ([up]) or back down. */
internal fun BottomNavigationFragment.changeButtonPosition(up: Boolean) {
    val button = binding?.anchoredView?.setDrivingModeButton ?: return
    button.translationY = if (up) -button.height.toFloat() else 0f
}

/** Offroad: the basemap and 3D buttons show beside the layers button. */
internal fun setupLayersButtonsVariant(fragment: BottomNavigationFragment) {
    fragment.setMapBasemapAndDimensionsButtonsVisibility(true)
}

/** The map mode over the map (hunt, offroad): its name; a tap opens the map-mode filters. */
@Composable
internal fun MapModeActivityContent(filterConfig: MapModeFilterConfig, fragment: BottomNavigationFragment) {
    Text(
        text = filterConfig.mapMode.name,
        color = YellowstoneTheme.colors.textPrimary,
        modifier = Modifier.clickable {
            fragment.interactionListener.setFilterTrailsFragment(AnalyticsEvent.FilterCardOpened.FilterCardOrigin.MAP_VIEW_BUTTON)
        }.padding(YellowstoneTheme.spacing.spacing100),
    )
}

/** Hunt: the sidekick assistant's button (the assistant itself is not in this build). */
@Composable
internal fun HuntSidekickButtonContent(fragment: BottomNavigationFragment) {
    TextButton(onClick = { Timber.w("No sidekick assistant in this build (%s)", fragment.tag) }) {
        Text(stringResource(R.string.bnhost_sidekick))
    }
}

/** Shows the map's loading indicator while the device has no network, from the fragment's start to its stop. */
internal class MapNetworkIndicatorComponent(private val fragment: BottomNavigationFragment) : DefaultLifecycleObserver {
    private var callback: ConnectivityManager.NetworkCallback? = null

    override fun onStart(owner: LifecycleOwner) {
        val manager = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        show(manager.activeNetwork == null)
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = post(false)
            override fun onLost(network: Network) = post(manager.activeNetwork == null)
        }.also { manager.registerDefaultNetworkCallback(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        val manager = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        callback?.let { manager?.unregisterNetworkCallback(it) }
        callback = null
    }

    private fun post(offline: Boolean) {
        fragment.view?.post { show(offline) }
    }

    private fun show(offline: Boolean) {
        fragment.binding?.anchoredView?.mapLoadingIndicator?.isVisible = offline
    }
}
