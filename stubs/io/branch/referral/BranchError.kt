/*
 * Stand-in for the Branch SDK's io.branch.referral.BranchError (io.branch.sdk.android:library, not served here):
 * why a Branch request failed.
 */
package io.branch.referral

class BranchError(val message: String, val errorCode: Int) {
    override fun toString() = message

    companion object {
        /** Branch's code for a request that could not reach its service. */
        const val ERR_BRANCH_NO_CONNECTIVITY = -113
    }
}
