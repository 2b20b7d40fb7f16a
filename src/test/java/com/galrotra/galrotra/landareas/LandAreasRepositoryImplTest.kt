/*
 * Exercises LandAreasRepositoryImpl's local store on its own: areas are written, overwritten by
 * ulid, deleted and cleared. Each step is checked through the first value of the repository's
 * flows. The server client is a reflective proxy whose every method throws, so any step that
 * reached the network would fail the test.
 */
package com.galrotra.galrotra.landareas

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.landareas.data.LandAreasRepositoryImpl
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaStyle
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Create, edit and delete of land areas in the repository's store, seen through its flows. */
class LandAreasRepositoryImplTest {
    // The store's operations never reach the server: any call to it fails the test.
    private val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupergraphClient::class.java)) { _, m, _ ->
        error("unexpected server call ${m.name}")
    } as SupergraphClient
    /**
     * The style only has to be valid; the assertions look at names and ids alone.
     */
    private val style = LandAreaStyle(LineStyle.SOLID, LineWeight.NORMAL, RGBAColor.GREEN, RGBAColor())

    @Test fun createEditDelete() = runBlocking {
        val repository = LandAreasRepositoryImpl(noServer)
        val area = LandArea(ulid = "01A", name = "North 40", createdAt = "2026-12-16T10:00:00Z", style = style)
        // Two areas are written that differ only in ulid and name.
        repository.updateLandAreasLocally(listOf(area, area.copy(ulid = "01B", name = "Creek")))
        // The flow gives them back in the order they were written.
        assertEquals(listOf("North 40", "Creek"), repository.getAllLandAreas().first().map { it.name })

        // Writing an area whose ulid is already stored replaces it rather than adding a third. 01A
        // now reads North 80, and the count stays at 2.
        repository.updateLandAreasLocally(listOf(area.copy(name = "North 80", notes = "deer stand")))
        assertEquals("North 80", repository.fetchLandAreaLocally("01A").first()?.name)
        assertEquals(2, repository.getAllLandAreas().first().size)

        // Only 01A is removed; 01B stays, as the list check below shows.
        repository.deleteLandAreasLocally(listOf("01A"))
        assertNull(repository.fetchLandAreaLocally("01A").first())
        assertEquals(listOf("01B"), repository.getAllLandAreas().first().map { it.ulid })

        // clearStoredData empties the whole store, so the flow's first value is an empty list.
        repository.clearStoredData()
        assertEquals(emptyList<LandArea>(), repository.getAllLandAreas().first())
    }
}
