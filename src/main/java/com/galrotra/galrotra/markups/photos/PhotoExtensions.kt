/*
 * Opens a list of photos in the StfalconImageViewer full-screen swipeable viewer at a chosen
 * index, optionally animating from a thumbnail. For a non-empty list it adds an overlay with a
 * close button, an HTML caption, a position badge and left/right swipe arrows, and an image-change
 * listener keeps these in step as the user swipes. The viewer is only returned by show() at the
 * very end, so the close button reaches it through a captured variable that is filled in last.
 */
package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galrotra.galrotra.R
import com.galrotra.galrotra.photo.IViewablePhoto
import com.stfalcon.imageviewer.StfalconImageViewer

fun List<IViewablePhoto>.showPhotosFullScreen(
    context: Context,
    startingPosition: Int = 0,
    imageView: ImageView? = null,
    onClosePreview: (() -> Unit)? = null
) {
    // Chooses the arrows from the index alone: index 0 shows only the right arrow, the last index
    // shows only the left, and any other index shows both. In a one-item list index 0 matches
    // first, so the right arrow would show.
    fun calculateIndicatorVisibility(
        swipeLeft: ImageView,
        swipeRight: ImageView,
        list: List<IViewablePhoto>,
        position: Int
    ) {
        if (position == 0) {
            // User swiped to beginning of list, swipe right indicator only.
            swipeLeft.visibility = View.GONE
            swipeRight.visibility = View.VISIBLE
        } else if (position == list.size - 1) {
            // User swiped to the end, swipe left indicator only.
            swipeLeft.visibility = View.VISIBLE
            swipeRight.visibility = View.GONE
        } else {
            // User is somewhere in the middle of list, swipe left and right indicators.
            swipeLeft.visibility = View.VISIBLE
            swipeRight.visibility = View.VISIBLE
        }
    }

    // Still null while the listeners are built; the close button reads it only when pressed, after
    // show() has assigned it.
    var viewHolder: StfalconImageViewer<IViewablePhoto>? = null
    val imageViewerBuilder = StfalconImageViewer.Builder(
        context,
        this
    ) { view, image -> image.loadImage(context, view) }

    // With an empty list no overlay or dismiss listener is attached, but the builder below still
    // shows the viewer.
    if (this.isNotEmpty()) {
        val photos = this
        val viewer = LayoutInflater.from(context).inflate(R.layout.layout_photo_preview_overlay, null, false)

        viewer.findViewById<FloatingActionButton>(R.id.photo_preview_close)?.setOnClickListener { viewHolder?.close() }
        val swipeLeft = viewer.findViewById<ImageView>(R.id.photo_preview_left_indicator)
        val swipeRight = viewer.findViewById<ImageView>(R.id.photo_preview_right_indicator)
        val title = viewer.findViewById<TextView>(R.id.photo_preview_subtitle)
        // startingPosition must be a valid index here, or this read throws.
        val subtitle = this[startingPosition].subtitle
        title.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        title.text = HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val badge = viewer.findViewById<TextView>(R.id.photo_preview_badge)
        // The count is 1-based: startingPosition 2 in a list of 5 passes 3 and 5 to the format
        // string.
        badge.text = context.getString(R.string.edit_waypoint_preview_photo_count, startingPosition + 1, size)

        // A single photo has nothing to swipe to, so both arrows and the count badge are hidden.
        if (size == 1) {
            swipeLeft.visibility = View.GONE
            swipeRight.visibility = View.GONE
            badge.visibility = View.GONE
        }
        viewer.setOnTouchListener(object : View.OnTouchListener {
            // 0 means no press is timed yet. Each DOWN records a time, and once a quick
            // tap sets this to null, no later touch is timed.
            var lastDown: Long? = 0
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (lastDown != null) {
                            lastDown = System.currentTimeMillis()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // A press shorter than 100 ms counts as a tap: a down at 1000 and an up at
                        // 1060 gives 60, which shows the arrows. Once that happens lastDown stays
                        // null, so later taps do nothing.
                        lastDown?.let { down ->
                            if (System.currentTimeMillis() - down < 100L) {
                                // If the user has touched the photo and released within 100ms, consider
                                // this a click and show the navigation indicators.
                                calculateIndicatorVisibility(swipeLeft, swipeRight, photos, startingPosition)
                                lastDown = null
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so it is not blocked here for the
                // viewer below.
                return false
            }
        })
        imageViewerBuilder
            .withOverlayView(viewer)
            .withImageChangeListener { position ->
                badge.text = context.getString(R.string.edit_waypoint_preview_photo_count, position + 1, size)
                title.visibility = if (photos[position].subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                title.text = HtmlCompat.fromHtml(photos[position].subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                calculateIndicatorVisibility(swipeLeft, swipeRight, photos, position)
            }

        // Without a callback no dismiss listener is set.
        onClosePreview?.let { onClose -> imageViewerBuilder.withDismissListener { onClose.invoke() } }
    }
    // This runs outside the emptiness check, so the transition is set for an empty list too.
    imageView?.let { imageVH -> imageViewerBuilder.withTransitionFrom(imageVH) }
    // The start position is applied last, and the returned viewer is stored so the close button
    // can close it.
    viewHolder = imageViewerBuilder.withStartPosition(startingPosition).show()
}
