/*
 * Declares a suspending lookup of trail details by id that returns a nullable OffroadTrail.
 */
package com.galrotra.offroad.offroadtrail.domain

interface OffroadTrailRepository {

    suspend fun getOffroadTrailDetailsById(id: String): OffroadTrail?
}
