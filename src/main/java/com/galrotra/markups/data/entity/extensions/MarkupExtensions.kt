package com.galrotra.markups.data.entity.extensions

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route

/** A markup is from a share when someone else owns it. */
fun isFromShare(markup: Markup, userId: String): Boolean = markup.userUUID != userId

/** The same ownership test, whatever the sharing features the user has. */
fun Markup.isFromShareUngated(userId: String): Boolean = userUUID != userId

/** Only the owner shares a markup (a copy permission is checked apart by the callers). */
fun canShare(markup: Markup, userId: String): Boolean = !markup.isReadOnly(userId)

/** Photos attach to the owner's own markups; routes take none. */
fun canAttachPhotos(markup: Markup, userId: String): Boolean = markup !is Route && !markup.isReadOnly(userId)

/** The envelope around the boxes of all the markups; null for a null or empty list. */
fun List<Markup>?.getEnvelopeOfMarkups(): ONXEnvelope? {
    if (this.isNullOrEmpty()) return null
    return ONXEnvelope(
        ONXPoint(minOf { it.bottomLatitude }, minOf { it.leftLongitude }),
        ONXPoint(maxOf { it.topLatitude }, maxOf { it.rightLongitude }),
    )
}

/** The envelope around all the envelopes; null for an empty list. */
fun List<ONXEnvelope>.getEnvelopeOfEnvelopes(): ONXEnvelope? {
    if (isEmpty()) return null
    return ONXEnvelope(
        ONXPoint(minOf { it.lowerLeft.latitude }, minOf { it.lowerLeft.longitude }),
        ONXPoint(maxOf { it.upperRight.latitude }, maxOf { it.upperRight.longitude }),
    )
}
