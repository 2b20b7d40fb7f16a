/*
 * Gathers the nineteen required children of the bottom navigation layout under its
 * CoordinatorLayout root, two of them wrapped in nested bindings for included layouts, so code can
 * reach every part of the screen through typed fields. bind looks each child up in field order and
 * stops at the first one that is absent. Both inflate overloads only create the tree and call
 * bind. The constructor is public, unlike the others in this package, so an instance can also be
 * built from views the caller supplies, with no lookup or check.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galrotra.galrotra.R;
import com.galrotra.galrotra.bottomnavigation.CustomSearchBox;
import com.galrotra.galrotra.bottomsheet.header.navtitle.NavTitleHeader;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_bottom_navigation.xml: the anchored map controls, the card sheet that holds the tab screens, and the tab bar.
 */
public final class FragmentBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the include with id anchored_view; its own fields give access to the views
   * inside that included layout.
   */
  @NonNull
  public final BottomNavigationAnchoredViewBinding anchoredView;

  @NonNull
  public final NavTitleHeader bottomNavTitle;

  @NonNull
  public final ViewAnimator bottomNavigationAnimator;

  @NonNull
  public final FrameLayout bottomNavigationFragmentContainer;

  @NonNull
  public final LinearLayout bottomNavigationFragmentRoot;

  @NonNull
  public final BottomNavigationView bottomNavigationNavMenu;

  @NonNull
  public final LinearLayout bottomNavigationRoot;

  /**
   * A FrameLayout, not a Button, so callers get only View and ViewGroup methods from it.
   */
  @NonNull
  public final FrameLayout buttonShowMap;

  @NonNull
  public final FrameLayout cardSystemBottomSheetLayout;

  @NonNull
  public final CustomSearchBox customSearchBox;

  /**
   * The binding only locates the three ComposeViews; it sets no Compose content on any of them.
   */
  @NonNull
  public final ComposeView drivingModeScrimContent;

  @NonNull
  public final MaterialButton footerButton;

  @NonNull
  public final TextView fullScreenLoadingView;

  @NonNull
  public final ImageView imageHuntMapIcon;

  @NonNull
  public final ComposeView overlayBundledStylesheetDebugger;

  @NonNull
  public final ComposeView overlayEventDebugger;

  /**
   * Nested binding for the include with id overlay_events, built by OverlayEventsBinding.bind on
   * the view found for that id.
   */
  @NonNull
  public final OverlayEventsBinding overlayEvents;

  @NonNull
  public final LinearLayout skiLayersButtons;

  /**
   * ViewPager2 shows no pages until an adapter is set, and the binding sets none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the arguments exactly as given. bind is the path that confirms each view exists before
   * calling this constructor.
   */
  public FragmentBottomNavigationBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationAnchoredViewBinding anchoredView, @NonNull NavTitleHeader bottomNavTitle, @NonNull ViewAnimator bottomNavigationAnimator, @NonNull FrameLayout bottomNavigationFragmentContainer, @NonNull LinearLayout bottomNavigationFragmentRoot, @NonNull BottomNavigationView bottomNavigationNavMenu, @NonNull LinearLayout bottomNavigationRoot, @NonNull FrameLayout buttonShowMap, @NonNull FrameLayout cardSystemBottomSheetLayout, @NonNull CustomSearchBox customSearchBox, @NonNull ComposeView drivingModeScrimContent, @NonNull MaterialButton footerButton, @NonNull TextView fullScreenLoadingView, @NonNull ImageView imageHuntMapIcon, @NonNull ComposeView overlayBundledStylesheetDebugger, @NonNull ComposeView overlayEventDebugger, @NonNull OverlayEventsBinding overlayEvents, @NonNull LinearLayout skiLayersButtons, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.anchoredView = anchoredView;
    this.bottomNavTitle = bottomNavTitle;
    this.bottomNavigationAnimator = bottomNavigationAnimator;
    this.bottomNavigationFragmentContainer = bottomNavigationFragmentContainer;
    this.bottomNavigationFragmentRoot = bottomNavigationFragmentRoot;
    this.bottomNavigationNavMenu = bottomNavigationNavMenu;
    this.bottomNavigationRoot = bottomNavigationRoot;
    this.buttonShowMap = buttonShowMap;
    this.cardSystemBottomSheetLayout = cardSystemBottomSheetLayout;
    this.customSearchBox = customSearchBox;
    this.drivingModeScrimContent = drivingModeScrimContent;
    this.footerButton = footerButton;
    this.fullScreenLoadingView = fullScreenLoadingView;
    this.imageHuntMapIcon = imageHuntMapIcon;
    this.overlayBundledStylesheetDebugger = overlayBundledStylesheetDebugger;
    this.overlayEventDebugger = overlayEventDebugger;
    this.overlayEvents = overlayEvents;
    this.skiLayersButtons = skiLayersButtons;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller then adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only borrows the parent's layout params.
    // Attaching is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root of the include is passed to the nested bind before the next sibling is searched.
      // Any exception from that nested bind therefore arises before bottom_nav_title is checked.
      id = R.id.anchored_view;
      View anchoredViewView = ViewBindings.findChildViewById(rootView, id);
      if (anchoredViewView == null) {
        break missingId;
      }
      BottomNavigationAnchoredViewBinding anchoredView = BottomNavigationAnchoredViewBinding.bind(anchoredViewView);

      // findChildViewById is generic, so the cast to NavTitleHeader happens at this assignment. A
      // view with this id but of another class fails here with ClassCastException, and the same
      // holds for CustomSearchBox below.
      id = R.id.bottom_nav_title;
      NavTitleHeader bottomNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavTitle == null) {
        break missingId;
      }

      // The lookups follow the ids in alphabetical order, which is also the field and
      // constructor-argument order.
      id = R.id.bottom_navigation_animator;
      ViewAnimator bottomNavigationAnimator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationAnimator == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_fragment_container;
      FrameLayout bottomNavigationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_fragment_root;
      LinearLayout bottomNavigationFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationFragmentRoot == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_nav_menu;
      BottomNavigationView bottomNavigationNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNavMenu == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_root;
      LinearLayout bottomNavigationRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationRoot == null) {
        break missingId;
      }

      id = R.id.button_show_map;
      FrameLayout buttonShowMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMap == null) {
        break missingId;
      }

      id = R.id.card_system_bottom_sheet_layout;
      FrameLayout cardSystemBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSystemBottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.custom_search_box;
      CustomSearchBox customSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (customSearchBox == null) {
        break missingId;
      }

      id = R.id.driving_mode_scrim_content;
      ComposeView drivingModeScrimContent = ViewBindings.findChildViewById(rootView, id);
      if (drivingModeScrimContent == null) {
        break missingId;
      }

      id = R.id.footer_button;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.full_screen_loading_view;
      TextView fullScreenLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoadingView == null) {
        break missingId;
      }

      id = R.id.image_hunt_map_icon;
      ImageView imageHuntMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageHuntMapIcon == null) {
        break missingId;
      }

      id = R.id.overlay_bundled_stylesheet_debugger;
      ComposeView overlayBundledStylesheetDebugger = ViewBindings.findChildViewById(rootView, id);
      if (overlayBundledStylesheetDebugger == null) {
        break missingId;
      }

      id = R.id.overlay_event_debugger;
      ComposeView overlayEventDebugger = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventDebugger == null) {
        break missingId;
      }

      // As with anchored_view, the root of the include is found by its include id and wrapped by
      // OverlayEventsBinding.bind before ski_layers_buttons is searched.
      id = R.id.overlay_events;
      View overlayEventsView = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventsView == null) {
        break missingId;
      }
      OverlayEventsBinding overlayEvents = OverlayEventsBinding.bind(overlayEventsView);

      id = R.id.ski_layers_buttons;
      LinearLayout skiLayersButtons = ViewBindings.findChildViewById(rootView, id);
      if (skiLayersButtons == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. The cast throws ClassCastException for any other
      // root type, but only after all nineteen lookups have passed.
      return new FragmentBottomNavigationBinding((CoordinatorLayout) rootView, anchoredView, bottomNavTitle, bottomNavigationAnimator, bottomNavigationFragmentContainer, bottomNavigationFragmentRoot, bottomNavigationNavMenu, bottomNavigationRoot, buttonShowMap, cardSystemBottomSheetLayout, customSearchBox, drivingModeScrimContent, footerButton, fullScreenLoadingView, imageHuntMapIcon, overlayBundledStylesheetDebugger, overlayEventDebugger, overlayEvents, skiLayersButtons, viewPager);
    }
    // Example: if only view_pager is absent, the eighteen earlier lookups succeed, id holds
    // view_pager, and the message ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
