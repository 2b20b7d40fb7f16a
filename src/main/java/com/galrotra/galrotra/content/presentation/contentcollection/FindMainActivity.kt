package com.galrotra.galrotra.content.presentation.contentcollection

import android.content.Context
import com.galrotra.galrotra.MainActivity
import com.galrotra.ui.utils.getActivity

/** The main screen [context] belongs to; null outside it. */
fun Context.findMainActivity(): MainActivity? = getActivity() as? MainActivity

@JvmName("findMainActivityOf")
fun findMainActivity(context: Context): MainActivity? = context.findMainActivity()
