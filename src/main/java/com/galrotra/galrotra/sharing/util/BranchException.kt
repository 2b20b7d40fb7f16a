package com.galrotra.galrotra.sharing.util

import io.branch.referral.BranchError

/**
 * Thrown when the Branch SDK fails to generate a deep-link URL for a share link.
 */
data class BranchException(val branchError: BranchError) : Exception() { }
