package com.galrotra.data.offline

/**
 * The operator invoke lets an instance be called directly, as check(map, tilesets).
 */
internal interface RequiredUpdateCheck {
    /**
     * Checks to see if an update is required.
     */
    operator fun invoke(offlineMap: OfflineMap, tilesets: Collection<OfflineMap.Tileset>): Boolean
}
