/*
 * Builds one envelope covering both markups and routes by taking each group's envelope and merging
 * whichever of the two exist.
 */
package com.galrotra.galrotra.routing

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.extensions.getEnvelopeOfEnvelopes
import com.galrotra.markups.data.entity.extensions.getEnvelopeOfMarkups
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.extensions.getEnvelope

class GetEnvelopeForMarkupsAndRoutesUseCase {
    operator fun invoke(markups: List<Markup>, routes: List<Route>): ONXEnvelope? {
        val markupEnvelope = markups.getEnvelopeOfMarkups()
        // The routes' envelope is converted with toEnvelope so it can be merged with the markup
        // envelope.
        val routesEnvelope = routes.getEnvelope()?.toEnvelope()

        // If a group yields no envelope, listOfNotNull drops it, so only envelopes that exist are
        // merged.
        return listOfNotNull(markupEnvelope, routesEnvelope).getEnvelopeOfEnvelopes()
    }
}
