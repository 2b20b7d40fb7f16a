/*
 * Draws a tooltip bubble over an activity's decor view, together with a pointer triangle, a ripple
 * touch indicator and a dot, and removes them again on dismiss. Construction copies the config
 * into the bubble view and into fields, and show() renders either at once or after a delay run in
 * the decor view's lifecycle scope. Rendering adds all the views with the bubble invisible, then
 * in a posted step places the bubble, then the pointer relative to the bubble, then the ripple and
 * dot relative to the pointer, and only then reveals the bubble. Bubble, button, ripple and dot
 * clicks all dismiss first and then forward to the optional listener.
 */
package com.galrotra.ui.widget.tooltipbubble

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.layoutInflater
import com.galrotra.ui.R
import com.galrotra.ui.customviews.CircularTouchIndicator
import com.galrotra.ui.databinding.PositionDotLayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as the bubble view's listener so every click can tear the overlay down before it reaches
 * the outer listener.
 */
open class TooltipBubble(
    activity: Activity,
    settings: TooltipBubbleConfig,
    bubbleListener: InteractionListener?
) : TooltipBubbleView.InteractionListener {

    /**
     * All overlay views are added to this view as siblings, so every x and y below is in its
     * coordinate space; the cast throws if the decor view is not a ViewGroup.
     */
    private val decorView = activity.window.decorView as ViewGroup
    private var interactionListener: InteractionListener? = bubbleListener

    /**
     * Assigned in configureBubble from init, so it is set before any positioning reads it.
     */
    private lateinit var pointerOrientation: PointerOrientation
    private var dotLayoutBinding: PositionDotLayoutBinding? = null

    private var id: String? = null

    private var onTooltipBubbleView: ((TooltipBubbleView) -> Unit)? = null

    private var displayed = false
    open val isDisplayed: Boolean
        get() = displayed

    private var sticky = false
    open val isSticky: Boolean
        get() = sticky

    private var pointer: ImageView? = null
    private var rippleView: CircularTouchIndicator? = null
    val toolTipBubbleView = TooltipBubbleView(activity)

    /**
     * Index 0 is the target x and index 1 the target y; it is (0, 0) when the config gives no
     * screen location.
     */
    private var targetLocation = IntArray(2)
    private var actualTouchPoint = false
    private var showAnimatedTouchPoint = false
    private var touchPointColor: Int = R.color.base_white

    private var showDelayMs: Long = 0
    private var job: Job? = null
    private var lottieRes: Int? = null

    init {
        configureBubble(settings)
        targetLocation = settings.screenLocation ?: IntArray(2)
        // Set unconditionally, so positioning takes the branches that leave room for the pointer
        // and ripple.
        actualTouchPoint = true
        showDelayMs = settings.showDelayMs
        lottieRes = settings.lottieRes
    }

    private fun configureBubble(config: TooltipBubbleConfig) {
        pointerOrientation = config.pointerOrientation
        id = config.tooltipBubbleModel.name
        // A null dismiss flag counts as false; the same flag also decides below whether the
        // dismiss button shows.
        sticky = config.tooltipBubbleModel.dismiss ?: false
        toolTipBubbleView.apply {
            titleText = config.tooltipBubbleModel.title
            bodyText = config.tooltipBubbleModel.description
            buttonVisibility = if (config.tooltipBubbleModel.ctaText.isNotNullNorBlank()) View.VISIBLE else View.GONE
            buttonText = config.tooltipBubbleModel.ctaText
            showDismissButton = if (config.tooltipBubbleModel.dismiss == true) View.VISIBLE else View.GONE
            config.bubbleColor?.let { bubbleColor = it }
            config.textColor?.let {
                titleTextColor = it
                bodyTextColor = it
            }
            imageRes = config.imageRes
        }

        showAnimatedTouchPoint = config.showAnimatedTouchPoint
        config.touchPointColor?.let { touchPointColor = it }
        pointerOrientation = config.pointerOrientation
        toolTipBubbleView.lottieRes = config.lottieRes
    }

    /**
     * Renders the bubble, after [showDelayMs] when a lifecycle scope is available and a delay is set.
     */
    open fun show(
    ) {
        // A zero delay or a missing lifecycle owner makes the chain null, so the run block renders
        // at once. Otherwise, for example with showDelayMs = 500, rendering happens 500 ms later,
        // and the job is kept so dismiss can cancel a pending show.
        decorView.findViewTreeLifecycleOwner()?.lifecycleScope?.takeUnless { showDelayMs == 0L }?.launch {
            // delay throws on cancellation, so a job cancelled by dismiss or by the scope ending
            // never reaches renderBubble.
            if (isActive) {
                delay(showDelayMs)
                renderBubble()
            }
        }?.also { job = it } ?: run {
            renderBubble()
        }
    }

    /**
     * Views are inflated without attaching and then added explicitly; the add order sets drawing
     * order, with the pointer lowest, then the dot, the ripple, and the bubble on top.
     */
    private fun renderBubble() {
        with(decorView) {
            with(layoutInflater()) {
                pointer = inflate(R.layout.tooltip_bubble_down_polygon, decorView, false) as ImageView
                addView(pointer)
                dotLayoutBinding = PositionDotLayoutBinding.inflate(this, decorView, false).also {
                    addView(it.dotContainer)
                }
                rippleView = (inflate(R.layout.animated_touch_point, decorView, false) as CircularTouchIndicator).apply {
                    setCircularRippleColor(touchPointColor)
                }.also {
                    addView(it)
                }
            }

            toolTipBubbleView.interactionListener = this@TooltipBubble
            // INVISIBLE rather than GONE, so the bubble is still laid out and gets the width and
            // height that positioning needs, without showing at its default spot.
            toolTipBubbleView.visibility = View.INVISIBLE
            // Optional hook that lets a caller adjust the bubble view before it is added; when
            // null it is skipped.
            onTooltipBubbleView?.invoke(toolTipBubbleView)
            // Positioning reads the widths and heights of the new views, which are zero until
            // layout, so it is deferred past this call.
            toolTipBubbleView.post { renderTooltipBubbleViews() }
            // The lambda's receiver here is the decor view, so the delegate gets the bubble and
            // the decor view.
            toolTipBubbleView.setOnClickListener { toolTipBubbleView.clickDelegate.onClick(toolTipBubbleView, this) }
            addView(toolTipBubbleView)
        }
    }

    /**
     * The order matters: the pointer reads the bubble's final x and y, the ripple reads the
     * pointer's, and the dot reads the ripple's.
     */
    private fun renderTooltipBubbleViews() {
        positionAndRenderBubble()
        positionAndRenderPointer()
        positionAndRenderAnimatedTouchPoint()
        toolTipBubbleView.visibility = View.VISIBLE
        displayed = true
    }

    private fun positionAndRenderBubble() {
        val pointerHeight = pointer?.height?.toFloat() ?: 0f
        // Without the animated touch point no ripple space is reserved, so the bubble sits closer
        // to the target.
        val rippleHeight = rippleView.takeIf { showAnimatedTouchPoint }?.height ?: 0
        with(toolTipBubbleView) {
            when (pointerOrientation) {
                PointerOrientation.UP -> {
                    if (actualTouchPoint) {
                        // The bubble goes below the target; with target y 400, pointer height 24
                        // and ripple height 48, y is 472.
                        y = targetLocation[1].toFloat() + pointerHeight + rippleHeight
                    } else {
                        y = targetLocation[1].toFloat()
                    }
                    doHorizontalPositioningForVerticalPointer()
                }

                PointerOrientation.DOWN -> {
                    if (actualTouchPoint) {
                        // The bubble goes above the target; with target y 800, pointer 24, ripple
                        // 48 and an interior height of 200, y is 528.
                        y = targetLocation[1].toFloat() - pointerHeight - rippleHeight - getBubbleInteriorHeight()
                    } else {
                        y = targetLocation[1].toFloat() - height
                    }
                    doHorizontalPositioningForVerticalPointer()
                }

                PointerOrientation.LEFT -> {
                    x = targetLocation[0].toFloat()
                    if (actualTouchPoint) {
                        y = targetLocation[1].toFloat() + height / 2
                    } else {
                        y = targetLocation[1].toFloat() - height / 2
                    }
                }

                PointerOrientation.RIGHT -> {
                    if (actualTouchPoint) {
                        // The bubble sits left of the target by its width plus 1.25 pointer
                        // heights, truncated to Int; with target x 900, width 300 and pointer 24,
                        // x is 570.
                        x = targetLocation[0].toFloat() - width - (pointerHeight * 1.25).toInt()
                        y = targetLocation[1].toFloat()
                    } else {
                        x = targetLocation[0].toFloat() - width - pointerHeight / 4
                        y = targetLocation[1].toFloat() - height / 2
                    }
                }
            }
        }
    }

    private fun TooltipBubbleView.doHorizontalPositioningForVerticalPointer() {
        //TODO: Include Rail Width if visible
        val phoneScreenEndBound = decorView.context.resources.displayMetrics.widthPixels.toFloat()
        // Centers the bubble on the target x, then clamps it to the screen; with target x 50 and
        // width 300 the start of -100 is clamped to 0. coerceIn throws if the bubble is wider than
        // the screen, since the range is then empty.
        val movePosition = targetLocation[0] - width / 2f
        this.x = movePosition.coerceIn(0f, phoneScreenEndBound - width)
    }

    private fun positionAndRenderPointer() {
        var x = targetLocation[0]
        pointer?.let {
            when (pointerOrientation) {
                PointerOrientation.UP, PointerOrientation.DOWN -> {
                    // Centers the pointer on the target, then pulls it inside the bubble. With
                    // bubble x 0, width 300, padding 16 and pointer width 24, a target at 5 gives
                    // -7, which snaps to 16, and a target at 295 gives an end of 307, past 284, so
                    // x becomes 240.
                    x -= it.width / 2
                    when {
                        wouldDrawOutsideBubbleStart(x) -> {
                            x = toolTipBubbleView.x.toInt() + toolTipBubbleView.paddingStart
                        }

                        wouldDrawOutsideBubbleEnd(x + it.width) -> {
                            x = toolTipBubbleView.x.toInt() + toolTipBubbleView.width - toolTipBubbleView.width / 5
                        }
                    }
                }

                PointerOrientation.LEFT -> {
                    val topRightCornerPadding =
                        toolTipBubbleView.context.resources.getDimension(R.dimen.onx_spacing_xxxsmall).toInt()
                    x += topRightCornerPadding
                }

                PointerOrientation.RIGHT -> {
                    // Shifts the pointer left by three pointer heights, or by two in the other
                    // case.
                    x -= if (actualTouchPoint) 3 * it.height else 2 * it.height
                }
            }

            // Rotation turns the triangle toward the target: 180 for UP, 90 for LEFT and 270 for
            // RIGHT, while DOWN keeps the layout's own orientation.
            it.x = x.toFloat()
            when (pointerOrientation) {
                PointerOrientation.UP -> {
                    // The pointer sits a quarter of its height below the bubble's top edge.
                    it.y = toolTipBubbleView.y + it.height / 4
                    it.rotation = 180f
                }

                PointerOrientation.DOWN -> {
                    it.y = toolTipBubbleView.y + toolTipBubbleView.height - it.height - it.height / 4
                }

                PointerOrientation.LEFT -> {
                    it.rotation = 90f
                    if (actualTouchPoint) {
                        it.y = toolTipBubbleView.y + toolTipBubbleView.height / 2 - it.height / 2
                    } else {
                        it.y = targetLocation[1].toFloat() - it.height / 2
                    }
                }

                PointerOrientation.RIGHT -> {
                    it.rotation = 270f
                    if (actualTouchPoint) {
                        it.y = toolTipBubbleView.y + toolTipBubbleView.height / 2 - it.height / 2
                    } else {
                        it.y = targetLocation[1].toFloat() - it.height / 2
                    }
                }
            }
            // bubbleColor is resolved as a color resource, and the alpha is forced to 255 so the
            // pointer is opaque even if that color is translucent.
            it.setColorFilter(
                ColorUtils.setAlphaComponent(
                    it.context.getColor(toolTipBubbleView.bubbleColor),
                    255
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun positionAndRenderAnimatedTouchPoint() {
        // Runs only when both views exist, which holds once renderBubble has run.
        pointer?.let { pointerImageView ->
            rippleView?.let { indicator ->
                positionAndRenderRipple(pointerImageView, indicator)
                positionAndRenderCTAView(indicator)
            }
        }
    }

    private fun positionAndRenderRipple(
        pointerImageView: ImageView,
        circularRipple: CircularTouchIndicator
    ) {
        circularRipple
            .apply { x = pointerImageView.x + pointerImageView.width / 2 - width / 2 }
            .apply {
                when (pointerOrientation) {
                    PointerOrientation.UP -> {
                        // The ripple goes above the pointer, on the target side, since for UP the
                        // bubble lies below.
                        y = pointerImageView.y - pointerImageView.height - height / 2
                    }

                    PointerOrientation.DOWN -> {
                        y = pointerImageView.y + pointerImageView.height + height / 2
                    }

                    PointerOrientation.LEFT -> {
                        y = pointerImageView.y
                        x = pointerImageView.x - pointerImageView.height
                    }

                    PointerOrientation.RIGHT -> {
                        y = pointerImageView.y
                        x = pointerImageView.x + pointerImageView.height + height
                    }
                }
            }
            .apply {
                if (showAnimatedTouchPoint) {
                    startAnimation()
                } else {
                    visibility = View.INVISIBLE
                }
            }.setOnClickListener { view ->
                this.dismiss()
                // The reported point is the clicked view's own x and y in decor coordinates, not
                // the coordinates of the touch.
                interactionListener?.onTouchPointClick(Pair(view.x, view.y))
            }
    }

    private fun positionAndRenderCTAView(
        rippleView: CircularTouchIndicator
    ) {
        dotLayoutBinding?.let {
            it.dotContainer.apply {
                setOnClickListener { view ->
                    this@TooltipBubble.dismiss()
                    interactionListener?.onTouchPointClick(Pair(view.x, view.y))
                }
                // Centers the dot container on the ripple; with ripple x 100, ripple width 48 and
                // container width 24, x is 112.
                x = rippleView.x + rippleView.width / 2 - width / 2
                y = rippleView.y + rippleView.height / 2 - height / 2
            }
            // Only the inner dot follows showAnimatedTouchPoint, while the container keeps its
            // click listener.
            it.dot.visibility = if (showAnimatedTouchPoint) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Compares against the bubble's start plus its start padding, in float.
     */
    private fun wouldDrawOutsideBubbleStart(pointerStartX: Int) =
        pointerStartX < toolTipBubbleView.x + toolTipBubbleView.paddingStart

    private fun wouldDrawOutsideBubbleEnd(pointerEndX: Int) =
        pointerEndX > toolTipBubbleView.x + toolTipBubbleView.width - toolTipBubbleView.paddingEnd

    override fun onDismissClick() {
        // Dismissing before forwarding means the listener already sees isDisplayed as false.
        this.dismiss()
        interactionListener?.onDismissClick()
    }

    override fun onBubbleClick() {
        this.dismiss()
        interactionListener?.onBubbleClick()
    }

    override fun onButtonClick() {
        this.dismiss()
        interactionListener?.onButtonClick()
    }

    /**
     * Can be called when the bubble should no longer be on screen.
     */
    open fun dismiss() {
        // Cancelling a pending delayed show keeps it from rendering after this call.
        job?.let {
            it.cancel()
            job = null
        }
        decorView.apply {
            // Clears the bubble's own children as well as detaching it from the decor view.
            toolTipBubbleView.removeAllViews()
            removeView(toolTipBubbleView)
            pointer?.let { removeView(it) }
            rippleView?.let {
                // The animation is stopped before the view is removed.
                it.stopAnimation()
                removeView(it)
            }
            dotLayoutBinding?.let {
                it.dotContainer?.let { container ->
                    container.removeAllViews()
                    removeView(container)
                }
            }
        }
        // Reset even when nothing was rendered, for example when a delayed show was cancelled.
        displayed = false
    }

    companion object

    interface InteractionListener {
        /**
         * The only callback with a default body, so implementers may skip it.
         */
        fun onDismissClick() {}
        fun onButtonClick()
        fun onBubbleClick()
        /**
         * Receives the x and y of the clicked ripple or dot container.
         */
        fun onTouchPointClick(touchPoint: Pair<Float, Float>)
    }
}
