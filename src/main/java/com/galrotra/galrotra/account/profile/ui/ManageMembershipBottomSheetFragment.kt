package com.galrotra.galrotra.account.profile.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.profile.ui.compose.ManageMembershipScreen
import com.galrotra.galrotra.account.profile.ui.compose.ManageMembershipState
import com.galrotra.galrotra.account.profile.ui.compose.ManageMembershipViewModel
import com.galrotra.galrotra.purchase.domain.usecase.SyncMembershipsUseCase
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import kotlinx.coroutines.launch
import com.galrotra.galrotra.utils.Vertical
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Manage membership (from My Account): the account's memberships as the account server lists them, each with what
 * can be done about it where it is billed; a basic user is offered the upgrade (the purchase screen).
 */
@AndroidEntryPoint(BaseProfileBottomSheetFragment::class)
class ManageMembershipBottomSheetFragment : Hilt_ManageMembershipBottomSheetFragment(), ManageMembershipState.ManageMembershipListener {

    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var send: SendAnalyticsEventUseCase
    @Inject lateinit var syncMembershipsUseCase: SyncMembershipsUseCase

    private val viewModel: ManageMembershipViewModel by viewModels()
    private val billingViewModel: BillingViewModel by viewModels()

    @Composable
    override fun setBottomSheetContent() {
        val state by viewModel.stateFlow.collectAsState()
        YellowstoneTheme(colors = getVerticalColors()) {
            ManageMembershipScreen(ManageMembershipState(this, ::getString), state)
        }
    }

    /** The store's purchases go to the server first (see [SyncMembershipsUseCase]); then the memberships are read again. */
    override fun setupObservers() {
        billingViewModel.queryPurchases { purchases ->
            lifecycleScope.launch { syncMembershipsUseCase(lifecycleScope, purchases) }
        }
    }

    /** Stripe memberships are billed through the website, where they are cancelled. */
    override fun onStripeCancelClicked(originalProductCode: String) = open(getString(R.string.manage_membership_web_url))

    override fun onAccountManagementFaqClicked(originAnalyticsEvent: AnalyticsEvent) {
        send(originAnalyticsEvent)
        open(getString(R.string.main_drawer_faqs_url))
    }

    override fun onUpgradeClicked() {
        (activity as? MainActivity)?.startPurchaseActivity(null, null, ANALYTICS_SOURCE)
    }

    override fun onBusinessAccountLearnMoreClicked(verticalName: String) = open(getString(R.string.main_drawer_faqs_url))

    /** This sheet shows no error of its own. */
    override fun dismissError() = Unit

    override fun deeplinkToVertical(vertical: Vertical, buttonString: String, status: String) =
        open(getString(R.string.play_store_url, requireContext().packageName))

    override fun onManageGooglePlayClicked(buttonString: String, status: String) =
        open(getString(R.string.manage_membership_google_play_url, requireContext().packageName))

    private fun open(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        private const val ANALYTICS_SOURCE = "manage membership"

        fun newInstance() = ManageMembershipBottomSheetFragment()
    }
}
