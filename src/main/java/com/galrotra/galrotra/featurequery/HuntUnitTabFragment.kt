/*
 * Builds its page in code through queryTabPage and keeps the returned column. While the view is at
 * least started, it fills that column from the activity-scoped MapQueryViewModel's vector layer
 * infos. Each emission clears the column and redraws it from the last hunt-unit layer in the list,
 * or leaves it empty when there is none. The column is released in onDestroyView so the fragment
 * does not keep the destroyed view.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import kotlinx.coroutines.launch

/**
 * The query card's hunt unit tab (hunt vertical): the queried point's hunt unit layer, its name and attributes
 * (the last hunt unit layer found, as the overview reads it).
 */
class HuntUnitTabFragment : Fragment() {

    private val mapQueryViewModel: MapQueryViewModel by activityViewModels()

    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (page, column) = queryTabPage()
        content = column
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If several hunt-unit layers are found, the last one wins; a null list shows
                // nothing.
                mapQueryViewModel.getVectorLayerInfos().collect { infos -> show(infos?.lastOrNull { it.category == LayerCategory.HUNT_UNIT }) }
            }
        }
    }

    private fun show(huntUnit: LayerInfo?) {
        // Returns if the view is gone. Otherwise the old rows are cleared before the null check,
        // so a missing hunt unit leaves the tab blank rather than still showing the previous unit.
        val column = content ?: return
        column.removeAllViews()
        huntUnit ?: return
        huntUnit.displayName?.let { column.addView(queryTabText(it, 20f, bold = true)) }
        huntUnit.subtitle?.let { column.addView(queryTabText(it, 14f)) }
        huntUnit.attributes.forEach { column.addView(queryTabText("${it.displayName}: ${it.displayValue}", 14f)) }
    }

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }
}
