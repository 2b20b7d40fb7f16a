/*
 * Turns each emitted bottom-navigation text into a header configuration for the offline maps
 * screen and hands it to the fragment's bottom navigation view model. The title falls back to a
 * string resource when the emission or its offline maps text is null. The overflow click handler
 * reaches the fragment through a weak reference, so a click after that fragment has been collected
 * does nothing.
 */
package com.galrotra.galrotra.offline

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavTextCollector(
    private val fragment: OfflineMapsV2Fragment,
    private val fragmentReference: WeakReference<OfflineMapsV2Fragment>,
) : FlowCollector<BottomNavigationTextData?> {
    override suspend fun emit(value: BottomNavigationTextData?) {
        val title = value?.offlineMaps ?: fragment.getString(R.string.nav_offline_maps)
        val config = BottomNavigationHeaderButtonConfig(
            headerText = title,
            overflowButtonClick = { view: View ->
                // Show the overflow menu only while the fragment is still alive
                val offlineFragment = fragmentReference.get()
                if (offlineFragment != null) {
                    // A new popup is built and inflated on every click, anchored to the clicked
                    // view.
                    val menu = PopupMenu(view.context, view)
                    menu.menuInflater.inflate(R.menu.offline_maps_overflow, menu.menu)
                    // Returning true marks a known item as handled; any other id returns false.
                    menu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.offline_menu_sync -> {
                                offlineFragment.syncOfflineMaps()
                                true
                            }
                            R.id.offline_menu_update_all -> {
                                offlineFragment.updateExistingOfflineMapDownloads()
                                true
                            }
                            else -> false
                        }
                    }
                    menu.show()
                }
            },
            helpIconConfig = HelpIconConfig(
                articleIdRes = R.string.offline_maps_overview_zendesk_article_id,
                analyticEventRes = R.string.offline_maps_analytics_title
            )
        )
        // Runs once per emission, so each text change produces a new config.
        fragment.bottomNavigationViewModel.setConfigs(config)
    }
}
