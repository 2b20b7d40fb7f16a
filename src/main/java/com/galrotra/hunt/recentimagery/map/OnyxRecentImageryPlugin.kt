/*
 * Implements RecentImageryPlugin for OnxOnyxView maps; both the visibility setter and the tileset
 * source setter only construct an OnyxStub and return.
 */
package com.galrotra.hunt.recentimagery.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

import galrotra.layermanagementservice.api.LmsClient

internal class OnyxRecentImageryPlugin(map: OnxOnyxView, lmsClient: LmsClient) : RecentImageryPlugin {

    override suspend fun setRecentImagerLayerVisibility(isVisible: Boolean) {
        OnyxStub()
    }

    override suspend fun setRecentImagerTilesetSourceVersion(source: String) {
        OnyxStub()
    }

}
