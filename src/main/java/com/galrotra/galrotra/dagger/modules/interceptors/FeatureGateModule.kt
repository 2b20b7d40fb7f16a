/*
 * Supplies two singleton-component bindings: a Split client provider and a flow of feature-gate
 * configuration. The flow combines the current user with the default Split attributes. On each
 * emission it picks an API key resource from the API environment and keys the configuration by
 * user id when logged in, or by advertising id otherwise. distinctUntilChanged drops consecutive
 * equal configurations.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import android.content.Context
import com.galrotra.data.featuregate.FeatureGateConfiguration
import com.galrotra.data.featuregate.impl.split.DefaultSplitClientProvider
import com.galrotra.data.featuregate.impl.split.SplitClientProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetAdvertisingIdUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.split.domain.AssembleDefaultSplitAttributesUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

@Module
@InstallIn(SingletonComponent::class)
object FeatureGateModule {

    /**
     * This binding is unscoped, so each injection point gets a new DefaultSplitClientProvider.
     */
    @Provides
    fun providesFeatureAccessClient(@ApplicationContext context: Context): SplitClientProvider {
        return DefaultSplitClientProvider(context)
    }

    @Provides
    fun providesFeatureAccessConfiguration(
        getAdvertisingIdUseCase: GetAdvertisingIdUseCase,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
        userRepository: UserRepository,
        assembleDefaultSplitAttributesUseCase: AssembleDefaultSplitAttributesUseCase,
    ): Flow<FeatureGateConfiguration> {
        val defaultSplitAttributes = assembleDefaultSplitAttributesUseCase.splitAttributesFlow()

        // Emits only after both flows have emitted once, then again whenever either of them
        // changes.
        return combine(userRepository.currentUserFlow, defaultSplitAttributes) { user, defaultAttributes ->
            val apiKey =
                when (apiDatasource.apiEnvironment) {
                    "daily" -> R.string.split_api_key_daily
                    "staging" -> R.string.split_api_key_staging
                    else -> R.string.split_api_key_prod
                }

            // A null user, or one that is not logged in, takes the anonymous branch.
            if (user?.isLoggedIn == true) {
                FeatureGateConfiguration(
                    splitKey = context.getString(apiKey),
                    userKey = user.userId,
                    splitAttributes = defaultAttributes,
                )
            } else {
                // Called inside the combine block on each anonymous emission; a null result
                // becomes an empty user key.
                val anonymousSplitKey = getAdvertisingIdUseCase()
                FeatureGateConfiguration(
                    splitKey = context.getString(apiKey),
                    userKey = anonymousSplitKey ?: "",
                    splitAttributes = defaultAttributes,
                )
            }
        }.distinctUntilChanged()
    }
}
