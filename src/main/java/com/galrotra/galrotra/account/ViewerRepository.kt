/*
 * Declares how callers read the signed-in viewer, login token and subscription, and how they drive
 * account prompts and logout. Subscription state comes as a plain snapshot, a Flow and LiveData,
 * and prompt and logout signals come as StateFlow or SharedFlow.
 */
package com.galrotra.galrotra.account

import androidx.lifecycle.LiveData

import com.galrotra.data.purchase.domain.model.Subscription

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ViewerRepository {
    @get:Deprecated("Soon we want to start resolving these via paramater specific provider")
    val viewer: Viewer

    @get:Deprecated("Soon we want to start resolving these via paramater specific provider")
    val userId: String

    val loginTokenBlocking: String

    val loginToken: String

    @get:Deprecated("Soon we want to start resolving these via paramater specific provider")
    val subscriptionLiveData: LiveData<Subscription>

    val subscription: Subscription

    val subscriptionFlow: Flow<Subscription>

    /**
     * As a StateFlow it always holds a current value, which a new collector gets at once.
     */
    val showRefreshAccountLogoutPrompt: StateFlow<Boolean>

    val showAccountRefreshPrompt: SharedFlow<Boolean>

    val forceAccountLogout: SharedFlow<Boolean>

    /**
     * Indicates whether sign-in is bypassed.
     */
    fun getIsBypassSignIn(): Boolean

    suspend fun syncSubscription()

    fun isViewerAPayingOrTrialUser(): Boolean

    suspend fun fetchProfilePictureAsync(forceReload: Boolean = false): File

    /**
     * In each pair the Boolean tells displayProfilePic to invalidate Picasso's cached copy of the
     * file before loading it.
     */
    fun fetchProfilePictureFlow(forceReload: Boolean): Flow<Pair<File, Boolean>>

    fun showAccountRefreshPrompt(show: Boolean)

    fun forceReloadNow()

    fun showRefreshAccountLogoutPrompt(show: Boolean)

    suspend fun fetchAccountInfo(): Flow<ViewerAccountInfo>

    fun forceLogout()
}
