/*
 * Fetches wind for one map point through the supergraph client and turns it into wind-condition
 * data. Speed and direction both come from the first forecast period in the query result, and
 * speed is converted from meters per second to miles per hour.
 */
package com.galrotra.graphql

import com.apollographql.apollo.api.Optional
import com.galrotra.common.units.metersPerSecondToMilesPerHour
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.core.network.constrainedBandwidthPolicy
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.FetchWindSummaryQuery
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.WeatherLocationInput
import com.usercreatedcontent.domain.data.wind.WindConditionData

class UccGraphqlRepository(
    private val graphqlClient: SupergraphClient
) {
    suspend fun getWaypointWind(point: ONXPoint): WindConditionData? {
        // The query is built from the point's latitude and longitude and runs with the
        // constrained-bandwidth policy set to DISALLOW.
        val response = graphqlClient.query(
            FetchWindSummaryQuery(
                WeatherLocationInput(
                    Optional.presentIfNotNull(
                        PointInput(
                            latitude = point.latitude,
                            longitude = point.longitude
                        )
                    )
                )
            )
        ).constrainedBandwidthPolicy(ConstrainedBandwidthPolicy.DISALLOW).execute()
        // A missing data object, missing conditions, missing period list or an empty list all
        // yield null instead of a result.
        val forecast = response.data?.weatherConditions?.periods?.firstOrNull() ?: return null
        // A null velocity stays null, and direction is passed through without conversion.
        return WindConditionData(
            forecast.windVelocity?.metersPerSecondToMilesPerHour(),
            forecast.windDirection
        )
    }
}
