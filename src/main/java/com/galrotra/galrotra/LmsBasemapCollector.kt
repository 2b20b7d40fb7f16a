/*
 * On each emitted basemap imagery preference, has the activity's LMS client sync legacy basemaps,
 * pairing the selected basemap's layer with the emitted imagery layer.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import kotlinx.coroutines.flow.FlowCollector
import galrotra.layermanagementservice.api.data.LMSConfig

// LMS basemap sync collector.
class LmsBasemapCollector(
    private val activity: MainActivity,
) : FlowCollector<BasemapImageryPreference> {

    override suspend fun emit(basemapImageryPreference: BasemapImageryPreference) {
        // Sync the selected basemap and imagery layer with LMS
        activity.lmsClient.syncLegacyBasemaps(
            LMSConfig(
                activity.getString(activity.preferencesDatasource.selectedBasemapInfo.lmsLayerId),
                basemapImageryPreference.lmsLayerId,
            ),
        )
    }
}
