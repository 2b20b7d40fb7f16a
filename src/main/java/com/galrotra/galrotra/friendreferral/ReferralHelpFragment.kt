/*
 * Shows the referral help screen, sharing the activity-scoped ReferralViewModel with the referral
 * screen. Its action button makes the same share call, tagged "referral_help", and the button's
 * label follows the referral config whenever that config is posted.
 */
package com.galrotra.galrotra.friendreferral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.databinding.FragmentReferralHelpBinding
import dagger.hilt.android.AndroidEntryPoint

/** How referrals work, over the referral screen; its button shares the referral link like the main screen's. */
@AndroidEntryPoint(ViewBindingFragment::class)
class ReferralHelpFragment : Hilt_ReferralHelpFragment<FragmentReferralHelpBinding>() {
    /**
     * Scoped to the activity, so this fragment gets the same view model instance as the other
     * fragments hosted there.
     */
    private val referralViewModel: ReferralViewModel by activityViewModels()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentReferralHelpBinding =
        FragmentReferralHelpBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewBinding.referralActionButton.setOnClickListener { referralViewModel.handleShareActionButton("referral_help") }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; a null
        // config or title leaves the layout's own label.
        referralViewModel.getReferralConfig().observe(viewLifecycleOwner) { config ->
            config?.referralButtonTitle?.let { requireViewBinding.referralActionButton.text = it }
        }
    }

    companion object {
        fun newInstance() = ReferralHelpFragment()
    }
}
