/*
 * Declares a suspending, invokable lookup of the fish map focus for a given State, and its result
 * may be null.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.utils.State
import com.galrotra.supergraph.FishFocusByStateQuery

interface FetchFishFocusByStateUseCase {
    /**
     * Callers must handle a null result.
     */
    suspend operator fun invoke(state: State): FishFocusByStateQuery.FishMapFocusByState?
}
