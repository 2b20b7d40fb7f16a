/*
 * Renders a view tree as indented text, with resource id names, TextView texts and each
 * ComposeView's semantics texts, so tests can search a screen's text as one string. composeRoot
 * finds the first Compose root in a tree.
 */
package com.galrotra.galrotra

/* Test helpers: the view tree of a screen with its texts, Compose texts included (used by StartMain). */

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

fun composeTexts(view: ComposeView): List<String> {
    // getChildAt(0) is cast without a check, so the ComposeView's content must already be set; the
    // unmerged tree keeps texts that are merged into parent nodes.
    val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    val out = mutableListOf<String>()
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach(::walk)
    }
    walk(root)
    return out
}

fun dump(v: View, indent: String = "", sb: StringBuilder = StringBuilder()): StringBuilder {
    sb.append(indent).append(v.javaClass.simpleName)
    // runCatching skips ids with no entry name instead of failing the dump.
    if (v.id != View.NO_ID) runCatching { sb.append(" #").append(v.resources.getResourceEntryName(v.id)) }
    if (v is TextView) sb.append(" \"").append(v.text).append('"')
    if (v is ComposeView) sb.append(" compose=").append(composeTexts(v))
    sb.append('\n')
    // ComposeViews are not descended into, because their texts already came from semantics above.
    if (v is ViewGroup && v !is ComposeView) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ", sb)
    return sb
}

/** The first Compose root in [view]'s tree. */
fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}
