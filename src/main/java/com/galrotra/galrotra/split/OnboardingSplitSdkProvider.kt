/*
 * Declares three lookups, each returning a Flow of ONXResult that wraps a Split SDK SplitResult;
 * implementations decide when values are emitted.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import io.split.android.client.SplitResult
import kotlinx.coroutines.flow.Flow

interface OnboardingSplitSdkProvider {
    fun fetchAutoSubSecondaryButtonConfig(): Flow<ONXResult<SplitResult>>

    fun fetchMidwestSupportedStates(): Flow<ONXResult<SplitResult>>

    fun fetchStateSelectorWithImage(): Flow<ONXResult<SplitResult>>
}
