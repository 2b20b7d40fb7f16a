package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Gives the links of the shares of [shareEntityId] the role [newShareRole] (and the email domains
 * whitelisted for it); emits whether there were shares and every one was changed (only their creator
 * may change them).
 */
class UpdateShareAccessTypeUseCase @Inject constructor(
    private val sharingRepository: SharingRepository,
) {
    operator fun invoke(
        shareEntityId: String,
        entityType: SharedEntityType,
        newShareRole: ShareRole,
        newWhitelistedDomains: List<String>,
    ): Flow<Boolean> = flow {
        val body = buildJsonObject {
            putJsonObject("link") { put("role", newShareRole.name) }
            putJsonArray("whitelisted_domains") { newWhitelistedDomains.forEach { add(it) } }
        }.toString().toRequestBody("application/json".toMediaType())
        emit(runCatching {
            sharingRepository.sharingApi.getSharesForEntity(entityType.name, shareEntityId)
                .onEach { sharingRepository.sharingApi.updateShare(it.id, body) }
                .isNotEmpty()
        }.getOrDefault(false))
    }
}
