// Stand-in for the StfalconImageViewer library (com.github.stfalcon-studio:StfalconImageViewer), a full-screen image
// viewer that no registry reached here serves. The viewer is a full-screen dialog holding a ViewPager2 with one
// ImageView a page, each loaded by the caller's ImageLoader, and the caller's overlay view drawn over it; paging tells
// the image change listener, closing tells the dismiss listener. The library's open/close animations (withTransitionFrom),
// zoom and swipe-to-dismiss are not drawn.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private var dialog: Dialog? = null

    /** The position of the image shown. */
    fun currentPosition(): Int = pager?.currentItem ?: builder.startPosition

    private var pager: ViewPager2? = null

    fun show() {
        val context = builder.context
        val pager = ViewPager2(context).also { this.pager = it }
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = builder.images.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                builder.imageLoader.loadImage(holder.itemView as ImageView, builder.images[position])
            }
        }
        if (builder.images.isNotEmpty()) pager.setCurrentItem(builder.startPosition.coerceIn(0, builder.images.lastIndex), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                builder.imageChangeListener?.onImageChange(position)
            }
        })
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            builder.overlayView?.let { overlay ->
                (overlay.parent as? ViewGroup)?.removeView(overlay)
                addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(root)
            setOnDismissListener { builder.dismissListener?.onDismiss() }
            show()
        }
    }

    /** Closes the viewer. */
    fun close() {
        dialog?.dismiss()
    }

    fun dismiss() = close()

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>,
    ) {
        constructor(context: Context, images: Array<T>, imageLoader: ImageLoader<T>) : this(context, images.toList(), imageLoader)

        internal var startPosition = 0
        internal var overlayView: View? = null
        internal var imageChangeListener: OnImageChangeListener? = null
        internal var dismissListener: OnDismissListener? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withOverlayView(view: View?) = apply { overlayView = view }
        fun withImageChangeListener(listener: OnImageChangeListener) = apply { imageChangeListener = listener }
        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }
        /** The image the viewer would open from with an animation; the stand-in opens without one. */
        fun withTransitionFrom(imageView: ImageView?) = apply { }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)

        fun show(): StfalconImageViewer<T> = build().also { it.show() }
    }
}
