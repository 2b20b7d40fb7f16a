/*
 * Shows the trial soft-landing fragment once for each non-null config emitted. Null emissions are
 * skipped, and the config's contents are never passed to the fragment.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.onboarding.data.SoftLandingConfig
import com.galrotra.galrotra.onboarding.fragments.TrialSoftLandingFragment
import kotlinx.coroutines.flow.FlowCollector

class PostTrialSoftLandingCollector(
    private val activity: MainActivity,
) : FlowCollector<SoftLandingConfig?> {
    override suspend fun emit(value: SoftLandingConfig?) {
        value?.let {
            activity.showFragment(TrialSoftLandingFragment.newInstance())
        }
    }
}
