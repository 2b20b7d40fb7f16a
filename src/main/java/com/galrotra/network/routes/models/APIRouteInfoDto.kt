/*
 * Serializable data class holding a route's metadata and its APIRouteDto; fields without defaults
 * must be present when decoding, while those defaulting to null may be absent.
 */
package com.galrotra.network.routes.models

import com.galrotra.common.color.RGBAColor
import com.galrotra.network.markups.serializers.RGBAColorSerializer
import com.usercreatedcontent.domain.data.markups.MarkupPermission
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class APIRouteInfoDto (
    @Serializable(with = RGBAColorSerializer::class)
    val color: RGBAColor? = null,
    val createdAt: Instant,
    val createdBy: String,
    val id: String,
    val deleted: Boolean,
    val lastModifiedAt: Instant? = null,
    val name: String,
    val notes: String? = null,
    val route: APIRouteDto,
    val style: String,
    val weight: String,
    val permissions: List<MarkupPermission>? = null
)
