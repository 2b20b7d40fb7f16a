package com.galrotra.galrotra

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /** The first commit's flat R$string files hold numeric ids: the linked resource table must keep them. */
    @Test
    fun flatRIdsResolveInTheResourceTable() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(2132017604, com.galrotra.hunt.R.string.basemaps_marketing_upsell)
        assertEquals("basemaps_marketing_upsell", res.getResourceEntryName(2132017604))
        assertEquals(0x7f060412, com.galrotra.offroad.R.color.offroad_off)
        assertEquals("offroad_off", res.getResourceEntryName(0x7f060412))
    }
}
