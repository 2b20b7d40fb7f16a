package com.galrotra.galrotra.featurequery.overview

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.map.layers.LayerInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The query card's overview tab: the first map feature found at the queried point as its title
 * (the dropped pin when none was), the point's coordinates, and each feature found there with its
 * attributes.
 */
@AndroidEntryPoint(Fragment::class)
class OverviewFragment : Hilt_OverviewFragment() {

    private val mapQueryViewModel: MapQueryViewModel by activityViewModels()

    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = dp(16)
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content = column
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapQueryViewModel.getBasicData()
                    .combine(mapQueryViewModel.getVectorLayerInfos()) { basics, layerInfos -> basics to layerInfos.orEmpty() }
                    .collect { (basics, layerInfos) -> show(basics, layerInfos) }
            }
        }
    }

    private fun show(basics: FeatureQueryBasicData?, layerInfos: List<LayerInfo>) {
        val column = content ?: return
        column.removeAllViews()
        val first = layerInfos.firstOrNull()
        column.addView(text(first?.displayName ?: getString(R.string.map_query_dropped_pin), 20f, bold = true))
        basics?.queriedPoint?.let { point ->
            column.addView(text(getString(R.string.map_query_coordinates, point.latitude, point.longitude), 14f))
        }
        layerInfos.forEachIndexed { index, layerInfo ->
            if (index > 0) layerInfo.displayName?.let { column.addView(text(it, 16f, bold = true, top = dp(12))) }
            layerInfo.subtitle?.let { column.addView(text(it, 14f)) }
            layerInfo.attributes.forEach { attribute ->
                column.addView(text("${attribute.displayName}: ${attribute.displayValue}", 14f))
            }
        }
    }

    private fun text(value: String, sizeSp: Float, bold: Boolean = false, top: Int = 0) = TextView(requireContext()).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        if (bold) setTypeface(typeface, Typeface.BOLD)
        setPadding(0, top, 0, 0)
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }
}
