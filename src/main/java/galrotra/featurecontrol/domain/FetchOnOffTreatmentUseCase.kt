package galrotra.featurecontrol.domain

import com.galrotra.galrotra.split.SplitSDKProvider
import javax.inject.Inject

/** Whether the on/off feature flag [code] is on for the signed-in user (off when Split does not answer). */
class FetchOnOffTreatmentUseCase @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
) {
    suspend operator fun invoke(code: String): Boolean =
        splitSDKProvider.fetchIsSplitOnOrOff(SplitSDKProvider.SplitOnOffSetting(code))
}
