package com.galrotra.galrotra.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.core.network.http.Headers
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The viewer from the identity client's signed-in user. The subscription starts basic for every
 * user and changes only through a subscription sync (SubscriptionRepository); nothing here grants
 * one. A change of user drops the previous user's subscription.
 */
@Singleton
class ViewerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val identityClient: IdentityClient,
    private val applicationScope: CoroutineScope,
) : ViewerRepository {

    private val basic: Subscription get() = SubscriptionImpl(Subscription.Type.BASIC)

    /** Starts with the stored user, read once, then follows the identity client. */
    private val user: StateFlow<User?> by lazy {
        identityClient.userFlow.stateIn(applicationScope, SharingStarted.Eagerly, runBlocking { identityClient.userFlow.first() })
    }

    private val _subscription = MutableStateFlow(basic)
    private val _subscriptionLiveData = MutableLiveData(_subscription.value)
    private val _showRefreshAccountLogoutPrompt = MutableStateFlow(false)
    private val _showAccountRefreshPrompt = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val _forceAccountLogout = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    @Volatile
    private var lastLoginToken = ""

    init {
        applicationScope.launch {
            identityClient.userFlow.map { it?.userId }.distinctUntilChanged().collect {
                lastLoginToken = ""
                setSubscription(basic)
            }
        }
    }

    @Deprecated("Soon we want to start resolving these via paramater specific provider")
    override val viewer: Viewer
        get() = user.value.let { Viewer(it?.userId.orEmpty(), it?.email, it?.name, _subscription.value) }

    @Deprecated("Soon we want to start resolving these via paramater specific provider")
    override val userId: String
        get() = user.value?.userId.orEmpty()

    /** The identity access token, refreshed first when it has expired; "" when signed out. */
    override val loginTokenBlocking: String
        get() = runBlocking {
            identityClient.fetchAuthorizationHeaderMap()["Authorization"]?.removePrefix(Headers.bearerAuthorization(""))
        }.orEmpty().also { lastLoginToken = it }

    /** The token last fetched, or a fetch when there was none. */
    override val loginToken: String
        get() = lastLoginToken.ifEmpty { loginTokenBlocking }

    @Deprecated("Soon we want to start resolving these via paramater specific provider")
    override val subscriptionLiveData: LiveData<Subscription> = _subscriptionLiveData

    override val subscription: Subscription
        get() = _subscription.value

    override val subscriptionFlow: Flow<Subscription> = _subscription.asStateFlow()

    override val showRefreshAccountLogoutPrompt: StateFlow<Boolean> = _showRefreshAccountLogoutPrompt.asStateFlow()

    override val showAccountRefreshPrompt: SharedFlow<Boolean> = _showAccountRefreshPrompt.asSharedFlow()

    override val forceAccountLogout: SharedFlow<Boolean> = _forceAccountLogout.asSharedFlow()

    /** Sign-in is never skipped: the identity sign-in is the only way in. */
    override fun getIsBypassSignIn(): Boolean = false

    /**
     * Keeps the subscription of the user still signed in; a signed-out viewer is basic. The
     * server's subscriptions reach the viewer through SubscriptionRepository's sync.
     */
    override suspend fun syncSubscription() {
        if (identityClient.userFlow.first()?.isLoggedIn != true) setSubscription(basic)
    }

    override fun isViewerAPayingOrTrialUser(): Boolean =
        _subscription.value.let { it.isTrial() || it.type is Subscription.Type.MEMBERSHIP }

    /**
     * The profile picture file (where the profile screen also keeps a new photo), downloaded from
     * the identity account's picture when missing or when [forceReload] asks for it.
     */
    override suspend fun fetchProfilePictureAsync(forceReload: Boolean): File = withContext(Dispatchers.IO) {
        val file = File(context.filesDir, PROFILE_PICTURE)
        if (forceReload || !file.exists()) {
            identityClient.fetchClaim(PICTURE_CLAIM).first()?.takeIf { it.isNotBlank() }?.let { url ->
                val part = File(context.filesDir, "$PROFILE_PICTURE.part")
                runCatching {
                    URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(file)
                }.onFailure { part.delete() }
            }
        }
        file
    }

    override fun fetchProfilePictureFlow(forceReload: Boolean): Flow<Pair<File, Boolean>> =
        flow { emit(fetchProfilePictureAsync(forceReload) to forceReload) }

    override fun showAccountRefreshPrompt(show: Boolean) {
        _showAccountRefreshPrompt.tryEmit(show)
    }

    /** Sends the current subscription again to everything that watches it. */
    override fun forceReloadNow() {
        _subscriptionLiveData.postValue(_subscription.value)
    }

    override fun showRefreshAccountLogoutPrompt(show: Boolean) {
        _showRefreshAccountLogoutPrompt.value = show
    }

    /** The signed-in account as the identity ID token describes it. */
    override suspend fun fetchAccountInfo(): Flow<ViewerAccountInfo> = identityClient.userFlow.filterNotNull().map { user ->
        val names = user.name.orEmpty().split(" ").filter { it.isNotBlank() }
        ViewerAccountInfo().apply {
            userUUID = user.userId
            email = user.email
            firstName = names.firstOrNull()
            lastName = names.drop(1).joinToString(" ").ifEmpty { null }
            pictureUrl = identityClient.fetchClaim(PICTURE_CLAIM).first()
        }
    }

    override fun forceLogout() {
        _forceAccountLogout.tryEmit(true)
    }

    private fun setSubscription(subscription: Subscription) {
        _subscription.value = subscription
        _subscriptionLiveData.postValue(subscription)
    }

    companion object {
        private const val PROFILE_PICTURE = "profile.jpg"
        private const val PICTURE_CLAIM = "picture"
    }
}
