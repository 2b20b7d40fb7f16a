/*
 * Hides the user's non-basemap layers and saves their ids in a string-set preference, so that a
 * later restore makes exactly those layers visible again and then clears the saved set. That
 * preference is the only state that hideActiveLayers, showActiveLayersIfHidden and the
 * activeLayersAreHidden flow share. A restore has something to do only after a hide has saved ids.
 */
package com.galrotra.hunt.layers.data

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.layers.domain.model.tag.TagType
import com.galrotra.hunt.layers.feature.ActiveLayersFeatureAccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.api.LmsClient

class ActiveLayersRepositoryImpl(
    private val lmsClient: LmsClient,
    private val preferencesDataSource: PreferencesDataSource,
    private val send: SendAnalyticsEventUseCase,
    private val activeLayersFeatureAccess: ActiveLayersFeatureAccess,
) : ActiveLayersRepository {

    override suspend fun hideActiveLayers(origin: String?) {
        // Takes only the first emitted list, so this is a one-time snapshot. A null emission
        // becomes an empty set.
        val layerIds = lmsClient.lmsRepository.getOnUserLayersWithoutTagTypeFlow(TagType.BASEMAP.type)
            .firstOrNull().orEmpty()
            .map { it.userLayerId }
            .toSet()

        // With nothing to hide, the saved set stays as it was and no analytics event is sent.
        if (layerIds.isEmpty()) return

        // Remember which layers were hidden so they can be restored later
        preferencesDataSource.editStringSetPreference(
            LMS_HIDDEN_ACTIVE_LAYERS_PREF,
            layerIds,
        )

        lmsClient.lmsRepository.toggleLayerVisibility(
            layerIds,
            false,
        )

        send(
            AnalyticsEvent.ActiveLayersHidden(
                layerIds.size,
                origin,
            ),
        )
    }

    override suspend fun showActiveLayersIfHidden() {
        val hiddenLayerIds = preferencesDataSource.fetchStringSetPreference(
            LMS_HIDDEN_ACTIVE_LAYERS_PREF,
        ).firstOrNull().orEmpty()

        // An empty or missing saved set means no earlier hide is pending, so visibility is not
        // touched.
        if (hiddenLayerIds.isEmpty()) return

        lmsClient.lmsRepository.toggleLayerVisibility(
            hiddenLayerIds,
            true,
        )

        // Cleared only after visibility is restored, which makes activeLayersAreHidden turn false.
        preferencesDataSource.editStringSetPreference(
            LMS_HIDDEN_ACTIVE_LAYERS_PREF,
            emptySet(),
        )
    }

    /**
     * Emits true only while feature access is granted and at least one hidden id is saved. It is
     * recomputed whenever either source emits.
     */
    override val activeLayersAreHidden: Flow<Boolean>
        get() = activeLayersFeatureAccess.hasFeatureAccess
            .combine(
                preferencesDataSource.fetchStringSetPreference(
                    LMS_HIDDEN_ACTIVE_LAYERS_PREF,
                ),
            ) { hasAccess, hiddenLayerIds ->
                hasAccess && !hiddenLayerIds.isNullOrEmpty()
            }

    companion object {
        private const val LMS_HIDDEN_ACTIVE_LAYERS_PREF = "LMS_HIDDEN_ACTIVE_LAYERS_PREF"
    }
}
