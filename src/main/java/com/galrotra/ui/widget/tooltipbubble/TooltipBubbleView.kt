/*
 * Draws a tooltip bubble as a ConstraintLayout that holds inflated title, body, action button,
 * dismiss button, image and Lottie views. Callers set the public properties before the view is
 * attached. onAttachedToWindow then copies those values onto the child views, wires clicks to
 * interactionListener and sets the paint's fill color. onDraw paints a rounded, shadowed rectangle
 * behind the children, inset by the margin and the pointer height. getBubbleInteriorHeight adds up
 * the heights of the visible parts once layout has run.
 */
package com.galrotra.ui.widget.tooltipbubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.layoutInflater
import com.galrotra.ui.R
import com.galrotra.ui.databinding.TooltipBubbleLayoutBinding

class TooltipBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * The shadow layer gives the drawn background a gray shadow offset 4 px right and down, with
     * an 8 px blur.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setShadowLayer(8f, 4f, 4f, Color.GRAY)
    }

    /**
     * onDraw uses this value to set how far the background stops short of the right and bottom
     * edges and how far it rises at the top.
     */
    var pointerHeight =
        context.resources.getDimension(R.dimen.onx_tooltip_bubble_pointer_height)
    /**
     * Reused on every onDraw, so drawing creates no new rectangle.
     */
    private var rectF = RectF(0f, 0f, 0f, 0f)

    var titleTextSize: Float? = null
    var bodyTextSize: Float? = null

    internal var clickDelegate: TooltipClickDelegate = ImmediatelyRemoveViewClickDelegate()

    private val tooltipBubblePadding =
        context.resources.getDimension(R.dimen.onx_spacing_xlarge)
    val tooltipBubbleMargin =
        context.resources.getDimension(R.dimen.onx_spacing_medium)

    /**
     * The color properties hold color resource ids, not ARGB values, and are resolved against the
     * theme in onAttachedToWindow.
     */
    var bubbleColor = R.color.color_surface
    var bubbleTextColor = R.color.color_on_surface
    var titleText: String? = null
    var titleTextColor = R.color.color_on_surface
    var bodyText: String? = null
    var bodyTextColor = R.color.color_on_surface
    var buttonText: String? = null
    /**
     * Evaluated once at construction, while buttonText is still null, so it starts as GONE. A
     * buttonText set later shows only if this is also set to VISIBLE.
     */
    var buttonVisibility = when {
        buttonText.isNotNullNorBlank() -> View.VISIBLE
        else -> View.GONE
    }

    /**
     * Holds a View visibility constant. The dismiss button is tinted and wired only when it is
     * VISIBLE.
     */
    var showDismissButton = View.GONE
    var imageRes: Int? = null
    var lottieRes: Int? = null

    var interactionListener: InteractionListener? = null

    private var binding: TooltipBubbleLayoutBinding

    init {
        // A ViewGroup skips onDraw by default, and clearing this flag lets the rounded background
        // be painted.
        setWillNotDraw(false)

        binding = TooltipBubbleLayoutBinding.inflate(layoutInflater(), this)

        // These params carry the margin for whatever parent hosts the bubble. constrainedWidth
        // keeps a wrap-content bubble with long text inside its constraints.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            constrainedWidth = true
            setMargins(
                tooltipBubbleMargin.toInt(), tooltipBubbleMargin.toInt(),
                tooltipBubbleMargin.toInt(), tooltipBubbleMargin.toInt()
            )
            // LayoutParams has no setPadding, so this call resolves to the view itself and pads
            // the children inward by the xlarge spacing.
            setPadding(
                tooltipBubblePadding.toInt(), tooltipBubblePadding.toInt(),
                tooltipBubblePadding.toInt(), tooltipBubblePadding.toInt()
            )
        }

        elevation = context.resources.getDimension(androidx.cardview.R.dimen.cardview_default_elevation)
    }

    /**
     * Every property is applied here, so changes made after attachment take effect only on the
     * next attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The TextView textSize setter treats the value as sp.
        titleTextSize?.let { sizeOfTextInSp ->
            binding.bubbleTitle.textSize = sizeOfTextInSp
        }
        // The title becomes visible only when text is set. Otherwise it keeps the visibility given
        // in the layout.
        titleText?.let { text ->
            binding.bubbleTitle.text = text
            binding.bubbleTitle.isVisible = true
        }
        binding.bubbleTitle.setTextColor(resources.getColor(titleTextColor, context.theme))

        bodyTextSize?.let { sizeOfTextInSp ->
            binding.bubbleBodyText.textSize = sizeOfTextInSp
        }
        // Assigned even when null, which clears any text the layout provides.
        binding.bubbleBodyText.text = bodyText
        binding.bubbleBodyText.setTextColor(resources.getColor(bodyTextColor, context.theme))

        binding.bubbleButtonWithText.also { button ->
            button.visibility = buttonVisibility
            button.text = buttonText
            // The action button reuses the body text color.
            button.setTextColor(button.context.resources.getColor(bodyTextColor, button.context.theme))
            button.setOnClickListener {
                interactionListener?.onButtonClick()
            }
        }

        binding.bubbleDismissButton.also { button ->
            button.visibility = showDismissButton
            // Only VISIBLE passes this check, so INVISIBLE and GONE leave the button untinted and
            // with no listener.
            if (button.isVisible) {
                // SRC_IN replaces the icon's colors with the title color and keeps its shape.
                button.setColorFilter(
                    ContextCompat.getColor(
                        button.context,
                        titleTextColor
                    ), PorterDuff.Mode.SRC_IN
                )
                button.setOnClickListener {
                    interactionListener?.onDismissClick()
                }
            }
        }

        // When the resource is null, the image or animation keeps its layout visibility.
        imageRes?.let { imageResInt ->
            binding.bubbleImage.also { imageView ->
                imageView.isVisible = true
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        imageView.context.resources,
                        imageResInt,
                        imageView.context.theme
                    )
                )
            }
        }
        lottieRes?.let { lottieResInt ->
            binding.lottieAnimation.setAnimation(lottieResInt)
            binding.lottieAnimation.isVisible = true
        }

        // Clicks on the bubble outside the two buttons reach onBubbleClick, because the buttons
        // handle their own clicks.
        setOnClickListener {
            interactionListener?.onBubbleClick()
        }

        // The resolved color is forced fully opaque, so any alpha in the resource is dropped.
        bgPaint.color = ColorUtils.setAlphaComponent(
            context.resources.getColor(
                bubbleColor,
                context.theme
            ), 0xFF
        )
    }

    /**
     * Built from line counts and child heights, which stay 0 until layout has run. Example: 3 body
     * lines at 20 px, a 20 px title, and a 48 px button with 12 px top and bottom padding give 60
     * + 20 + 72 = 152.
     */
    fun getBubbleInteriorHeight(): Int {
        var height = binding.bubbleBodyText.lineHeight * binding.bubbleBodyText.lineCount

        // The dismiss button's height is counted only when there is no title line.
        if (titleText != null) {
            height += binding.bubbleTitle.lineHeight
        } else if (binding.bubbleDismissButton.isVisible) {
            height += binding.bubbleDismissButton.height
        }

        imageRes?.let { _ ->
            height += binding.bubbleImage.height
        }

        if (buttonText.isNotNullNorBlank()) {
            // Both paddings are added on top of the button's height. In the example, a 48 px
            // button adds 72.
            height += binding.bubbleButtonWithText.height +
                binding.bubbleButtonWithText.paddingTop +
                binding.bubbleButtonWithText.paddingBottom
        }

        // This check uses the Lottie view's visibility, while the image check above uses imageRes.
        if (binding.lottieAnimation.isVisible) {
            height += binding.lottieAnimation.height
        }

        return height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With pointerHeight 30 and width 300, the right edge is 271 and the top is raised by 10
        // above the margin. Local coordinates: the margin, not the position in the parent.
        rectF.left = tooltipBubbleMargin
        rectF.top = tooltipBubbleMargin - pointerHeight / 3f
        // With height 200 and pointerHeight 30, the bottom edge works out to 171, in the same way
        // as the right edge.
        rectF.right = width - pointerHeight + 1
        rectF.bottom = height - pointerHeight + 1

        // The radius is in raw pixels and is not scaled by density.
        val radius = 48f

        canvas.drawRoundRect(rectF, radius, radius, bgPaint)
    }

    /**
     * Callbacks for the three click targets wired in onAttachedToWindow. Each one runs only if a
     * listener is set when the click happens.
     */
    interface InteractionListener {
        fun onBubbleClick()
        fun onButtonClick()
        fun onDismissClick()
    }
}
