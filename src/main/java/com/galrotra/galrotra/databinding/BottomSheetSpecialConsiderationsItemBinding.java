/*
 * Binds the bottom_sheet_special_considerations_item layout, giving typed access to its header and
 * secondary header texts, the secondary header icon, an inner LinearLayout and an
 * AppCompatImageView logo. inflate builds the tree from the layout and passes the root to bind.
 * bind finds the five children in declaration order and stops at the first absent one, reporting
 * its resource name in a NullPointerException. Otherwise it casts the root to ConstraintLayout and
 * builds the binding, so a binding returned by bind holds a non-null reference in every field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * The constructor is public and does no checks; only bind verifies that each view was actually
 * found.
 */
public final class BottomSheetSpecialConsiderationsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView richContentSpecialConsiderationsHeader;

  @NonNull
  public final LinearLayout richContentSpecialConsiderationsLayout;

  @NonNull
  public final TextView richContentSpecialConsiderationsSecondaryHeader;

  @NonNull
  public final ImageView richContentSpecialConsiderationsSecondaryHeaderIcon;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView richContentSpecialConsiderationsTreadLightlyLogo;

  public BottomSheetSpecialConsiderationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView richContentSpecialConsiderationsHeader,
      @NonNull LinearLayout richContentSpecialConsiderationsLayout,
      @NonNull TextView richContentSpecialConsiderationsSecondaryHeader,
      @NonNull ImageView richContentSpecialConsiderationsSecondaryHeaderIcon,
      @NonNull AppCompatImageView richContentSpecialConsiderationsTreadLightlyLogo) {
    this.rootView = rootView;
    this.richContentSpecialConsiderationsHeader = richContentSpecialConsiderationsHeader;
    this.richContentSpecialConsiderationsLayout = richContentSpecialConsiderationsLayout;
    this.richContentSpecialConsiderationsSecondaryHeader = richContentSpecialConsiderationsSecondaryHeader;
    this.richContentSpecialConsiderationsSecondaryHeaderIcon = richContentSpecialConsiderationsSecondaryHeaderIcon;
    this.richContentSpecialConsiderationsTreadLightlyLogo = richContentSpecialConsiderationsTreadLightlyLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpecialConsiderationsItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; parent only shapes its layout params, and a true
    // flag adds the root explicitly before binding.
    View root = inflater.inflate(R.layout.bottom_sheet_special_considerations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpecialConsiderationsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if both the secondary header and the logo are missing, the secondary header
      // lookup fails first, so its name appears in the message and the logo is never checked.
      id = R.id.rich_content_special_considerations_header;
      TextView richContentSpecialConsiderationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (richContentSpecialConsiderationsHeader == null) {
        break missingId;
      }

      id = R.id.rich_content_special_considerations_layout;
      LinearLayout richContentSpecialConsiderationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (richContentSpecialConsiderationsLayout == null) {
        break missingId;
      }

      id = R.id.rich_content_special_considerations_secondary_header;
      TextView richContentSpecialConsiderationsSecondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (richContentSpecialConsiderationsSecondaryHeader == null) {
        break missingId;
      }

      id = R.id.rich_content_special_considerations_secondary_header_icon;
      ImageView richContentSpecialConsiderationsSecondaryHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (richContentSpecialConsiderationsSecondaryHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rich_content_special_considerations_tread_lightly_logo;
      AppCompatImageView richContentSpecialConsiderationsTreadLightlyLogo = ViewBindings.findChildViewById(rootView, id);
      if (richContentSpecialConsiderationsTreadLightlyLogo == null) {
        break missingId;
      }

      return new BottomSheetSpecialConsiderationsItemBinding((ConstraintLayout) rootView,
          richContentSpecialConsiderationsHeader, richContentSpecialConsiderationsLayout,
          richContentSpecialConsiderationsSecondaryHeader,
          richContentSpecialConsiderationsSecondaryHeaderIcon,
          richContentSpecialConsiderationsTreadLightlyLogo);
    }
    // Resolves the id held at the break into a name such as one ending in
    // id/rich_content_special_considerations_layout, so the failure points at the layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
