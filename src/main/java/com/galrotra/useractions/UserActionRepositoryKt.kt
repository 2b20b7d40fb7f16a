@file:JvmName("UserActionRepositoryKt")

package com.galrotra.useractions

import com.galrotra.useractions.data.UserActionIngestion
import com.galrotra.useractions.data.UserActionRequest

/**
 * Wraps one action as a single-element request batch for the API.
 */
fun UserActionIngestion.listOfSingle() =
    UserActionRequest(
        listOf(this),
    )
