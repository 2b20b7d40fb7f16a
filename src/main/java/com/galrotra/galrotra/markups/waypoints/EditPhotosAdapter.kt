/*
 * Shows only the photo entries of a photo list, each as a thumbnail with a delete button layered
 * over it, and reports taps through two callbacks. setItems replaces the whole list and redraws
 * every row. Binding dims a selected photo and sends taps on the thumbnail to photoSelected and
 * taps on the button to photoDeleted. The adapter holds nothing but the filtered list, so a
 * selection or removal shows only after the caller passes a new list to setItems.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The waypoint's photos while they are edited: a tap selects or unselects a photo
 * ([photoSelected]), the remove button of a photo takes it off ([photoDeleted]). The add-photo
 * entry is not shown here.
 */
class EditPhotosAdapter(
    private val photoSelected: (PhotoListItem) -> Unit,
    private val photoDeleted: (PhotoListItem) -> Unit,
) : RecyclerView.Adapter<EditPhotosAdapter.EditPhotoViewHolder>() {

    private var items: List<PhotoListItem.Photo> = emptyList()

    fun setItems(photos: List<PhotoListItem>) {
        // Any non-photo entry is dropped, so positions here can differ from those in the given
        // list: [AddPhoto, p1, p2] becomes [p1, p2], with p1 at position 0.
        items = photos.filterIsInstance<PhotoListItem.Photo>()
        // There is no diffing, so every row is rebound on each call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditPhotoViewHolder {
        val image = photoImageView(parent)
        val remove = ImageButton(parent.context).apply {
            setImageResource(android.R.drawable.ic_menu_delete)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        val frame = FrameLayout(parent.context).apply {
            // The frame takes over the thumbnail's square RecyclerView size. The image then gets
            // FrameLayout params of the same size, because it is now the frame's child; this copy
            // must happen before the next line replaces the image's params.
            layoutParams = RecyclerView.LayoutParams(image.layoutParams)
            image.layoutParams = FrameLayout.LayoutParams(image.layoutParams.width, image.layoutParams.height)
            addView(image)
            addView(remove)
        }
        return EditPhotoViewHolder(frame, image, remove)
    }

    override fun onBindViewHolder(holder: EditPhotoViewHolder, position: Int) {
        val item = items[position]
        holder.image.showPhotoItem(item)
        holder.image.alpha = if (item.selected) SELECTED_ALPHA else 1f
        // Listeners are set again on every bind, so a recycled holder reports its current item and
        // not an earlier one.
        holder.image.setOnClickListener { photoSelected(item) }
        holder.remove.setOnClickListener { photoDeleted(item) }
    }

    class EditPhotoViewHolder(view: FrameLayout, val image: ImageView, val remove: ImageButton) : RecyclerView.ViewHolder(view)

    private companion object {
        const val SELECTED_ALPHA = 0.5f
    }
}
