/*
 * Hands each action-view value to onActionViewIntent; a newer value cancels any handling still
 * running.
 */
package com.galrotra.galrotra.onboarding.fragments

import kotlinx.coroutines.flow.collectLatest

suspend fun OnboardingParentFragment.collectActionViewIntents() =
    autoSubscribeViewModel.startActionViewIntent.collectLatest {
        onActionViewIntent(it)
    }
