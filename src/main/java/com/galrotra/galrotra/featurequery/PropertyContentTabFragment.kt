/*
 * Builds a padded scrolling column and fills it from each property search result the activity-wide
 * view model emits: the owner's name in bold, one row per markup name, then one row counting the
 * routes. Collection runs only while the view is at least started. The column is held only from
 * onCreateView to onDestroyView, and show does nothing outside that span.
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
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import kotlinx.coroutines.launch

/** The query card's content tab (hunt vertical): the member's markups and routes inside the queried property, under its owner's name. */
class PropertyContentTabFragment : Fragment() {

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
                // repeatOnLifecycle stops collecting on stop and collects again on start, so the
                // tab redraws from the latest result when it comes back.
                mapQueryViewModel.geoSearchResult.collect { show(it.propertyInfo) }
            }
        }
    }

    private fun show(propertyInfo: PropertyInfo?) {
        val column = content ?: return
        // The column is cleared before the null check, so a result with no property leaves the tab
        // empty instead of still showing the previous property.
        column.removeAllViews()
        propertyInfo ?: return
        column.addView(queryTabText(propertyInfo.ownerName, 20f, bold = true))
        propertyInfo.content.markups.forEach { column.addView(queryTabText(it.name, 14f)) }
        // Routes get a single count row rather than one row each; for example, three routes format
        // the string with 3. There is no row when the property has no routes.
        if (propertyInfo.content.routes.isNotEmpty()) {
            column.addView(queryTabText(getString(R.string.map_query_content_routes, propertyInfo.content.routes.size), 14f))
        }
    }

    override fun onDestroyView() {
        // Results that arrive after the view is gone then reach the null check in show and add
        // nothing.
        content = null
        super.onDestroyView()
    }
}
