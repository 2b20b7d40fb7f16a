package com.galrotra.galrotra

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Shows each layer legend payload's image in [imageView]; a null payload hides it. */
class LayerLegendCollector(
    private val scope: CoroutineScope,
    private val imageView: ImageView,
    private val activity: MainActivity,
) : FlowCollector<LayerLegendPayload?> {
    override suspend fun emit(value: LayerLegendPayload?) {
        imageView.isVisible = value != null
        value?.let { imageView.setImageDrawable(ContextCompat.getDrawable(activity, it.drawableId)) }
    }
}
