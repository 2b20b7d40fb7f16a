package com.galrotra.galrotra.account.createaccount

import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.sync.AccountProcessingState
import com.galrotra.galrotra.purchase.ui.completePurchase
import com.android.billingclient.api.Purchase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.LandingScreenData.ButtonConfig
import com.galrotra.galrotra.account.LoginValidationResult
import com.galrotra.galrotra.account.compose.LandingButtonChoice
import com.galrotra.galrotra.account.compose.LandingCommonScreenState
import com.galrotra.galrotra.account.compose.SecondarySignInOptions
import com.galrotra.galrotra.account.usecases.PostLogoutUseCase
import com.galrotra.identity.domain.AuthenticationState
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.failureMessageOrNull
import com.galrotra.identity.domain.isAuthenticatedWithEndSessionFailure
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import java.io.IOException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the landing (sign-in) screen, and the identity sign-in it starts.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    application: Application,
    private val identityClient: IdentityClient,
    val send: SendAnalyticsEventUseCase,
    private val xgpsAPIV2: XgpsAPIV2,
    internal val postLogoutUseCase: PostLogoutUseCase,
    private val synchronizer: Synchronizer,
) : AndroidViewModel(application) {

    val isIdentityLoading = MutableStateFlow(false)

    /** Null while there is nothing to report. */
    val loginValidationResult = MutableStateFlow<LoginValidationResult?>(null)

    private val loginErrorMessage = MutableStateFlow<String?>(null)

    private val _authSuccess = MutableSharedFlow<Boolean>()

    /** Emits true once the identity sign-in has succeeded. */
    val authSuccess: SharedFlow<Boolean> = _authSuccess

    /** Whether a user is signed in to the identity service. */
    val isLoggedIn: Flow<Boolean> = identityClient.userFlow.map { it?.isLoggedIn == true }.distinctUntilChanged()

    private val initialLandingState = application.run {
        LandingCommonScreenState(
            primaryLandingCtaText = getString(R.string.landing_title),
            secondaryLandingCtaText = getString(R.string.landing_subtitle),
            createAccountCtaText = getString(R.string.landing_create_account),
            signIntoAccountCtaText = getString(R.string.landing_sign_in),
            secondarySignInOptions = SecondarySignInOptions.entries,
            buttonConfig = listOf(
                ButtonConfig(getString(R.string.landing_create_account), LandingButtonChoice.CREATE_ACCOUNT, isPrimary = true),
                ButtonConfig(getString(R.string.landing_sign_in), LandingButtonChoice.SIGN_IN),
            ),
        )
    }

    val landingState: StateFlow<LandingCommonScreenState> =
        combine(isIdentityLoading, loginValidationResult, loginErrorMessage) { loading, validation, error ->
            initialLandingState.copy(
                isLoading = loading,
                // Connectivity is unknown until reported, so only a reported loss shows as offline.
                hasInternetConnection = validation != LoginValidationResult.NO_CONNECTIVITY_TAG,
                unknownSignInErrorText = error,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, initialLandingState.copy(hasInternetConnection = true))

    fun setIsIdentityLoading(loading: Boolean) {
        isIdentityLoading.value = loading
    }

    /** Shows a sign-in error; without a message the generic one. */
    fun updateLoginErrorMessage(message: String?) {
        loginErrorMessage.value = message ?: getApplication<Application>().getString(R.string.landing_unknown_sign_in_error)
    }

    fun dismissLoginError() {
        loginErrorMessage.value = null
    }

    /** Downloads the signed-in user's content (see [Synchronizer.startSync]). */
    fun startSync() {
        synchronizer.startSync()
    }

    /**
     * Sends a store purchase's receipt ([Synchronizer.completePurchase]); [onReceiptSent] gets the server's token once
     * the receipt was accepted (never here: the tree declares no receipt endpoint, so nothing is granted).
     */
    fun completePurchase(purchase: Purchase, onReceiptSent: (String) -> Unit) {
        synchronizer.completePurchase(purchase) { token -> token?.let(onReceiptSent) }
    }

    /** Where the account's processing after a purchase stands (the onboarding's purchase pages show it). */
    fun setAccountProcessingState(state: AccountProcessingState) {
        synchronizer._accountProcessing.value = state
    }

    fun authSuccess() {
        viewModelScope.launch { _authSuccess.emit(true) }
    }

    /**
     * Opens the identity login page (the provider's own for single sign-on) and reports how it
     * ended: success through [authSuccess], a cancel as dismissed, anything else as an error.
     */
    fun signIn(choice: LandingButtonChoice) {
        if (isIdentityLoading.value) return
        setIsIdentityLoading(true)
        dismissLoginError()
        viewModelScope.launch {
            val result = identityClient
                .logUserIn(jwt = null, showLogin = true, preferredSsoProvider = choice.preferredSsoProvider)
                .first { it !is AuthenticationState.Authenticating }
            when (result) {
                is AuthenticationState.Authenticated -> authSuccess()
                is AuthenticationState.Unauthenticated -> {
                    setIsIdentityLoading(false)
                    if (result.cause is AuthenticationState.Unauthenticated.Cause.AuthenticationCancelled) {
                        send(AnalyticsEvent.IdentityDismissed)
                    } else {
                        updateLoginErrorMessage(result.failureMessageOrNull)
                    }
                }
                AuthenticationState.Authenticating -> Unit
            }
        }
    }

    /** True while a sign-out clears the user's data. */
    internal val _isUserDataBeingCleared = MutableStateFlow(false)
    val isUserDataBeingCleared: StateFlow<Boolean> = _isUserDataBeingCleared.asStateFlow()

    internal val _logoutCompleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once the user is signed out and their data cleared: the app goes back to the landing screen. */
    val logoutCompleted: SharedFlow<Unit> = _logoutCompleted

    /** Whether the sign-out under way makes the next start a first run. */
    internal var resetAppToFirstRunStatus = false

    private var signedInUserId: String? = null

    init {
        viewModelScope.launch { identityClient.userFlow.collect { user -> user?.userId?.let { signedInUserId = it } } }
    }

    /** The signed-in user's id; during a sign-out, the id of the user signing out. */
    fun currentUserId(): String? = signedInUserId

    /**
     * Signs the user out: ends the identity session (the identity service's end-session page)
     * and, once it has ended, clears the user's data (see [onLogoutState]). A failed or cancelled
     * end of session keeps the user signed in. [resetAppToFirstRunStatus] makes the next start a
     * first run.
     */
    fun logoutUser(resetAppToFirstRunStatus: Boolean) {
        if (isIdentityLoading.value) return
        this.resetAppToFirstRunStatus = resetAppToFirstRunStatus
        setIsIdentityLoading(true)
        viewModelScope.launch {
            identityClient.logUserOut()
            onLogoutState(
                identityClient.getAuthenticationStateFlow()
                    .first { it is AuthenticationState.Unauthenticated || it.isAuthenticatedWithEndSessionFailure() },
            )
        }
    }

    /**
     * The end of a sign-out: a session ended without a cause clears the user's data
     * ([PostLogoutUseCase]), then emits [logoutCompleted]; an expired session, a failure or a
     * missing browser is reported; a failed end of session leaves the user signed in.
     */
    private suspend fun onLogoutState(state: AuthenticationState) {
        val failure = when ((state as? AuthenticationState.Unauthenticated)?.cause) {
            AuthenticationState.Unauthenticated.Cause.Expired -> "expired"
            is AuthenticationState.Unauthenticated.Cause.Failure -> "failure"
            AuthenticationState.Unauthenticated.Cause.MissingBrowser -> "missing_browser"
            else -> null
        }
        failure?.let { send(AnalyticsEvent.IdentityLogoutFailed(currentUserId(), it)) }
        if (state == AuthenticationState.Unauthenticated()) {
            send(AnalyticsEvent.IdentityLogoutSuccess(currentUserId()))
            _isUserDataBeingCleared.value = true
            postLogoutUseCase(resetAppToFirstRunStatus, true)
            resetAppToFirstRunStatus = false
            _isUserDataBeingCleared.value = false
            setIsIdentityLoading(false)
            _logoutCompleted.emit(Unit)
        } else {
            setIsIdentityLoading(false)
        }
    }

    /**
     * Asks the account server to delete the user's account: [onSuccess] once it is deleted,
     * [onFailure] when the server refuses or cannot be reached.
     */
    fun sendDeleteAccountRequest(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            val deleted = try {
                xgpsAPIV2.deleteAccount().isSuccessful
            } catch (e: IOException) {
                false
            }
            if (deleted) onSuccess() else onFailure()
        }
    }

    /** After the account is deleted: signs out and clears the user's data, the next start being a first run. */
    fun resetUserAccount() {
        logoutUser(resetAppToFirstRunStatus = true)
    }
}
