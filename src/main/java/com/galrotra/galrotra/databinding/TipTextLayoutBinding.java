/*
 * Resolves the ConstraintLayout root of R.layout.tip_text_layout and its ImageView and TextView
 * children into one holder. A caller can inflate a new tree, which then goes through bind, or call
 * bind on a tree built elsewhere. bind checks the icon first and the text second, and throws if
 * either id is missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class TipTextLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView richContentTipIcon;

  @NonNull
  public final TextView richContentTipText;

  public TipTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView richContentTipIcon, @NonNull TextView richContentTipText) {
    this.rootView = rootView;
    this.richContentTipIcon = richContentTipIcon;
    this.richContentTipText = richContentTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the new root its layout params without adopting it; the view is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rich_content_tip_icon;
      ImageView richContentTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (richContentTipIcon == null) {
        break missingId;
      }

      id = R.id.rich_content_tip_text;
      TextView richContentTipText = ViewBindings.findChildViewById(rootView, id);
      if (richContentTipText == null) {
        break missingId;
      }

      return new TipTextLayoutBinding((ConstraintLayout) rootView, richContentTipIcon,
          richContentTipText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // rich_content_tip_text gives a message ending in id/rich_content_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
