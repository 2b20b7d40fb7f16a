/*
 * Declares a suspending invoke that does nothing; being a private top-level class, it is visible
 * only inside this file.
 */
package com.galrotra.galrotra.featurequery.overview

private class OverviewViewModelPrivateNoOp {
    suspend operator fun invoke() {
    }
}
