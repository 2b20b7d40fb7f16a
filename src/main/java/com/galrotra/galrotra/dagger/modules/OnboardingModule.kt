/*
 * Provides the feature-flag delegate for onboarding ViewModels. The delegate is built on the main
 * dispatcher, and the module is installed in the ViewModel component, so the delegate lives as
 * long as one ViewModel.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModelFeatureFlagDelegate
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModelFeatureFlagDelegateImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base onboarding module.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class OnboardingModule {
    companion object {
        /**
         * Provides onboarding feature flag delegate.
         */
        @Provides
        @ViewModelScoped
        fun provideOnboardingFeatureFlagDelegate(@MainDispatcher mainDispatcher: CoroutineDispatcher): OnboardingViewModelFeatureFlagDelegate {
            return OnboardingViewModelFeatureFlagDelegateImpl(mainDispatcher)
        }
    }
}
