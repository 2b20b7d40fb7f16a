package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R

/**
 * The waypoint's photo strip on the create/edit card: the add-photo entry, then the photos (from
 * their local files). A tap goes to [photoClicked].
 */
class PhotosAdapter(
    private val photoClicked: (PhotoListItem) -> Unit,
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    var items: List<PhotoListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(photoImageView(parent))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]
        holder.image.showPhotoItem(item)
        holder.image.setOnClickListener { photoClicked(item) }
    }

    class PhotoViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}

/** A square photo thumbnail for the photo lists of the create/edit waypoint card. */
internal fun photoImageView(parent: ViewGroup): ImageView {
    val size = parent.resources.getDimensionPixelSize(R.dimen.wpscreen_photo_size)
    return ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(size, size)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}

/** The add-photo entry shows the add icon; a photo shows its local file. */
internal fun ImageView.showPhotoItem(item: PhotoListItem) {
    when (item) {
        PhotoListItem.AddPhoto -> setImageResource(android.R.drawable.ic_input_add)
        is PhotoListItem.Photo -> item.photoModel.localURI?.let { setImageURI(Uri.parse(it)) } ?: setImageDrawable(null)
    }
}
