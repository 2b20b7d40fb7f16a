/*
 * Both functions pass four lambdas to handleVerticalSpecificBehavior, where only the second yields
 * true, then cast the result to Boolean.
 */
@file:JvmName("LocationSharingAccessUtilKt")

package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

fun canBasicUserInitiateLocationSharing(): Boolean =
    handleVerticalSpecificBehavior(
            { false },
            { true },
            { false },
            { false },
        )
        as Boolean

fun canBasicUserReceiveLocationSharing(): Boolean =
    handleVerticalSpecificBehavior(
            { false },
            { true },
            { false },
            { false },
        )
        as Boolean
