/*
 * Shows a list of photos one at a time, with a header, a position counter and previous/next
 * buttons. The current index is local Compose state. Each entry is decoded from a file path into a
 * bitmap, and when decoding yields null the entry's text is shown instead.
 */
package com.usercreatedcontent.ui.base.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.usercreatedcontent.ui.R

/**
 * The content's photos one at a time, from [initialIndex]: previous / next, back closes. A photo
 * is drawn from its local file; one not on the device shows its address.
 */
@Composable
fun PhotoGallery(
    contentName: String,
    contentType: String,
    initialIndex: Int,
    photoUrl: List<String>,
    onBack: () -> Unit,
) {
    // Clamps the start index into the list: initialIndex 7 with 3 photos becomes 2. With no photos
    // the upper bound is raised from -1 to 0, because coerceIn(0, -1) would throw.
    var index by remember { mutableIntStateOf(initialIndex.coerceIn(0, (photoUrl.size - 1).coerceAtLeast(0))) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.photo_gallery_title)) }
            Column(Modifier.padding(start = 8.dp)) {
                Text(contentName)
                Text(contentType)
            }
        }
        // getOrNull keeps an empty list from crashing, and in that case only the header is drawn.
        val url = photoUrl.getOrNull(index)
        if (url != null) {
            Text("${index + 1} / ${photoUrl.size}")
            val bitmap = remember(url) { BitmapFactory.decodeFile(url.removePrefix("file://")) }
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), contentDescription = contentName, modifier = Modifier.weight(1f).fillMaxWidth())
            } else {
                Text(url, Modifier.weight(1f))
            }
            Row {
                // The buttons disable at the ends, which keeps index within 0..size-1, so the
                // lookup above finds a photo whenever the list is non-empty.
                TextButton(onClick = { index-- }, enabled = index > 0) { Text("<") }
                TextButton(onClick = { index++ }, enabled = index < photoUrl.size - 1) { Text(">") }
            }
        }
    }
}
