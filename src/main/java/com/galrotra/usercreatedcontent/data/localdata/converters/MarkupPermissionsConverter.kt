/*
 * Translates permission sets between the legacy migration types and the domain types. Both
 * directions currently carry only COPY.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.common.migration.MarkupPermission
import com.usercreatedcontent.domain.data.markups.MarkupPermissions

fun com.galrotra.common.migration.MarkupPermissions.toNewPermissions(): MarkupPermissions {
    return MarkupPermissions(
        permissions.map {
            // As an expression, this when must be exhaustive, so any value added to the legacy
            // enum needs a branch here before this compiles. The list order and any duplicates are
            // kept as they are.
            when (it) {
                MarkupPermission.COPY -> com.usercreatedcontent.domain.data.markups.MarkupPermission.COPY
            }
        }
    )
}

fun MarkupPermissions.toLegacyPermissions(): com.galrotra.common.migration.MarkupPermissions {
    return com.galrotra.common.migration.MarkupPermissions(
       if (permissions.contains(com.usercreatedcontent.domain.data.markups.MarkupPermission.COPY)) {
            listOf(MarkupPermission.COPY)
        } else {
            listOf()
        }
    )
}
