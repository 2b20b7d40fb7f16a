package com.galrotra.galrotra.sharing.domain

import com.galrotra.data.sharing.ShareRole
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * Recipients get COPIER only on the preference vertical; everywhere else READER.
 */
fun defaultRoleForMarkups(): ShareRole = handleVerticalSpecificBehavior(
    onxHike = { ShareRole.READER },
    preference = { ShareRole.COPIER },
    default = { ShareRole.READER },
    towbook = { ShareRole.READER }
)
