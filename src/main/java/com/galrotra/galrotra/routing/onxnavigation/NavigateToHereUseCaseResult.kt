/*
 * Outcome of NavigateToHereUseCase: Success after a hand-off, or Failure carrying the request that
 * was not launched.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.map.NavigateToPoint

sealed class NavigateToHereUseCaseResult {
    data object Success : NavigateToHereUseCaseResult()
    data class Failure(val navigationInfo: NavigateToPoint) : NavigateToHereUseCaseResult()
}
