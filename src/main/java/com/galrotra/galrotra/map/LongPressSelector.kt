/*
 * Shows a bar of three choices on the map after a long press, rebuilding its Compose content on
 * each call and returning true when shown. It returns false without showing anything when the main
 * binding is gone or the main content is not showing. Each button first hides the bar and then
 * opens its create screen.
 */
package com.galrotra.galrotra.map

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment
import com.galrotra.galrotra.markups.line.CreateEditLineFragment
import com.galrotra.galrotra.markups.line.CreateLineMode
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.ui.core.utils.Theme

/**
 * A long press on the map, with nothing over it, shows the main layout's long-press selector (which the next tap on the
 * map hides): a waypoint at the pressed point, a line or an area, each opening its create screen.
 */
internal fun MapMainComponent.showLongPressSelector(point: ONXPoint): Boolean {
    // Returning false leaves the long press unhandled for the map's click listener.
    val selector = mainActivity.mainBinding?.longPressSelector ?: return false
    if (!mainActivity.mainContentShowing) return false
    // Hiding before opening keeps the bar from staying on screen over the new screen.
    fun pick(open: () -> Unit) {
        selector.visibility = View.GONE
        open()
    }
    // setContent replaces the earlier content, so the waypoint button always uses the latest
    // pressed point.
    selector.setContent {
        Theme {
            Surface(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Only the waypoint choice uses the pressed point; the line and area screens
                    // open with no starting geometry.
                    TextButton(onClick = { pick { showCreateWaypointFragment(point) } }) { Text(stringResource(R.string.waypoint_label)) }
                    TextButton(onClick = { pick { mainActivity.showFragmentSlide(CreateEditLineFragment.newInstance(CreateLineMode())) } }) {
                        Text(stringResource(R.string.line_label))
                    }
                    TextButton(onClick = { pick { mainActivity.showFragmentSlide(CreateEditAreaFragment.newInstance(null)) } }) {
                        Text(stringResource(R.string.area_label))
                    }
                }
            }
        }
    }
    // Shown only after the content is set, so the bar never appears with an earlier press's
    // buttons.
    selector.visibility = View.VISIBLE
    return true
}
