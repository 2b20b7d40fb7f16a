package com.galrotra.galrotra.landareas.usecases

import com.galrotra.galrotra.split.SplitSDKProvider
import javax.inject.Inject

/** Whether land areas (phases 1 and 2: stored land areas) are on for this user, by their Split flag. */
class IsLandAreasPhase1And2EnabledUseCase @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
) {
    suspend operator fun invoke(): Boolean =
        splitSDKProvider.fetchIsSplitOnOrOff(SplitSDKProvider.SplitOnOffSetting("land_areas_phase_1_and_2"))
}
