/*
 * Displays a list of photos as a read-only block of up to three tiles with no title.
 * setupByPhotoList is the entry point: it hides the whole block when the list is empty, and
 * otherwise picks a one-, two- or three-tile arrangement from the list size. It rounds each tile's
 * corners to match where the tile sits, and it shows a count badge when there are more than three
 * photos. Tapping a tile opens the whole list full-screen and then passes the tapped photo to
 * photoSelectionListener.
 */
package com.galrotra.galrotra.customviews.markupphotocomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ViewOnlyPhotoDisplayNoTitleBinding
import com.galrotra.galrotra.markups.photos.showPhotosFullScreen
import com.galrotra.galrotra.photo.IViewablePhoto
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ViewOnlyPhotosDisplayViewTitleless(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * XML inflation calls this two-argument form; the style arguments default to 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private val binding: ViewOnlyPhotoDisplayNoTitleBinding

    init {
        // Passing true attaches the inflated layout as a child of this view, so the binding's
        // views live inside it.
        binding = ViewOnlyPhotoDisplayNoTitleBinding.inflate(layoutInflater(), this, true)
    }

    /**
     * This is read at tap time, after the full-screen viewer has opened. When it is null, a tap
     * only opens the viewer.
     */
    var photoSelectionListener: ((IViewablePhoto) -> Unit)? = null

    fun setupByPhotoList(photos: List<IViewablePhoto>) {
        binding.viewOnlyPhotoDisplayParent.isVisible = photos.isNotEmpty()
        // The badge is reset on every call so that a count from an earlier, longer list does not
        // linger; only setupWithThreeOrMorePhotos may show it again.
        binding.viewOnlyPhotoDisplayCount.isVisible = false

        when (photos.size) {
            0 -> {
                // NO-OP
            }

            1 -> setupWithOnePhoto(photos)

            2 -> setupWithTwoPhotos(photos)

            else -> setupWithThreeOrMorePhotos(photos)
        }
    }

    private fun setupWithOnePhoto(photos: List<IViewablePhoto>) {
        // With one photo the tile rounds all four corners, and the layout's own constraints are
        // used unchanged.
        photos[0].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto1,
                RoundedCornersTransformation.CornerType.ALL
            )

            binding.viewOnlyPhotoDisplayPhoto1.setOnClickListener {
                photos.showPhotosFullScreen(context, imageView = it as ImageView)
                photoSelectionListener?.invoke(photos[0])
            }
        }
    }

    private fun setupWithTwoPhotos(photos: List<IViewablePhoto>) {
        // This copies the constraints from the two-item layout resource onto the matching child
        // views of the parent, which rearranges the tiles for two photos.
        ConstraintSet().apply {
            load(context, R.layout.view_only_photo_display_two_items)
            applyTo(binding.viewOnlyPhotoDisplayParent)
        }

        photos[0].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto1,
                RoundedCornersTransformation.CornerType.TOP
            )
        }
        photos[1].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto2,
                RoundedCornersTransformation.CornerType.BOTTOM
            )
        }

        // The first tile leaves the start index at its default, while the second passes 1 so the
        // viewer opens on that photo.
        binding.viewOnlyPhotoDisplayPhoto1.setOnClickListener {
            photos.showPhotosFullScreen(context, imageView = it as ImageView)
            photoSelectionListener?.invoke(photos[0])
        }
        binding.viewOnlyPhotoDisplayPhoto2.setOnClickListener {
            photos.showPhotosFullScreen(context, 1, it as ImageView)
            photoSelectionListener?.invoke(photos[1])
        }
    }

    private fun setupWithThreeOrMorePhotos(photos: List<IViewablePhoto>) {
        ConstraintSet().apply {
            // The multi-item constraints are used for every list with three or more photos. Only
            // indices 0 to 2 are ever shown or made tappable.
            load(context, R.layout.view_only_photo_display_multi_item)
            applyTo(binding.viewOnlyPhotoDisplayParent)
        }

        photos[0].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto1,
                RoundedCornersTransformation.CornerType.TOP
            )
        }
        photos[1].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto2,
                RoundedCornersTransformation.CornerType.BOTTOM_LEFT
            )
        }
        photos[2].apply {
            loadImage(
                context,
                binding.viewOnlyPhotoDisplayPhoto3,
                RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
            )
        }

        binding.viewOnlyPhotoDisplayPhoto1.setOnClickListener {
            photos.showPhotosFullScreen(context, imageView = it as ImageView)
            photoSelectionListener?.invoke(photos[0])
        }
        binding.viewOnlyPhotoDisplayPhoto2.setOnClickListener {
            photos.showPhotosFullScreen(context, 1, it as ImageView)
            photoSelectionListener?.invoke(photos[1])
        }
        binding.viewOnlyPhotoDisplayPhoto3.setOnClickListener {
            photos.showPhotosFullScreen(context, 2, it as ImageView)
            photoSelectionListener?.invoke(photos[2])
        }

        // The badge shows the full total, not the number of photos left over. For example, five
        // photos show three tiles and a badge reading "5".
        if (photos.size > 3) {
            binding.viewOnlyPhotoDisplayCountText.text = photos.size.toString()
            binding.viewOnlyPhotoDisplayCount.isVisible = true
        } else {
            binding.viewOnlyPhotoDisplayCount.isVisible = false
        }
    }

    companion object
}
