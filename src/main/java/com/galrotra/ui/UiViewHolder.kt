package com.galrotra.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ViewHolder] subclass that wraps [ui].
 */
class UiViewHolder(val ui: Ui) : RecyclerView.ViewHolder(ui.view)
