/*
 * Sends taps on URL spans in a TextView to a callback instead of the default link handling. Both
 * down and up on a link are consumed, but the callback runs only on up.
 */
package com.galrotra.ui.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

@Suppress("unused")
class InAppLinkMovementMethod(private val onClickListener: (String) -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (setOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN).contains(event.action)) {
            // Turns the touch point into layout coordinates by removing padding and adding the
            // scroll offset.
            val x: Int = event.x.toInt() - widget.totalPaddingStart + widget.scrollX
            val y: Int = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout?.getLineForVertical(y) ?: 0
            val off = widget.layout?.getOffsetForHorizontal(line, x.toFloat()) ?: 0

            // Gets the spans covering that character offset, and the first one supplies the URL.
            val spans: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)

            val url = spans.firstOrNull()?.url

            if (url != null) {
                if (event.action == MotionEvent.ACTION_UP) onClickListener(url)
                return true
            }
        }
        // Other actions, and touches away from a link, go to the base LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event)
    }
}
