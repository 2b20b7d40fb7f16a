/*
 * Binds bottom_sheet_text_item, which has a header, a secondary header with its icon, and a body
 * text view under a root ConstraintLayout. inflate builds the tree and hands its root to bind.
 * bind looks the four children up in order and throws a NullPointerException naming the first
 * absent id; otherwise it builds the binding. textContainer is not looked up; it is the root
 * itself, so it and rootView are the same object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class BottomSheetTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView richContentTextHeader;

  @NonNull
  public final TextView richContentTextSecondaryHeader;

  @NonNull
  public final ImageView richContentTextSecondaryHeaderIcon;

  @NonNull
  public final TextView richContentTextText;

  /**
   * Same object as rootView, filled from the root in bind, so setting its padding or visibility
   * affects the whole item.
   */
  @NonNull
  public final ConstraintLayout textContainer;

  public BottomSheetTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView richContentTextHeader,
      @NonNull TextView richContentTextSecondaryHeader,
      @NonNull ImageView richContentTextSecondaryHeaderIcon,
      @NonNull TextView richContentTextText, @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.richContentTextHeader = richContentTextHeader;
    this.richContentTextSecondaryHeader = richContentTextSecondaryHeader;
    this.richContentTextSecondaryHeaderIcon = richContentTextSecondaryHeaderIcon;
    this.richContentTextText = richContentTextText;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated root itself; with true,
    // LayoutInflater would return the parent, which is why attaching is done separately with
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, for example, only rich_content_text_text is absent, the first three lookups succeed
      // and the error names that id.
      id = R.id.rich_content_text_header;
      TextView richContentTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (richContentTextHeader == null) {
        break missingId;
      }

      id = R.id.rich_content_text_secondary_header;
      TextView richContentTextSecondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (richContentTextSecondaryHeader == null) {
        break missingId;
      }

      id = R.id.rich_content_text_secondary_header_icon;
      ImageView richContentTextSecondaryHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (richContentTextSecondaryHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rich_content_text_text;
      TextView richContentTextText = ViewBindings.findChildViewById(rootView, id);
      if (richContentTextText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, before any binding is
      // built.
      ConstraintLayout textContainer = (ConstraintLayout) rootView;

      return new BottomSheetTextItemBinding((ConstraintLayout) rootView, richContentTextHeader,
          richContentTextSecondaryHeader, richContentTextSecondaryHeaderIcon, richContentTextText,
          textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
