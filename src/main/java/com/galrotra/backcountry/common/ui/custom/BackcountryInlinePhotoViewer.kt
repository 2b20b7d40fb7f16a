/*
 * Draws a place's photos as a horizontally scrolling row of fixed-size squares with optional
 * captions. It reports each photo as viewed through a view model built from a Hilt entry point.
 * The view model lives in the nearest ViewModelStoreOwner, and the analytics values passed in ride
 * along with every report.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.common.ui.photo.BCPhotoViewerEntryPoint
import com.galrotra.backcountry.common.ui.photo.BCPhotoViewerViewModel
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.EntryPointAccessors
import kotlinx.collections.immutable.ImmutableList

/**
 * Both the column's width and the square image use this size, so captions wrap to the photo's
 * width.
 */
private val PHOTO_SIZE = 160.dp

/**
 * A backcountry place's photos in a row inside its card, each with its caption; a photo shown is reported viewed
 * ([BCPhotoViewerViewModel.onPhotoViewed], with [origin], the place's [contentType] and the [mapMode]). [isBlurred]
 * blurs the images (a preview of photos the member may not see).
 */
@Composable
fun BackcountryInlinePhotoViewer(
    photos: ImmutableList<BCPhoto>,
    isBlurred: Boolean,
    origin: PhotoViewerOrigin,
    contentType: String?,
    mapMode: String?,
) {
    // The entry point is resolved from the application context, because
    // EntryPointAccessors.fromApplication needs the application.
    val context = LocalContext.current.applicationContext
    // The factory runs only when the owner has no instance yet. With no key given, every inline
    // viewer under the same owner shares one view model.
    val viewModel = viewModel {
        val entryPoint = EntryPointAccessors.fromApplication(context, BCPhotoViewerEntryPoint::class.java)
        BCPhotoViewerViewModel(entryPoint.sendAnalyticsEventUseCase(), entryPoint.connectivityUtils())
    }
    LazyRow(
        contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // Items are keyed by photo id, and a lazy list rejects duplicate keys, so ids must be
        // unique within the list. The effect runs each time an item enters composition, so a photo
        // scrolled away and back is reported again.
        items(photos, key = { it.id }) { photo ->
            LaunchedEffect(photo.id) { viewModel.onPhotoViewed(origin, photo.id, contentType, mapMode) }
            // Caption and image stack inside this fixed-width column.
            Column(Modifier.width(PHOTO_SIZE)) {
                // Blur is applied after clipping and background, so the rounded corners stay
                // sharp. Compose's blur modifier only has an effect on Android 12 and later, and
                // the caption still serves as the content description when blurred.
                AsyncImage(
                    model = photo.imageUrl,
                    contentDescription = photo.caption,
                    modifier = Modifier
                        .size(PHOTO_SIZE)
                        .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
                        .background(YellowstoneTheme.colors.backgroundSecondary)
                        .then(if (isBlurred) Modifier.blur(16.dp) else Modifier),
                    contentScale = ContentScale.Crop,
                )
                // Null, empty and whitespace-only captions draw nothing, and longer ones are cut
                // at two lines.
                photo.caption?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1, maxLines = 2)
                }
            }
        }
    }
}
