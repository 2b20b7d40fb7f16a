/*
 * Stand-in for the Branch SDK's io.branch.referral.BranchError (io.branch.sdk.android:library, not served here):
 * why a Branch request failed.
 */
package io.branch.referral

class BranchError(val message: String, val errorCode: Int) {
    override fun toString() = message
}
