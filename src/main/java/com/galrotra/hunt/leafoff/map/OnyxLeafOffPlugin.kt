/*
 * Implements LeafOffPlugin for OnxOnyxView maps; setting leaf-off layer visibility only constructs
 * an OnyxStub and returns.
 */
package com.galrotra.hunt.leafoff.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

import galrotra.layermanagementservice.api.LmsClient

internal class OnyxLeafOffPlugin(map: OnxOnyxView, lmsClient: LmsClient): LeafOffPlugin {

    override suspend fun setLeafOffLayerVisibility(isVisible: Boolean) {
        OnyxStub()
    }

}
