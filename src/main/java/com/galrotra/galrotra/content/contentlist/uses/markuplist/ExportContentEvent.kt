package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.gpx.data.ExportContent

/** Asks the list's screen to export [content]. */
fun exportContent(content: ExportContent): ContentDispatchEvent = ContentDispatchEvent.Export(content)
