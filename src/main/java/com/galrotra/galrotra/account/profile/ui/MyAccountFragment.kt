/*
 * Builds My Account from flows owned by this fragment. While the view is at least STARTED,
 * setupObservers fills the account info and picture from ViewerRepository and listens for logout
 * completion and restore results. Sign-out and restore are started by click handlers, but their
 * outcomes arrive later through those flows, not as return values. The remaining actions open
 * sibling sheets through MainActivity.showFragmentSlide, and do nothing when the host is another
 * activity.
 */
package com.galrotra.galrotra.account.profile.ui

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.account.profile.ui.compose.MyAccountScreen
import com.galrotra.galrotra.account.profile.ui.compose.MyAccountState
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.galrotra.purchase.domain.usecase.RestoreSubscriptionUseCase
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.utils.finishForNewLogin
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * My Account (opened from the drawer): the signed-in user's picture, name and email, and the
 * account actions. Signing out asks first, then ends the session, clears the user's data and
 * starts the app again at the landing screen.
 */
@AndroidEntryPoint(BaseProfileBottomSheetFragment::class)
class MyAccountFragment : Hilt_MyAccountFragment(), MyAccountState.MyAccountFragmentListener {

    /**
     * Hilt injects these fields when the fragment is attached, so they must not be read before
     * that.
     */
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var send: SendAnalyticsEventUseCase
    @Inject lateinit var restoreSubscriptionUseCase: RestoreSubscriptionUseCase

    /** The store connection that lists this device's store purchases for a restore. */
    private val billingViewModel: BillingViewModel by viewModels()

    /** Shared with the host, which also signs out on a forced logout. */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Starts as an empty ViewerAccountInfo so the screen can render before the first fetch emits.
     */
    private val accountInfo = MutableStateFlow(ViewerAccountInfo())
    /**
     * Stays null until a picture file decodes. decodeFile returns null for a missing or unreadable
     * file, which also clears a picture shown earlier.
     */
    private val profilePicture = MutableStateFlow<ImageBitmap?>(null)
    private val profileDrawable = MutableStateFlow<Drawable?>(null)

    /** The identity service does not manage profile changes in this build. */
    private val identityAccountManagement = MutableStateFlow(false)

    @Composable
    override fun setBottomSheetContent() {
        YellowstoneTheme(colors = getVerticalColors()) {
            // The screen reads every value through these flows, so the writes in setupObservers
            // recompose it without further calls.
            MyAccountScreen(
                MyAccountState(
                    userDataBeingClearedFlow = accountViewModel.isUserDataBeingCleared,
                    accountInfoFlow = accountInfo,
                    profilePictureFlow = profilePicture,
                    profileDrawableFlow = profileDrawable,
                    getString = ::getString,
                    isIdentityAccountManagementEnabled = identityAccountManagement,
                    listener = this,
                ),
            )
        }
    }

    /**
     * Collection is tied to viewLifecycleOwner, so it ends when the view is destroyed. All four
     * child collectors stop below STARTED and start again on return.
     */
    override fun setupObservers() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewerRepository.fetchAccountInfo().collect { accountInfo.value = it } }
                launch {
                    // Only the file of each emitted pair is used; the second component is ignored.
                    viewerRepository.fetchProfilePictureFlow(false).collect { (file, _) ->
                        profilePicture.value = BitmapFactory.decodeFile(file.path)?.asImageBitmap()
                    }
                }
                // If the fragment has already lost its activity, the safe call skips the restart.
                launch { accountViewModel.logoutCompleted.collect { activity?.finishForNewLogin() } }
                // Restore outcomes are handled here rather than in onRestoreSubscriptionsClicked,
                // because the use case reports them through this flow.
                launch { restoreSubscriptionUseCase.restorePurchaseFlow.collect(::onRestoreResult) }
            }
        }
    }

    /**
     * Only the positive button signs out; Cancel closes the dialog with no other effect.
     */
    override fun onLogoutClicked() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.my_account_sign_out_title)
            .setMessage(R.string.my_account_sign_out_message)
            .setPositiveButton(R.string.my_account_sign_out) { _, _ -> accountViewModel.logoutUser(false) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Sends the store's purchases to the server (see [RestoreSubscriptionUseCase]), then reads the user's subscriptions again. */
    override fun onRestoreSubscriptionsClicked() {
        // The purchases come back in a callback, and the use case then runs in the fragment's
        // lifecycleScope, not the view's.
        billingViewModel.queryPurchases { purchases ->
            lifecycleScope.launch { restoreSubscriptionUseCase(lifecycleScope, purchases) }
        }
    }

    /**
     * This is a suspend function because syncSubscription runs after the toast. The when is an
     * expression, so it must cover every PurchaseState case. Loading returns early with no toast
     * and no sync; every other state shows a toast and then syncs. For example,
     * NetworkConnectionFailure shows offline_error and still calls syncSubscription.
     */
    private suspend fun onRestoreResult(state: PurchaseState<String>) {
        val message = when (state) {
            PurchaseState.Loading -> return
            is PurchaseState.Success -> R.string.restore_purchases_success
            PurchaseState.NetworkConnectionFailure -> R.string.offline_error
            // Both an unsupported action and an unexpected failure show the same "none restored"
            // text.
            PurchaseState.UnsupportedActionFailure, is PurchaseState.UnexpectedFailure -> R.string.restore_purchases_none
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        viewerRepository.syncSubscription()
    }

    /**
     * Here the event is only recorded; no page is opened.
     */
    override fun onAccountManagementFaqClicked(originAnalyticsEvent: AnalyticsEvent) {
        send(originAnalyticsEvent)
    }

    /**
     * Each action creates a new sheet instance.
     */
    override fun onDeleteAccountClicked() {
        (activity as? MainActivity)?.showFragmentSlide(DeleteAccountBottomSheetFragment())
    }

    override fun onEditProfileClicked() {
        (activity as? MainActivity)?.showFragmentSlide(EditProfileBottomSheetFragment.newIntent())
    }

    override fun onChangePasswordClicked() {
        (activity as? MainActivity)?.showFragmentSlide(ChangePasswordBottomSheetFragment.newInstance())
    }

    override fun onManageMembershipClicked() {
        (activity as? MainActivity)?.showFragmentSlide(ManageMembershipBottomSheetFragment.newInstance())
    }

    /**
     * The fragment takes no arguments.
     */
    companion object {
        fun newInstance() = MyAccountFragment()
    }
}
