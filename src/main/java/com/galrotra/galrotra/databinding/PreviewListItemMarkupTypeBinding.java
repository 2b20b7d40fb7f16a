/*
 * Binds a list item made of an icon, a title and subtext, all under a ConstraintLayout root.
 * inflate builds the row and passes it to bind. bind looks the three children up by id in the
 * order icon, subtext, title. If one is missing, it throws with that child's resource name instead
 * of returning a partial binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class PreviewListItemMarkupTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialTextView sectionHeaderSubtext;

  @NonNull
  public final MaterialTextView sectionHeaderTitle;

  public PreviewListItemMarkupTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull MaterialTextView sectionHeaderSubtext,
      @NonNull MaterialTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.sectionHeaderSubtext = sectionHeaderSubtext;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListItemMarkupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so that the root gets matching layout params; attachment is left
    // to the flag below, so the returned root is the row itself.
    View root = inflater.inflate(R.layout.preview_list_item_markup_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListItemMarkupTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A missing child breaks out with id still set to its resource id; for example, if the icon
    // and subtext are found but section_header_title is not, the error names that title id.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.section_header_subtext;
      MaterialTextView sectionHeaderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtext == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      MaterialTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong type surfaces here as
      // ClassCastException rather than as a missing view.
      return new PreviewListItemMarkupTypeBinding((ConstraintLayout) rootView, iconView,
          sectionHeaderSubtext, sectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
