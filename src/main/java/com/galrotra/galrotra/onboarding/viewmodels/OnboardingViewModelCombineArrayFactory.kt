/*
 * Gives combineInternal a new array for latest values, with one null slot per combined flow.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import kotlinx.coroutines.flow.Flow

internal class OnboardingViewModelCombineArrayFactory(
    private val flows: Array<out Flow<*>>
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls<Any?>(flows.size)
}
