/*
 * Shows a list of bottom sheet items by handing each one to a delegate adapter chosen by the
 * ordinal of the item's viewType. The delegates are registered once, during construction, through
 * the overridable addAdapters. Creating and binding a row both look up the same ordinal key.
 * DiffUtil treats items with equal viewType as the same item and uses each item's hasSameContent
 * to decide whether it needs a rebind. The text delegate gets setItemExpanded, so an expanded text
 * row can ask this adapter to rebind it.
 */
package com.galrotra.galrotra.bottomsheet.recycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.collection.set
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetDividerAdapter
import com.galrotra.galrotra.bottomsheet.recycler.editabletitle.BottomSheetEditableTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.featurequery.BottomSheetHuntInfoAdapter
import com.galrotra.galrotra.bottomsheet.recycler.featurequery.BottomSheetLayerInfoAdapter
import com.galrotra.galrotra.bottomsheet.recycler.featurequery.BottomSheetTechnicalRatingDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingAdapter
import com.galrotra.galrotra.bottomsheet.recycler.misc.upsell.FeatureQueryUpsellAdapter
import com.galrotra.galrotra.bottomsheet.recycler.notes.BottomSheetNotesDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.text.BottomSheetTextDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.tips.BottomSheetTipDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.title.BottomSheetTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitleAdapter

/**
 * The base adapter to be used to manage the content of the bottom sheet.
 *
 * This base adapter is in charge of adding delegate adapters to the bottom sheet. Delegate
 * adapters handle all type of content that might need to show up. If added to the bottom sheet,
 * this adapter chooses the correct adapter to use
 */
open class BottomSheetAdapter(
    private val onUrlClicked: ((String) -> Unit)? = null,
) : ListAdapter<IBottomSheetRecyclerViewItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<IBottomSheetRecyclerViewItem>() {
        /**
         * Identity is the component type alone, so an item replaced by another of the same type
         * counts as a content change rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: IBottomSheetRecyclerViewItem,
            newItem: IBottomSheetRecyclerViewItem,
        ) = oldItem.viewType == newItem.viewType

        override fun areContentsTheSame(
            oldItem: IBottomSheetRecyclerViewItem, newItem: IBottomSheetRecyclerViewItem,
        ) = oldItem.hasSameContent(newItem)
    }
) {

    // Keyed by BottomSheetComponent ordinal, which is the same value getItemViewType returns.
    val delegateAdapters: SparseArrayCompat<BottomSheetDelegateAdapter> = SparseArrayCompat()

    // addAdapters runs while the base class is still being constructed, so an override must not
    // depend on properties declared in the subclass.
    init {
        addAdapters()
    }

    // Assigning to an existing key replaces its delegate, so an override can call super and then
    // swap or add entries. Only the generic layer delegate receives onUrlClicked.
    open fun addAdapters() {
        delegateAdapters[BottomSheetComponent.TEXT.ordinal] =
            BottomSheetTextDelegateAdapter(this::setItemExpanded)
        delegateAdapters[BottomSheetComponent.TIP.ordinal] = BottomSheetTipDelegateAdapter()
        delegateAdapters[BottomSheetComponent.TECHNICAL_RATING.ordinal] =
            BottomSheetTechnicalRatingDelegateAdapter()
        delegateAdapters[BottomSheetComponent.EDITABLE_TITLE.ordinal] =
            BottomSheetEditableTitleAdapter()
        delegateAdapters[BottomSheetComponent.TITLE.ordinal] = BottomSheetTitleAdapter()
        delegateAdapters[BottomSheetComponent.DIVIDER.ordinal] = BottomSheetDividerAdapter()
        delegateAdapters[BottomSheetComponent.NOTES.ordinal] = BottomSheetNotesDelegateAdapter()
        delegateAdapters[BottomSheetComponent.FEATURE_QUERY_GENERIC_LAYER.ordinal] = BottomSheetLayerInfoAdapter(onUrlClicked)
        delegateAdapters[BottomSheetComponent.FEATURE_QUERY_HUNT.ordinal] = BottomSheetHuntInfoAdapter()
        delegateAdapters[BottomSheetComponent.WEATHER_CURRENT_TITLE.ordinal] = BottomSheetWeatherCurrentTitleAdapter()
        delegateAdapters[BottomSheetComponent.UPSELL.ordinal] = FeatureQueryUpsellAdapter()
        delegateAdapters[BottomSheetComponent.LOADING.ordinal] = FeatureQueryLoadingAdapter()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        // The non-null assertion throws if an item's component has no registered delegate, so
        // every component that can appear in the list needs an entry.
        return delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Every delegate must create holders of type BottomSheetItemViewHolder, or this cast
        // fails.
        val viewHolder = holder as BottomSheetItemViewHolder
        delegateAdapters[viewType]!!.onBindViewHolder(viewHolder, getItem(position)!!)
    }

    override fun getItemViewType(position: Int): Int {
        // Using the ordinal as the view type makes RecyclerView pool and reuse holders separately
        // for each component.
        return getItem(position).viewType.ordinal
    }

    fun setItemExpanded(position: Int) {
        // Rebinds that row through onBindViewHolder with its current item, so the delegate can
        // redraw it in its new expanded state.
        notifyItemChanged(position)
    }

}
