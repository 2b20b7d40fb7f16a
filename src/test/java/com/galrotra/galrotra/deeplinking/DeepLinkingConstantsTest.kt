package com.galrotra.galrotra.deeplinking

import android.net.Uri
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Destination
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which destination a link names: the host of the app's scheme, or a web link's `destination` parameter. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingConstantsTest {

    @Test fun aWebLinkLeadsWhereItsDestinationParameterSaysAndNowhereWithoutIt() {
        val named = DeepLinkingConstants.getDestination(Uri.parse("https://share.example/x?destination=map-legend&layer_id=7"), "galrotra")
        assertEquals(Destination.MAP_LEGEND, named)
        assertEquals("7", named!!.parameters!![Parameter.LAYER_ID])
        // The host of a link of another scheme names no destination.
        assertNull(DeepLinkingConstants.getDestination(Uri.parse("https://map_settings/"), "galrotra"))
        assertEquals(Destination.MAP_SETTINGS, DeepLinkingConstants.getDestination(Uri.parse("galrotra://map_settings"), "galrotra"))
    }
}
