/*
 * Keeps offline map arguments consistent between WorkManager Data and onx-scheme URIs carried by
 * Intents. The Data builders store values under fixed keys. The Uri builders write an offlineMaps
 * path with query parameters, and the Intent readers parse those back. The readers return null
 * when the Intent has no data or the parameter is missing.
 */
package com.galrotra.data.offline.impl

import android.content.Intent
import android.net.Uri
import androidx.work.Data
import com.galrotra.data.offline.OfflineMap
import java.util.UUID

internal fun Data.Builder.putAutomatic(automatic: Boolean) =
    putBoolean("automatic", automatic)

internal fun Data.Builder.putDownloadType(downloadType: OfflineMap.Download.Type) =
    putString("downloadType", downloadType.name)

internal fun Data.Builder.putOfflineMapId(offlineMapId: UUID) =
    putString("offlineMapId", offlineMapId.toString())

internal fun Data.Builder.putUserId(userId: String) =
    putString("userId", userId)

internal fun Data.Builder.putAllowMeteredNetworks(allowMeteredNetworks: Boolean) =
    putBoolean("allowMeteredNetworks", allowMeteredNetworks)

/**
 * toBoolean gives true only for "true" in any letter case; any other present value gives false,
 * not null.
 */
internal val Intent.allowMeteredNetworks: Boolean?
    get() = data?.getQueryParameter("allowMeteredNetworks")?.toBoolean()

/**
 * valueOf throws IllegalArgumentException for an unknown name; only a missing parameter gives
 * null.
 */
internal val Intent.downloadType: OfflineMap.Download.Type?
    get() = data?.getQueryParameter("downloadType")?.let { OfflineMap.Download.Type.valueOf(it) }

// The offline map id is the path segment following "offlineMaps".
internal val Intent.offlineMapId: UUID?
    get() = data?.pathSegments?.getOrNull(1)?.let(UUID::fromString)

internal val Intent.userId: String?
    get() = data?.getQueryParameter("userId")

/**
 * Writes the segments offlineMaps and then the id, so the id sits at index 1, where
 * Intent.offlineMapId reads it.
 */
internal fun Uri.Builder.forOfflineMap(offlineMapId: UUID, userId: String): Uri.Builder = this
    .scheme("onx")
    .appendPath("offlineMaps")
    .appendPath(offlineMapId.toString())
    .appendQueryParameter("userId", userId)

/**
 * There is no id segment here, so Intent.offlineMapId returns null for URIs built this way.
 */
internal fun Uri.Builder.forOfflineMaps(userId: String): Uri.Builder = this
    .scheme("onx")
    .appendPath("offlineMaps")
    .appendQueryParameter("userId", userId)

internal fun Uri.Builder.withAllowMeteredNetworks(allowMeteredNetworks: Boolean): Uri.Builder = this
    .appendQueryParameter("allowMeteredNetworks", allowMeteredNetworks.toString())

/**
 * Stores the enum name so Intent.downloadType can restore it with valueOf.
 */
internal fun Uri.Builder.withDownloadType(downloadType: OfflineMap.Download.Type): Uri.Builder = this
    .appendQueryParameter("downloadType", downloadType.name)
