package com.galrotra.galrotra.customviews.distancescrubber

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.DistanceScrubberLayoutBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DistanceScrubber : ConstraintLayout {
    lateinit var binding: DistanceScrubberLayoutBinding

    /**
     * This constructor is the one used by layout inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // Attaches the inflated layout directly to this view.
        binding = DistanceScrubberLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setup(viewLifecycleOwner: LifecycleOwner, distanceScrubberViewModel: DistanceScrubberViewModel) {
        setupObservers(viewLifecycleOwner, distanceScrubberViewModel)
        setupUIListeners(distanceScrubberViewModel)
    }

    fun setupObservers(viewLifecycleOwner: LifecycleOwner, distanceScrubberViewModel: DistanceScrubberViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled below STARTED and relaunched on return, so no view is
            // touched while the owner is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    distanceScrubberViewModel.scrubberSampleSize.collect {
                        binding.distanceScrubberStart.max = it
                        binding.distanceScrubberEnd.max = it
                        // Setting max first keeps the new progress in range. The end thumb resets
                        // to the full range on every sample size emission, while the start thumb
                        // keeps its progress.
                        binding.distanceScrubberEnd.progress = it
                    }
                }

                launch {
                    distanceScrubberViewModel.scrubberStart.collect {
                        // The other endpoint's current value is read so that each redraw uses both
                        // ends.
                        updateBackgroundAndLineMargins(distanceScrubberViewModel, it, distanceScrubberViewModel.scrubberEnd.value)
                    }
                }

                launch {
                    distanceScrubberViewModel.scrubberEnd.collect {
                        updateBackgroundAndLineMargins(distanceScrubberViewModel, distanceScrubberViewModel.scrubberStart.value, it)
                    }
                }

                launch {
                    distanceScrubberViewModel.startDistance.filterNotNull().collect {
                        val scrubberStart = distanceScrubberViewModel.scrubberStart.value

                        binding.distanceScrubberStartLabel.text = "${it.distance} ${it.unitLabel.value(context)}"
                        // The start label stays hidden while the start is at 0, and its margins
                        // are left unchanged then.
                        if (scrubberStart == 0) {
                            binding.distanceScrubberStartLabel.isVisible = false
                        } else {
                            binding.distanceScrubberStartLabel.isVisible = true
                            updateLabelMargins(
                                distanceScrubberViewModel,
                                startPercent = scrubberStart,
                                endPercent = distanceScrubberViewModel.scrubberEnd.value,
                                wasStartChange = true,
                            )
                        }
                    }
                }

                launch {
                    distanceScrubberViewModel.endDistance.filterNotNull().collect {
                        binding.distanceScrubberEndLabel.text = "${it.distance} ${it.unitLabel.value(context)}"
                        updateLabelMargins(
                            distanceScrubberViewModel,
                            startPercent = distanceScrubberViewModel.scrubberStart.value,
                            endPercent = distanceScrubberViewModel.scrubberEnd.value,
                            wasStartChange = false,
                        )
                    }
                }
            }
        }
    }

    private fun setupUIListeners(distanceScrubberViewModel: DistanceScrubberViewModel) {
        binding.distanceScrubberStart.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress writes, such as snapping a thumb back or resetting the end
                // on a sample size change, must not be fed back into the view model.
                if (!fromUser) {
                    return
                }

                setClosestScrubberStartWithoutOverlap(distanceScrubberViewModel, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.distanceScrubberEnd.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }

                setClosestScrubberEndWithoutOverlap(distanceScrubberViewModel, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    fun setClosestScrubberStartWithoutOverlap(distanceScrubberViewModel: DistanceScrubberViewModel, progress: Int) {
        val localBinding = binding
        val oldScrubberStart = distanceScrubberViewModel.scrubberStart.value
        val scrubberSampleSize = distanceScrubberViewModel.scrubberSampleSize.value

        // If we have moved the start backwards, simply update the position
        if (progress < oldScrubberStart) {
            distanceScrubberViewModel.setScrubberStart(progress)
            return
        }

        // Keeps a spacing_small gap between the start label and the end label.
        var endLabelLeft = localBinding.distanceScrubberEndLabel.left - resources.getDimension(R.dimen.spacing_small)

        // If the start hasn't changed from 0 to anything greater, we want the end label to
        // have a minimum margin of half its width from the left side of the background.
        var leftSideMargin =
            if (oldScrubberStart == 0) {
                // At 0 the start label is hidden, so its right edge is not used. Half the end
                // label's width past the background's left edge is used instead.
                localBinding.distanceScrubberInactiveBackground.left + localBinding.distanceScrubberEndLabel.width / 2
            } else {
                localBinding.distanceScrubberStartLabel.right
            }

        // Pixels per step times the steps moved. For example, a 600 px background with a sample
        // size of 100 gives 6 px per step, so moving the start from 20 to 25 shifts the label edge
        // by 30 px.
        var newLeftSideMargin = leftSideMargin + (
            localBinding.distanceScrubberInactiveBackground.width.toDouble() / scrubberSampleSize
            ) * (progress - oldScrubberStart)

        // Set the scrubber start, unless its new value would cause an overlap with the
        // right side label. If so, keep the seekbar progress to the most it can possibly be.
        if (newLeftSideMargin > endLabelLeft) {
            // Snaps the thumb back to the stored start. This write reports fromUser = false, so
            // the listener ignores it and the view model is not updated.
            localBinding.distanceScrubberStart.progress = distanceScrubberViewModel.scrubberStart.value
        } else {
            distanceScrubberViewModel.setScrubberStart(progress)
        }
    }

    fun setClosestScrubberEndWithoutOverlap(distanceScrubberViewModel: DistanceScrubberViewModel, progress: Int) {
        val localBinding = binding
        val totalSize = distanceScrubberViewModel.scrubberSampleSize.value

        // If the new end is further than the current end, have it respond immediately.
        val currentEnd = distanceScrubberViewModel.scrubberEnd.value
        val currentStart = distanceScrubberViewModel.scrubberStart.value

        // Moving the end forwards only widens the gap to the start label, so no overlap check is
        // needed.
        if (progress > currentEnd) {
            distanceScrubberViewModel.setScrubberEnd(progress)
            return
        }

        val leftSideMargin =
            (
                if (currentStart == 0) {
                    localBinding.distanceScrubberInactiveBackground.left + localBinding.distanceScrubberEndLabel.width / 2
                } else {
                    localBinding.distanceScrubberStartLabel.right
                }
            ) + resources
                .getDimension(R.dimen.spacing_small)

        // The end label's left edge after moving back by (currentEnd - progress) steps, at
        // background width / sample size pixels per step.
        val newRightSideMargin =
            localBinding.distanceScrubberEndLabel.left - (localBinding.distanceScrubberInactiveBackground.width).toDouble() / totalSize * (currentEnd - progress)

        // Set the scrubber end, unless its new value would cause an overlap with the left side label.
        // If so, keep the seekbar progress to the most it can possibly be.
        if (newRightSideMargin < leftSideMargin) {
            // This programmatic write comes back with fromUser = false and is ignored.
            localBinding.distanceScrubberEnd.progress = distanceScrubberViewModel.scrubberEnd.value
        } else {
            distanceScrubberViewModel.setScrubberEnd(progress)
        }
    }

    /**
     * Update the start and end margins of the accent (active) view, the end margin of the
     * inactive start line and the end margin of the active line to match the accent area.
     *
     * @param scrubberStart Percent between zero and the sample size representing
     * the start of the area that will be highlighted.
     *
     * @param scrubberEnd Percent between zero and sample size representing the
     * end of the area that will be highlighted.
     */
    fun updateBackgroundAndLineMargins(
        distanceScrubberViewModel: DistanceScrubberViewModel,
        scrubberStart: Int,
        scrubberEnd: Int,
    ) {
        val localBinding = binding
        val sampleSize = distanceScrubberViewModel.scrubberSampleSize.value
        // Convert the percent values to the absolute value of the margin that should be applied
        val startMargin =
            scrubberStart / sampleSize.toDouble() * localBinding.distanceScrubberInactiveBackground.width.toDouble()
        val endMargin =
            (sampleSize - scrubberEnd) / sampleSize.toDouble() * localBinding.distanceScrubberInactiveBackground.width.toDouble()

        localBinding.distanceScrubberActiveBackground.let {
            // Margins are applied only when the params are this layout's LayoutParams type. Other
            // param types are left unchanged.
            if (it.layoutParams is LayoutParams) {
                (it.layoutParams as LayoutParams).apply {
                    setMargins(startMargin.toInt(), (it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, endMargin.toInt(), (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                }
            }
        }

        val width = localBinding.distanceScrubberInactiveBackground.width

        // The inactive start line is only shown once the background has a width.
        localBinding.distanceScrubberInactiveLineStart.let {
            if (width > 0) {
                it.isVisible = true
                if (it.layoutParams is LayoutParams) {
                    (it.layoutParams as LayoutParams).apply {
                        setMargins(
                            (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0,
                            (it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                            Math.max(localBinding.distanceScrubberInactiveBackground.width - startMargin, 0.0).toInt(),
                            (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                        )
                    }
                }
            } else {
                it.isVisible = false
            }
        }

        localBinding.distanceScrubberActiveLine.let {
            if (it.layoutParams is LayoutParams) {
                (it.layoutParams as LayoutParams).apply {
                    setMargins(
                        (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0,
                        (it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                        endMargin.toInt(),
                        (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                    )
                }
            }
        }
    }

    fun updateLabelMargins(
        distanceScrubberViewModel: DistanceScrubberViewModel,
        startPercent: Int,
        endPercent: Int,
        wasStartChange: Boolean,
    ) {
        val localBinding = binding
        val sampleSize = distanceScrubberViewModel.scrubberSampleSize.value

        // Currently, the background size is the actual amount available for the scrubber to work within,
        // with the endpoint labels actually being additional sized past that. We must keep this in mind
        // when moving the labels to match the seeker, since if the center of the labels is at 0 or 100,
        // you will not see the seekbar thumb since is is clipped.
        val containerWidth = localBinding.distanceScrubberContainer.width
        // The labels may extend this far past each side of the background. For example, a 500 px
        // container around a 400 px background gives 50 px per side.
        val endPercentagesAllowedSideWidth = (containerWidth - localBinding.distanceScrubberInactiveBackground.width) / 2
        val startMargin =
            startPercent / sampleSize.toDouble() * localBinding.distanceScrubberInactiveBackground.width.toDouble()
        val endMargin =
            localBinding.distanceScrubberInactiveBackground.width.toDouble() * ((sampleSize - endPercent) / sampleSize.toDouble())

        if (wasStartChange) {
            localBinding.distanceScrubberStartLabel.let {
                val endHalfWidth = it.width / 2.0
                if (it.layoutParams is LayoutParams) {
                    (it.layoutParams as LayoutParams).apply {
                        // Centers the label on the start position. For example, with a 50 px side,
                        // a 60 px label and a 100 px start margin: 50 - 30 + 100 = 120, which puts
                        // the label's center at 150. The margin is clamped at 0.
                        setMargins((endPercentagesAllowedSideWidth - endHalfWidth + startMargin).coerceAtLeast(0.0).toInt(), (it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, (it.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                    }
                }
            }
        } else {
            localBinding.distanceScrubberEndLabel.let {
                val endHalfWidth = it.width / 2.0
                if (it.layoutParams is LayoutParams) {
                    (it.layoutParams as LayoutParams).apply {
                        // At the full end, the label is pinned with a zero end margin. Otherwise
                        // it is centered on the end position, mirroring the start label.
                        setMargins((it.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, (it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, if (endPercent == sampleSize) {
                            0
                        } else {
                            (endPercentagesAllowedSideWidth - endHalfWidth + endMargin).coerceAtLeast(0.0).toInt()
                        }, (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                    }
                }
            }
        }
    }
}
