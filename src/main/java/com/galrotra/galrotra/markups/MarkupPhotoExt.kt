package com.galrotra.galrotra.markups

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Whether a photo is attached to the markup, whatever the user's subscription allows them to see. */
fun Markup.fetchHasPhotoUngated(): Boolean =
    SQLite.selectCountOf().from(PhotoMarkupJoin::class.java)
        .where(PhotoMarkupJoin_Table.markup_uuid.eq(uuid))
        .count() > 0
