package com.galrotra.usertraits.api.useCase

import com.galrotra.usertraits.api.data.UserTraitGroup

/** The trait groups the signed-in user belongs to. */
interface UserTraitGroupAccessRepository {
    suspend fun allGroups(): List<UserTraitGroup>
}
