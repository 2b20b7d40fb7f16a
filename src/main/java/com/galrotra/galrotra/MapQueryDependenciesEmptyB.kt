/*
 * Supplies no map query dependencies; every invocation simply returns null.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies

class MapQueryDependenciesEmptyB {
    suspend operator fun invoke(): RichPlaceMapQueryDependencies? = null
}
