package com.galrotra.galrotra.collections.permissions

import com.raizlabs.android.dbflow.converter.TypeConverter

/** Stores folder permissions as their server names, comma separated; unknown names are dropped on read. */
class ContentCollectionPermissionsConverter : TypeConverter<String, ContentCollectionPermissions>() {
    override fun getDBValue(model: ContentCollectionPermissions?): String? = model?.permissions?.joinToString(",") { it.value }

    override fun getModelValue(data: String?): ContentCollectionPermissions? = data?.let { stored ->
        ContentCollectionPermissions(
            stored.split(",").mapNotNull { name -> ContentCollectionPermission.entries.firstOrNull { it.value == name } },
        )
    }
}
