/*
 * Shows the main referral card, filling its headline, body, button label and toolbar title from
 * the config held by the activity-scoped view model. Its two buttons only notify the view model,
 * and the activity's observers react to those events by navigating or sharing. A second observed
 * value switches the decline button's label between the referral and the plain-share wording.
 */
package com.galrotra.galrotra.friendreferral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentReferralBinding
import com.galrotra.galrotra.utils.configureToolbar
import com.galrotra.common.base.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewBindingFragment::class)
class ReferralFragment : Hilt_ReferralFragment<FragmentReferralBinding>() {
    /**
     * Scoped to the activity, so this fragment and FriendReferralActivity share one config and one
     * set of events.
     */
    private val referralViewModel: ReferralViewModel by activityViewModels()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentReferralBinding {
        return FragmentReferralBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither click handler navigates or shares itself; the activity responds to the resulting
        // view-model events.
        requireViewBinding.friendReferralDecline.setOnClickListener { referralViewModel.navigateToReferralHelpScreen() }
        // "referral_card" tags where the share request came from.
        requireViewBinding.referralActionButton.setOnClickListener { referralViewModel.handleShareActionButton("referral_card") }

        referralViewModel.getReferralConfig().observe(
            viewLifecycleOwner,
            Observer {
                // A null config is ignored, so the views keep their layout defaults until a
                // non-null value arrives.
                it?.let { setupReferralScreen(it) }
            },
        )
    }

    /**
     * Sets the texts from the config first, then replaces the activity toolbar's title with
     * referralTitle.
     */
    fun setupReferralScreen(it: ReferralConfig) {
        requireViewBinding.friendReferralTitle.text = it.referralHeadline
        requireViewBinding.friendReferralMessage.text = it.referralBodyText
        requireViewBinding.referralActionButton.text = it.referralButtonTitle

        // Button text varies pending if this a normal share or referral share
        referralViewModel.isReferral().observe(
            viewLifecycleOwner,
            Observer { isReferral ->
                if (isReferral) {
                    // In referral mode the secondary button's label points to how referrals work;
                    // otherwise it reads as a plain decline.
                    requireViewBinding.friendReferralDecline.text = getString(R.string.refer_help_how_referrals_work)
                } else {
                    requireViewBinding.friendReferralDecline.text = getString(R.string.refer_friends_decline)
                }
            },
        )

        // Assumes the host is FriendReferralActivity; any other host makes this cast throw.
        val activity = activity as FriendReferralActivity
        activity.getReferralToolbar()?.let { toolbar ->
            configureToolbar(
                activity,
                toolbar = toolbar,
                title = it.referralTitle,
                showNavigationArrow = false,
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Makes sure the host's support action bar is visible again once this fragment stops.
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.show()
    }

    companion object {
        fun newInstance() = ReferralFragment()
    }
}
