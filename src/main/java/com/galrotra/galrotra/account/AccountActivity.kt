package com.galrotra.galrotra.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.compose.LandingScreen
import com.galrotra.galrotra.account.compose.SignInAction
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.account.createaccount.ConnectivityCollector
import com.galrotra.galrotra.onboarding.fragments.OnboardingParentFragment
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The landing (sign-in) screen, shown while nobody is signed in. Back asks before leaving the app.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AccountActivity : Hilt_AccountActivity() {

    val accountViewModel: AccountViewModel by viewModels()

    val onboardingViewModel: OnboardingViewModel by viewModels()

    /** The store's billing, shared with the onboarding's purchase pages (their activityViewModels). */
    val billingViewModel: BillingViewModel by viewModels()

    @Inject lateinit var connectivityUtils: ConnectivityUtils

    private var showingOnboarding = false

    private val showExitDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, ExitDialogBackCallback(showExitDialog))
        // Once signed in: onboarding when the user has pages, else the landing screen closes (on to the map);
        // the sign-in's result starts the content sync (AuthSuccessCollector); offline, the screen says so (ConnectivityCollector)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectLoggedIn(accountViewModel, this@AccountActivity) }
                launch { collectAuthSuccess(accountViewModel, this@AccountActivity) }
                launch { collectDismissOnboarding(onboardingViewModel, this@AccountActivity) }
                launch { connectivityUtils.connectivityFlow.collect(ConnectivityCollector(accountViewModel)) }
            }
        }
        // A store purchase made on the onboarding's pages sends its receipt (BillingEventsLifecycleCollector)
        lifecycleScope.launch {
            BillingEventsLifecycleCollector(this@AccountActivity, Lifecycle.State.STARTED, billingViewModel.processedPurchase, this@AccountActivity).collect()
        }
        val onAction = SignInActionForwarder(this)
        setContent {
            YellowstoneTheme(colors = verticalColors) {
                val state by accountViewModel.landingState.collectAsState()
                LandingScreen(state, onAction)
                if (showExitDialog.value) {
                    AlertDialog(
                        onDismissRequest = { showExitDialog.value = false },
                        text = { Text(stringResource(R.string.landing_exit_message)) },
                        confirmButton = { TextButton({ finish() }) { Text(stringResource(R.string.landing_exit)) } },
                        dismissButton = { TextButton({ showExitDialog.value = false }) { Text(stringResource(android.R.string.cancel)) } },
                    )
                }
            }
        }
    }

    /** Fetches the signed-in user's onboarding pages and acts on them (OnboardingPagesObserver); not while onboarding shows. */
    suspend fun checkForOnboardingIfNotShowing() {
        if (showingOnboarding) return
        onboardingViewModel.checkForOnboarding()
        OnboardingPagesObserver(this).observe()
    }

    fun showOnboarding() {
        if (showingOnboarding) return
        showingOnboarding = true
        supportFragmentManager.beginTransaction().add(android.R.id.content, OnboardingParentFragment()).commit()
    }

    fun handleUIEvents(action: SignInAction) {
        when (action) {
            is SignInAction.LandingLoginButton -> accountViewModel.signIn(action.choice)
            SignInAction.DismissSignInError -> accountViewModel.dismissLoginError()
            // The employee options open from the settings screen, which is not in this build yet.
            SignInAction.OpenDebugOptions -> Unit
        }
    }
}
