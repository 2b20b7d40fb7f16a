/*
 * Collects eleven named child views plus a hosting view into one holder for the toolbar layout.
 * inflate takes no attach flag: it inflates R.layout.toolbar straight into parent and then binds
 * parent itself. The returned root is therefore the caller's container, not a newly created view.
 * bind looks up the children by id in declaration order and throws, naming the first absent one.
 * It works on any view that already contains these ids.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.clickthroughtoolbar.ClickThroughToolbar;

public final class ToolbarBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent passed in, so it may also
   * contain views that R.layout.toolbar did not add.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ComposeView activitySelectorButton;

  @NonNull
  public final ImageView hrtMapButton;

  @NonNull
  public final View opaqueBg;

  @NonNull
  public final TextView toolbarCenteredTitle;

  @NonNull
  public final ImageView toolbarCloseArrow;

  @NonNull
  public final View toolbarGradient;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarOfflineText;

  @NonNull
  public final TextView toolbarSatelliteText;

  @NonNull
  public final SearchView toolbarSearch;

  /**
   * The field is typed as ClickThroughToolbar, so the view with id toolbar_toolbar must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickThroughToolbar toolbarToolbar;

  public ToolbarBinding(@NonNull View rootView, @NonNull ComposeView activitySelectorButton,
      @NonNull ImageView hrtMapButton, @NonNull View opaqueBg,
      @NonNull TextView toolbarCenteredTitle, @NonNull ImageView toolbarCloseArrow,
      @NonNull View toolbarGradient, @NonNull ImageView toolbarLogo,
      @NonNull TextView toolbarOfflineText, @NonNull TextView toolbarSatelliteText,
      @NonNull SearchView toolbarSearch, @NonNull ClickThroughToolbar toolbarToolbar) {
    this.rootView = rootView;
    this.activitySelectorButton = activitySelectorButton;
    this.hrtMapButton = hrtMapButton;
    this.opaqueBg = opaqueBg;
    this.toolbarCenteredTitle = toolbarCenteredTitle;
    this.toolbarCloseArrow = toolbarCloseArrow;
    this.toolbarGradient = toolbarGradient;
    this.toolbarLogo = toolbarLogo;
    this.toolbarOfflineText = toolbarOfflineText;
    this.toolbarSatelliteText = toolbarSatelliteText;
    this.toolbarSearch = toolbarSearch;
    this.toolbarToolbar = toolbarToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations do not enforce non-null at run time, so this check makes a null parent fail
    // here, with the message parent, before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because the lookups below search parent directly.
    inflater.inflate(R.layout.toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null the break leaves id on
    // that view and the message names it. For example, if toolbar_logo is absent, the checks for
    // the four ids after it never run.
    missingId: {
      id = R.id.activity_selector_button;
      ComposeView activitySelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectorButton == null) {
        break missingId;
      }

      id = R.id.hrt_map_button;
      ImageView hrtMapButton = ViewBindings.findChildViewById(rootView, id);
      if (hrtMapButton == null) {
        break missingId;
      }

      id = R.id.opaque_bg;
      View opaqueBg = ViewBindings.findChildViewById(rootView, id);
      if (opaqueBg == null) {
        break missingId;
      }

      id = R.id.toolbar_centered_title;
      TextView toolbarCenteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenteredTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_close_arrow;
      ImageView toolbarCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_gradient;
      View toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_offline_text;
      TextView toolbarOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOfflineText == null) {
        break missingId;
      }

      id = R.id.toolbar_satellite_text;
      TextView toolbarSatelliteText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSatelliteText == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      SearchView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_toolbar;
      ClickThroughToolbar toolbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToolbar == null) {
        break missingId;
      }

      // rootView is passed uncast because the field is a plain View, so bind accepts any view type
      // as its root.
      return new ToolbarBinding(rootView, activitySelectorButton, hrtMapButton, opaqueBg,
          toolbarCenteredTitle, toolbarCloseArrow, toolbarGradient, toolbarLogo, toolbarOfflineText,
          toolbarSatelliteText, toolbarSearch, toolbarToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
