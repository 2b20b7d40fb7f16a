package com.galrotra.common.color

import com.raizlabs.android.dbflow.converter.TypeConverter

/** Stores an [RGBAColor] as one ARGB integer (alpha in the top byte). */
class RGBAColorConverter : TypeConverter<Int, RGBAColor>() {
    override fun getDBValue(model: RGBAColor?): Int? =
        model?.let { (it.alpha shl 24) or (it.red shl 16) or (it.green shl 8) or it.blue }

    override fun getModelValue(data: Int?): RGBAColor? =
        data?.let { RGBAColor(it shr 16 and 0xFF, it shr 8 and 0xFF, it and 0xFF, it ushr 24) }
}
