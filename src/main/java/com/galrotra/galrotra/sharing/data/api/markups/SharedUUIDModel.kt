package com.galrotra.galrotra.sharing.data.api.markups

/** The uuid of an entity a grant of a share is for, as the account API answers it. */
data class SharedUUIDModel(val uuid: String)
