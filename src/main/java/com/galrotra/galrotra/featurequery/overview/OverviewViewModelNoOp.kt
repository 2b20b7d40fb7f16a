/*
 * Provides a suspending invoke that does nothing and returns Unit.
 */
package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModelNoOp {
    suspend operator fun invoke() {
    }
}
