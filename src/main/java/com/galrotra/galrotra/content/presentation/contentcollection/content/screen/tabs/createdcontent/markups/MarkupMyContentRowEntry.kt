/*
 * Draws one tappable text row per markup type in My content and passes the tap to the activity's
 * MainActivityViewModel, which is asked for the markup list of that type. The abstract base does
 * all the drawing. Six small subclasses only fix a type and a title string, so each row can be
 * injected on its own.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import javax.inject.Inject

/** A row of My content's markup section: a tap opens the list of the user's content of [type] (NONE: all of it). */
abstract class MarkupMyContentRowEntry(val type: MarkupType, @StringRes override val title: Int) : MyContentEntry {
    @Composable
    override fun Content() {
        // The view model is scoped to the activity rather than the screen, so every row talks to
        // the activity's one MainActivityViewModel. The cast throws if there is no activity or it
        // is not a ComponentActivity.
        val main: MainActivityViewModel = viewModel(LocalActivity.current as ComponentActivity)
        // clickable comes before padding, so the whole full-width row, padding included, takes the
        // tap.
        Text(
            stringResource(title),
            Modifier.fillMaxWidth().clickable { main.requestMarkupList(type) }.padding(horizontal = 16.dp, vertical = 12.dp)
        )
    }
}

class AllMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.NONE, R.string.content_list_all_content)
class WaypointsMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.WAYPOINT, R.string.content_type_waypoints)
class TracksMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.TRACK, R.string.content_type_tracks)
class LinesMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.DISTANCE, R.string.content_type_lines)
class AreasMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.AREA, R.string.content_type_areas)
class RoutesMyContentRowEntry @Inject constructor() : MarkupMyContentRowEntry(MarkupType.ROUTE, R.string.content_list_routes)
