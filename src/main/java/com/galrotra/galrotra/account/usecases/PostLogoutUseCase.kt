/*
 * Clears the signed-in user's local state after logout by calling reset or clear methods on the
 * injected repositories one after another, all on ioDispatcher. The logout analytics event goes
 * out first. Preferences are then updated with the caller's two flags, and each store is cleared
 * in turn. Land-area data is cleared only when a feature check passes. Because the steps run in
 * sequence, a step that throws skips every step after it.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.fish.domain.ClearFishDataOnLogout
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.basemaps.imagery.RecentImageryRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.settings.PreferencesRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.usercreatedcontent.domain.repository.ContentItemRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.api.LmsClient

class PostLogoutUseCase(
    private val accountRepository: AccountRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val preferencesRepository: PreferencesRepository,
    private val basemapRepository: BasemapRepository,
    private val recentImageryRepository: RecentImageryRepository,
    private val profileRepository: ProfileRepository,
    private val landAreasRepository: LandAreasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val lmsClient: LmsClient,
    private val contentItemRepository: ContentItemRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val isLandAreasPhase1And2EnabledUseCase: IsLandAreasPhase1And2EnabledUseCase,
    private val clearFishDataOnLogout: ClearFishDataOnLogout,
) {
    /**
     * Both flags default to false and are passed unchanged to preferencesRepository.userLoggedOut.
     * Nothing else here reads them.
     */
    suspend operator fun invoke(
        resetAppToFirstRunStatus: Boolean = false,
        commit: Boolean = false,
    ) {
        // invoke returns only after the last step completes or one throws.
        withContext(ioDispatcher) {
            // Sent before any state is cleared, so it is emitted even if a later step fails.
            send(AnalyticsEvent.LoggedOut)
            preferencesRepository.userLoggedOut(resetAppToFirstRunStatus = resetAppToFirstRunStatus, commit = commit)
            basemapRepository.reset()
            recentImageryRepository.reset()
            trailCamerasRepository.reset()
            accountRepository.clearDbUserData()

            profileRepository.deleteProfilePhoto()
            myLayerPairRepository.reset()
            contentItemRepository.clearUserCreatedContentDb()
            lmsClient.reset()
            clearFishDataOnLogout()

            // The check runs at logout time. When it returns false, landAreasRepository is left
            // untouched.
            if (isLandAreasPhase1And2EnabledUseCase()) {
                // Only the first of the four blocks does any work. The other three are empty, so
                // land-area data is cleared only when the first block is selected.
                handleVerticalSpecificBehaviorAsync(
                    { landAreasRepository.clearStoredData() },
                    {},
                    {},
                    {},
                )
            }
        }
    }
}
