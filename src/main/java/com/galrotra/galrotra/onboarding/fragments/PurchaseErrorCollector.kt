package com.galrotra.galrotra.onboarding.fragments

import android.widget.Toast
import com.galrotra.galrotra.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the purchase error flow. Shows a generic "try again" toast.
 */
internal class PurchaseErrorCollector(
    private val fragment: OnboardingParentFragment
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        // The Throwable is never shown to the user, so every failure gets the same long toast.
        Toast.makeText(
            fragment.context,
            fragment.getString(R.string.error_unknown_try_again),
            Toast.LENGTH_LONG
        ).show()
    }
}
