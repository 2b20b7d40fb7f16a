/*
 * Skips null; otherwise marks the action-view request complete before starting the activity for
 * that value.
 */
package com.galrotra.galrotra.onboarding.fragments

suspend fun OnboardingParentFragment.onActionViewIntent(actionViewUri: Int?) {
    if (actionViewUri != null) {
        autoSubscribeViewModel.onStartActionViewComplete()
        startActionViewActivity(actionViewUri)
    }
}
