package com.galrotra.data.sharing.exceptions

import com.galrotra.data.sharing.grants.GrantsAcceptErrorModel

/** Accepting a share failed. */
sealed class GrantsAcceptException(message: String) : Exception(message) {
    /** The server refused it, with its reason when it gave one. */
    class ServerError(val grantsAcceptErrorModel: GrantsAcceptErrorModel?) :
        GrantsAcceptException("Share not accepted: ${grantsAcceptErrorModel?.message ?: grantsAcceptErrorModel?.code}")

    /** The grants name no entity to receive. */
    class MissingFirstEntityId : GrantsAcceptException("The accepted grants name no entity")
}
