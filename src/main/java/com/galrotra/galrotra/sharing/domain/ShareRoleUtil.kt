/*
 * Chooses the default share role for markups per vertical: offroad gets COPIER, while hunt,
 * backcountry and fish get READER.
 */
package com.galrotra.galrotra.sharing.domain

import com.galrotra.data.sharing.ShareRole
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

fun defaultRoleForMarkups(): ShareRole = handleVerticalSpecificBehavior(
    hunt = { ShareRole.READER },
    offroad = { ShareRole.COPIER },
    backcountry = { ShareRole.READER },
    fish = { ShareRole.READER }
)
