/*
 * Binds a navigation title header made of a Compose host, three image buttons and a text switcher,
 * all found by id under a ConstraintLayout root. inflate creates the tree and defers to bind. bind
 * either returns a binding holding all five children or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class NavTitleHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Compose UI inside a View layout. The binding holds only the host, and any
   * content has to be set on it through setContent.
   */
  @NonNull
  public final ComposeView actionButton;

  @NonNull
  public final ImageButton helpIconButton;

  @NonNull
  public final ImageButton titleIconButton;

  @NonNull
  public final ImageButton titleOverflowButton;

  /**
   * A TextSwitcher animates between its two TextView children when its text changes, so new text
   * goes through setText on the switcher rather than on a child.
   */
  @NonNull
  public final TextSwitcher titleText;

  public NavTitleHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView actionButton, @NonNull ImageButton helpIconButton,
      @NonNull ImageButton titleIconButton, @NonNull ImageButton titleOverflowButton,
      @NonNull TextSwitcher titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.helpIconButton = helpIconButton;
    this.titleIconButton = titleIconButton;
    this.titleOverflowButton = titleOverflowButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavTitleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, but the parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.nav_title_header_layout, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavTitleHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    missingId: {
      // Checked in the order below. If action_button and title_text are both absent, the exception
      // names action_button only.
      id = R.id.action_button;
      ComposeView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.help_icon_button;
      ImageButton helpIconButton = ViewBindings.findChildViewById(rootView, id);
      if (helpIconButton == null) {
        break missingId;
      }

      id = R.id.title_icon_button;
      ImageButton titleIconButton = ViewBindings.findChildViewById(rootView, id);
      if (titleIconButton == null) {
        break missingId;
      }

      id = R.id.title_overflow_button;
      ImageButton titleOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (titleOverflowButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextSwitcher titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout to match getRoot; a root of another type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new NavTitleHeaderLayoutBinding((ConstraintLayout) rootView, actionButton,
          helpIconButton, titleIconButton, titleOverflowButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
