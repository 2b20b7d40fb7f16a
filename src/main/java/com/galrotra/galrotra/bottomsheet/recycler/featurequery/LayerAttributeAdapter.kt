/*
 * Shows layer attributes as title/value rows and turns values that look like web addresses into a
 * styled link. ListAdapter compares submitted lists using the callback below. onCreateViewHolder
 * gives each holder the optional URL callback. bind either builds the link label or resets the row
 * to plain text. A link tap opens the address and also passes the raw value to the callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.common.utils.layoutInflater
import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FeatureQueryLayerAttributeItemBinding

class LayerAttributeAdapter(private val onUrlClicked: ((String) -> Unit)?) :
    ListAdapter<LayerAttribute, LayerAttributeAdapter.LayerAttributeViewHolder>(
        object : DiffUtil.ItemCallback<LayerAttribute>() {
            /**
             * Items match only when they are the same instance, so an equal but rebuilt list is
             * diffed as removals plus insertions. Content equality compares only displayName and
             * displayValue.
             */
            override fun areItemsTheSame(oldItem: LayerAttribute, newItem: LayerAttribute) = oldItem === newItem
            override fun areContentsTheSame(oldItem: LayerAttribute, newItem: LayerAttribute) = oldItem.displayName == newItem.displayName && oldItem.displayValue == newItem.displayValue
        }
    ) {

    class LayerAttributeViewHolder(
        parent: ViewGroup,
        val onUrlClicked: ((String) -> Unit)? = null,
        private val binding: FeatureQueryLayerAttributeItemBinding = FeatureQueryLayerAttributeItemBinding
            .inflate(parent.layoutInflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LayerAttribute) {
            binding.layerAttributeTitle.text = item.displayName
            binding.layerAttributeValue.text = item.displayValue

            // Values that are web addresses are shown as a clickable "visit website" link
            if (android.util.Patterns.WEB_URL.matcher(item.displayValue).matches()) {
                // The link icon set here is cleared in the else branch, because a recycled holder
                // may still carry the drawable from an earlier row.
                binding.layerAttributeValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_link, 0, 0, 0)
                // For links, this label replaces the raw value text set above.
                val link = SpannableString(binding.layerAttributeValue.context.getString(R.string.feature_query_visit_website))
                link.setSpan(
                    TextAppearanceSpan(binding.layerAttributeValue.context, R.style.ONX_TextAppearance_Body2),
                    0, link.length, 0
                )
                // The link target is the value, given an http scheme if it has none, and the span
                // covers the whole label.
                val url = if (item.displayValue.contains("://")) item.displayValue else "http://${item.displayValue}"
                link.setSpan(object : URLSpan(url) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // URLSpan draws an underline by default; it is switched off here, while
                        // the colour and text appearance come from the other spans.
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        // super.onClick opens the URL, and then the callback receives the attribute
                        // value.
                        super.onClick(widget)
                        onUrlClicked?.invoke(item.displayValue)
                    }
                }, 0, link.length, 0)
                link.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(binding.layerAttributeValue.context, R.color.app_theme_color)),
                    0, link.length, 0
                )
                binding.layerAttributeValue.text = link
                // LinkMovementMethod lets taps reach the URLSpan; without it the label would not
                // respond.
                binding.layerAttributeValue.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.layerAttributeValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // Plain rows reset the movement method so they don't keep link handling from an
                // earlier link row.
                binding.layerAttributeValue.movementMethod = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayerAttributeViewHolder(parent, onUrlClicked)

    override fun onBindViewHolder(holder: LayerAttributeViewHolder, position: Int) {
        // getItem reads from the list most recently applied through submitList.
        holder.bind(getItem(position))
    }
}
