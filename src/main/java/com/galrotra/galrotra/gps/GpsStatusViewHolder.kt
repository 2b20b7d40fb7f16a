/*
 * Shows one satellite's metadata as a single text line, so the format is whatever
 * ONXSatelliteMeta.toString gives. The binding is inflated from the parent without attaching it,
 * as RecyclerView requires.
 */
package com.galrotra.galrotra.gps

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ItemSatelliteMetaInfoBinding

class GpsStatusViewHolder(
    parent: ViewGroup, private val binding: ItemSatelliteMetaInfoBinding =
        ItemSatelliteMetaInfoBinding.inflate(parent.layoutInflater(), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(onxSatelliteMeta: ONXSatelliteMeta) {
        binding.gpsStatusSatelliteMetaInfo.text = onxSatelliteMeta.toString()
    }
}
