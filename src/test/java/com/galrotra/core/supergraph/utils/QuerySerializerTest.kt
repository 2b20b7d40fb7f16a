/*
 * A query whose sort is a list of input objects, one holding a nested point, must come back equal
 * to the original after serialize then deserialize.
 */
package com.galrotra.core.supergraph.utils

import com.apollographql.apollo.api.Optional
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.Sort
import org.junit.Assert.assertEquals
import org.junit.Test

/** A saved query is stored as its class name and variables and rebuilt from them. */
class QuerySerializerTest {
    @Test fun queryWithAListOfInputObjectsIsRebuiltAsSaved() {
        val query = RouteGeometryByCategoryQuery(
            filter = Filter(nameContains = Optional.present("Lake")),
            sort = Optional.present(listOf(Sort(closestTo = Optional.present(PointInput(45.5, -110.25))))),
            limit = Optional.present(20),
        )

        // This is a single round trip through the string form, compared by equals.
        assertEquals(query, QuerySerializer.deserialize(QuerySerializer.serialize(query)))
    }
}
