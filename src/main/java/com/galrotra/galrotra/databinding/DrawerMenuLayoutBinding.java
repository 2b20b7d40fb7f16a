/*
 * Holds typed references to every view of the drawer menu layout, whose top-level view is a
 * ScrollView. The static bind method takes an already inflated root, looks up each required child
 * by resource ID in a fixed order, and passes them all to the constructor, which stores them in
 * public final fields; getRoot then hands back the root. If any lookup returns null, bind stops at
 * that point and throws a NullPointerException naming the missing ID. Callers therefore get either
 * a fully populated object or none. Nothing is reassigned after construction, so the object only
 * saves repeated lookups.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

/**
 * One instance is tied to one inflated view tree. Every field is final and annotated non-null, and
 * bind checks each one before construction, so code using a binding never needs null checks on
 * these references.
 */
public final class DrawerMenuLayoutBinding implements ViewBinding {
  /**
   * The same ScrollView object as drawerRoot. Both fields receive the root that bind was given, so
   * either can be used to reach the top of the tree.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView drawerApiSettings;

  @NonNull
  public final TextView drawerBlog;

  @NonNull
  public final TextView drawerContactUs;

  @NonNull
  public final TextView drawerContactUsMain;

  @NonNull
  public final TextView drawerDemoPage;

  @NonNull
  public final TextView drawerDemoPromotionalOfferPage;

  @NonNull
  public final TextView drawerEliteBenefits;

  @NonNull
  public final TextView drawerEmployee;

  /**
   * A ConstraintLayout Group holds no content of its own; it lists other views by ID and applies
   * its visibility to them. Toggling this one shows or hides all its referenced views together.
   */
  @NonNull
  public final Group drawerEmployeeGroup;

  @NonNull
  public final TextView drawerEmployeeSettings;

  @NonNull
  public final TextView drawerFaqs;

  /**
   * Typed only as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View drawerHeader;

  @NonNull
  public final ConstraintLayout drawerHeaderView;

  @NonNull
  public final TextView drawerHelp;

  @NonNull
  public final Group drawerHelpGroup;

  @NonNull
  public final ConstraintLayout drawerHuntEliteBrandingBenefits;

  @NonNull
  public final LinearLayout drawerHuntHrt;

  @NonNull
  public final TextView drawerInlinePurchase;

  @NonNull
  public final Button drawerLargeUpgradeButton;

  @NonNull
  public final TextView drawerLearn;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views are positioned against;
   * changing its offset moves every view constrained to it.
   */
  @NonNull
  public final Guideline drawerLeftGuideline;

  @NonNull
  public final TextView drawerMapLegend;

  @NonNull
  public final TextView drawerMapbox;

  @NonNull
  public final ImageView drawerMenuLogo;

  @NonNull
  public final TextView drawerMenuTooltipByName;

  @NonNull
  public final TextView drawerMenuVersionText;

  @NonNull
  public final TextView drawerMyAccount;

  @NonNull
  public final TextView drawerMyGarage;

  @NonNull
  public final TextView drawerPrivacy;

  /**
   * Refers to the root itself rather than to a child, so it is the same object as rootView and not
   * a separate nested scroll container.
   */
  @NonNull
  public final ScrollView drawerRoot;

  @NonNull
  public final TextView drawerSettings;

  @NonNull
  public final TextView drawerShareWithFriends;

  @NonNull
  public final TextView drawerStatus;

  @NonNull
  public final TextView drawerStyleGuide;

  @NonNull
  public final TextView drawerTakeTour;

  @NonNull
  public final TextView drawerTerms;

  @NonNull
  public final TextView drawerUpgrade;

  @NonNull
  public final Guideline drawerUpperLeftGuideline;

  @NonNull
  public final TextView drawerUserEmail;

  @NonNull
  public final Group drawerUserGroup;

  /**
   * A ShapeableImageView, so it can be clipped to a shape such as a circle through its shape
   * appearance, which a plain ImageView cannot.
   */
  @NonNull
  public final ShapeableImageView drawerUserImage;

  @NonNull
  public final TextView drawerUserName;

  @NonNull
  public final TextView drawerUserSettings;

  @NonNull
  public final Group drawerUserStatusGroup;

  /**
   * Another plain View, typed only as View; it draws nothing unless the layout gives it a size and
   * background.
   */
  @NonNull
  public final View drawerVerticalDivider;

  @NonNull
  public final View eliteBottomSeparator;

  @NonNull
  public final ImageView eliteImageView;

  @NonNull
  public final View eliteTopSeparator;

  @NonNull
  public final TextView hrtBody;

  @NonNull
  public final TextView hrtTitle;

  @NonNull
  public final ImageView navExternal;

  @NonNull
  public final ImageView researchImage;

  /**
   * Stores the arguments as they are, without checks; bind is the path that guarantees none are
   * null. A caller using the constructor directly must keep that rule itself and pass views from
   * the same tree.
   */
  public DrawerMenuLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView drawerApiSettings,
      @NonNull TextView drawerBlog, @NonNull TextView drawerContactUs,
      @NonNull TextView drawerContactUsMain, @NonNull TextView drawerDemoPage,
      @NonNull TextView drawerDemoPromotionalOfferPage, @NonNull TextView drawerEliteBenefits,
      @NonNull TextView drawerEmployee, @NonNull Group drawerEmployeeGroup,
      @NonNull TextView drawerEmployeeSettings, @NonNull TextView drawerFaqs,
      @NonNull View drawerHeader, @NonNull ConstraintLayout drawerHeaderView,
      @NonNull TextView drawerHelp, @NonNull Group drawerHelpGroup,
      @NonNull ConstraintLayout drawerHuntEliteBrandingBenefits,
      @NonNull LinearLayout drawerHuntHrt, @NonNull TextView drawerInlinePurchase,
      @NonNull Button drawerLargeUpgradeButton, @NonNull TextView drawerLearn,
      @NonNull Guideline drawerLeftGuideline, @NonNull TextView drawerMapLegend,
      @NonNull TextView drawerMapbox, @NonNull ImageView drawerMenuLogo,
      @NonNull TextView drawerMenuTooltipByName, @NonNull TextView drawerMenuVersionText,
      @NonNull TextView drawerMyAccount, @NonNull TextView drawerMyGarage,
      @NonNull TextView drawerPrivacy, @NonNull ScrollView drawerRoot,
      @NonNull TextView drawerSettings, @NonNull TextView drawerShareWithFriends,
      @NonNull TextView drawerStatus, @NonNull TextView drawerStyleGuide,
      @NonNull TextView drawerTakeTour, @NonNull TextView drawerTerms,
      @NonNull TextView drawerUpgrade, @NonNull Guideline drawerUpperLeftGuideline,
      @NonNull TextView drawerUserEmail, @NonNull Group drawerUserGroup,
      @NonNull ShapeableImageView drawerUserImage, @NonNull TextView drawerUserName,
      @NonNull TextView drawerUserSettings, @NonNull Group drawerUserStatusGroup,
      @NonNull View drawerVerticalDivider, @NonNull View eliteBottomSeparator,
      @NonNull ImageView eliteImageView, @NonNull View eliteTopSeparator, @NonNull TextView hrtBody,
      @NonNull TextView hrtTitle, @NonNull ImageView navExternal,
      @NonNull ImageView researchImage) {
    // Plain field assignments in the same order as the parameters; no copying, lookup or
    // validation happens here.
    this.rootView = rootView;
    this.drawerApiSettings = drawerApiSettings;
    this.drawerBlog = drawerBlog;
    this.drawerContactUs = drawerContactUs;
    this.drawerContactUsMain = drawerContactUsMain;
    this.drawerDemoPage = drawerDemoPage;
    this.drawerDemoPromotionalOfferPage = drawerDemoPromotionalOfferPage;
    this.drawerEliteBenefits = drawerEliteBenefits;
    this.drawerEmployee = drawerEmployee;
    this.drawerEmployeeGroup = drawerEmployeeGroup;
    this.drawerEmployeeSettings = drawerEmployeeSettings;
    this.drawerFaqs = drawerFaqs;
    this.drawerHeader = drawerHeader;
    this.drawerHeaderView = drawerHeaderView;
    this.drawerHelp = drawerHelp;
    this.drawerHelpGroup = drawerHelpGroup;
    this.drawerHuntEliteBrandingBenefits = drawerHuntEliteBrandingBenefits;
    this.drawerHuntHrt = drawerHuntHrt;
    this.drawerInlinePurchase = drawerInlinePurchase;
    this.drawerLargeUpgradeButton = drawerLargeUpgradeButton;
    this.drawerLearn = drawerLearn;
    this.drawerLeftGuideline = drawerLeftGuideline;
    this.drawerMapLegend = drawerMapLegend;
    this.drawerMapbox = drawerMapbox;
    this.drawerMenuLogo = drawerMenuLogo;
    this.drawerMenuTooltipByName = drawerMenuTooltipByName;
    this.drawerMenuVersionText = drawerMenuVersionText;
    this.drawerMyAccount = drawerMyAccount;
    this.drawerMyGarage = drawerMyGarage;
    this.drawerPrivacy = drawerPrivacy;
    this.drawerRoot = drawerRoot;
    this.drawerSettings = drawerSettings;
    this.drawerShareWithFriends = drawerShareWithFriends;
    this.drawerStatus = drawerStatus;
    this.drawerStyleGuide = drawerStyleGuide;
    this.drawerTakeTour = drawerTakeTour;
    this.drawerTerms = drawerTerms;
    this.drawerUpgrade = drawerUpgrade;
    this.drawerUpperLeftGuideline = drawerUpperLeftGuideline;
    this.drawerUserEmail = drawerUserEmail;
    this.drawerUserGroup = drawerUserGroup;
    this.drawerUserImage = drawerUserImage;
    this.drawerUserName = drawerUserName;
    this.drawerUserSettings = drawerUserSettings;
    this.drawerUserStatusGroup = drawerUserStatusGroup;
    this.drawerVerticalDivider = drawerVerticalDivider;
    this.eliteBottomSeparator = eliteBottomSeparator;
    this.eliteImageView = eliteImageView;
    this.eliteTopSeparator = eliteTopSeparator;
    this.hrtBody = hrtBody;
    this.hrtTitle = hrtTitle;
    this.navExternal = navExternal;
    this.researchImage = researchImage;
  }

  /**
   * Returns the root with its exact ScrollView type, which the ViewBinding interface allows as a
   * covariant override of its View return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Works on a view tree that is already inflated and does not add it to any parent. Each lookup
   * is followed by a null check that jumps out of the labelled block, so the first missing ID ends
   * the search. Only if all of them are found does the method reach the constructor and return.
   */
  @NonNull
  public static DrawerMenuLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup that was tried last. After a break it is exactly the ID
    // that came back null, which is why it is declared outside the labelled block and reused for
    // the error message.
    int id;
    // A labelled block, not a loop. Any break missingId skips the remaining lookups and the
    // return, and lands on the error path below it; falling off the end of the block cannot happen
    // because the block ends in a return.
    missingId: {
      // ViewBindings.findChildViewById is generic in its return type, so the result is cast to
      // TextView at this assignment. A view with this ID but of an unrelated class throws
      // ClassCastException here instead of being reported as missing.
      id = R.id.drawer_api_settings;
      TextView drawerApiSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerApiSettings == null) {
        break missingId;
      }

      id = R.id.drawer_blog;
      TextView drawerBlog = ViewBindings.findChildViewById(rootView, id);
      if (drawerBlog == null) {
        break missingId;
      }

      id = R.id.drawer_contact_us;
      TextView drawerContactUs = ViewBindings.findChildViewById(rootView, id);
      if (drawerContactUs == null) {
        break missingId;
      }

      id = R.id.drawer_contact_us_main;
      TextView drawerContactUsMain = ViewBindings.findChildViewById(rootView, id);
      if (drawerContactUsMain == null) {
        break missingId;
      }

      id = R.id.drawer_demo_page;
      TextView drawerDemoPage = ViewBindings.findChildViewById(rootView, id);
      if (drawerDemoPage == null) {
        break missingId;
      }

      id = R.id.drawer_demo_promotional_offer_page;
      TextView drawerDemoPromotionalOfferPage = ViewBindings.findChildViewById(rootView, id);
      if (drawerDemoPromotionalOfferPage == null) {
        break missingId;
      }

      id = R.id.drawer_elite_benefits;
      TextView drawerEliteBenefits = ViewBindings.findChildViewById(rootView, id);
      if (drawerEliteBenefits == null) {
        break missingId;
      }

      id = R.id.drawer_employee;
      TextView drawerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (drawerEmployee == null) {
        break missingId;
      }

      // A Group is looked up like any other child because it is a View subclass placed in the
      // layout, even though it draws nothing.
      id = R.id.drawer_employee_group;
      Group drawerEmployeeGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawerEmployeeGroup == null) {
        break missingId;
      }

      id = R.id.drawer_employee_settings;
      TextView drawerEmployeeSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerEmployeeSettings == null) {
        break missingId;
      }

      id = R.id.drawer_faqs;
      TextView drawerFaqs = ViewBindings.findChildViewById(rootView, id);
      if (drawerFaqs == null) {
        break missingId;
      }

      // Typed as View, so any view class carrying this ID passes; no narrower type is required.
      id = R.id.drawer_header;
      View drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = R.id.drawer_header_view;
      ConstraintLayout drawerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderView == null) {
        break missingId;
      }

      id = R.id.drawer_help;
      TextView drawerHelp = ViewBindings.findChildViewById(rootView, id);
      if (drawerHelp == null) {
        break missingId;
      }

      id = R.id.drawer_help_group;
      Group drawerHelpGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawerHelpGroup == null) {
        break missingId;
      }

      id = R.id.drawer_hunt_elite_branding_benefits;
      ConstraintLayout drawerHuntEliteBrandingBenefits = ViewBindings.findChildViewById(rootView, id);
      if (drawerHuntEliteBrandingBenefits == null) {
        break missingId;
      }

      id = R.id.drawer_hunt_hrt;
      LinearLayout drawerHuntHrt = ViewBindings.findChildViewById(rootView, id);
      if (drawerHuntHrt == null) {
        break missingId;
      }

      id = R.id.drawer_inline_purchase;
      TextView drawerInlinePurchase = ViewBindings.findChildViewById(rootView, id);
      if (drawerInlinePurchase == null) {
        break missingId;
      }

      id = R.id.drawer_large_upgrade_button;
      Button drawerLargeUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerLargeUpgradeButton == null) {
        break missingId;
      }

      id = R.id.drawer_learn;
      TextView drawerLearn = ViewBindings.findChildViewById(rootView, id);
      if (drawerLearn == null) {
        break missingId;
      }

      // Guidelines are also real Views in the tree, so they are found by ID and null-checked the
      // same way as visible widgets.
      id = R.id.drawer_left_guideline;
      Guideline drawerLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftGuideline == null) {
        break missingId;
      }

      id = R.id.drawer_map_legend;
      TextView drawerMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (drawerMapLegend == null) {
        break missingId;
      }

      id = R.id.drawer_mapbox;
      TextView drawerMapbox = ViewBindings.findChildViewById(rootView, id);
      if (drawerMapbox == null) {
        break missingId;
      }

      id = R.id.drawer_menu_logo;
      ImageView drawerMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuLogo == null) {
        break missingId;
      }

      id = R.id.drawer_menu_tooltip_by_name;
      TextView drawerMenuTooltipByName = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuTooltipByName == null) {
        break missingId;
      }

      id = R.id.drawer_menu_version_text;
      TextView drawerMenuVersionText = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuVersionText == null) {
        break missingId;
      }

      id = R.id.drawer_my_account;
      TextView drawerMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (drawerMyAccount == null) {
        break missingId;
      }

      id = R.id.drawer_my_garage;
      TextView drawerMyGarage = ViewBindings.findChildViewById(rootView, id);
      if (drawerMyGarage == null) {
        break missingId;
      }

      id = R.id.drawer_privacy;
      TextView drawerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (drawerPrivacy == null) {
        break missingId;
      }

      // The root itself stands for drawerRoot, so it is cast instead of searched for and needs no
      // null check. The cast throws ClassCastException if the root is not a ScrollView. Because it
      // comes after the drawerPrivacy lookup, a missing view earlier in the order is reported
      // before a wrong root type is detected.
      ScrollView drawerRoot = (ScrollView) rootView;

      // The lookups resume after the root cast, and id is set again before each one, so the error
      // path still reports the right ID.
      id = R.id.drawer_settings;
      TextView drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      id = R.id.drawer_share_with_friends;
      TextView drawerShareWithFriends = ViewBindings.findChildViewById(rootView, id);
      if (drawerShareWithFriends == null) {
        break missingId;
      }

      id = R.id.drawer_status;
      TextView drawerStatus = ViewBindings.findChildViewById(rootView, id);
      if (drawerStatus == null) {
        break missingId;
      }

      id = R.id.drawer_style_guide;
      TextView drawerStyleGuide = ViewBindings.findChildViewById(rootView, id);
      if (drawerStyleGuide == null) {
        break missingId;
      }

      id = R.id.drawer_take_tour;
      TextView drawerTakeTour = ViewBindings.findChildViewById(rootView, id);
      if (drawerTakeTour == null) {
        break missingId;
      }

      id = R.id.drawer_terms;
      TextView drawerTerms = ViewBindings.findChildViewById(rootView, id);
      if (drawerTerms == null) {
        break missingId;
      }

      id = R.id.drawer_upgrade;
      TextView drawerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (drawerUpgrade == null) {
        break missingId;
      }

      id = R.id.drawer_upper_left_guideline;
      Guideline drawerUpperLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (drawerUpperLeftGuideline == null) {
        break missingId;
      }

      id = R.id.drawer_user_email;
      TextView drawerUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserEmail == null) {
        break missingId;
      }

      id = R.id.drawer_user_group;
      Group drawerUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserGroup == null) {
        break missingId;
      }

      // The declared type must match what the layout holds; a plain ImageView under this ID would
      // fail the ShapeableImageView cast.
      id = R.id.drawer_user_image;
      ShapeableImageView drawerUserImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserImage == null) {
        break missingId;
      }

      id = R.id.drawer_user_name;
      TextView drawerUserName = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserName == null) {
        break missingId;
      }

      id = R.id.drawer_user_settings;
      TextView drawerUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserSettings == null) {
        break missingId;
      }

      id = R.id.drawer_user_status_group;
      Group drawerUserStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserStatusGroup == null) {
        break missingId;
      }

      id = R.id.drawer_vertical_divider;
      View drawerVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (drawerVerticalDivider == null) {
        break missingId;
      }

      id = R.id.elite_bottom_separator;
      View eliteBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eliteBottomSeparator == null) {
        break missingId;
      }

      id = R.id.elite_image_view;
      ImageView eliteImageView = ViewBindings.findChildViewById(rootView, id);
      if (eliteImageView == null) {
        break missingId;
      }

      id = R.id.elite_top_separator;
      View eliteTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eliteTopSeparator == null) {
        break missingId;
      }

      id = R.id.hrt_body;
      TextView hrtBody = ViewBindings.findChildViewById(rootView, id);
      if (hrtBody == null) {
        break missingId;
      }

      id = R.id.hrt_title;
      TextView hrtTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrtTitle == null) {
        break missingId;
      }

      id = R.id.nav_external;
      ImageView navExternal = ViewBindings.findChildViewById(rootView, id);
      if (navExternal == null) {
        break missingId;
      }

      // The last lookup; once it passes, every local is non-null and the constructor can be
      // called.
      id = R.id.research_image;
      ImageView researchImage = ViewBindings.findChildViewById(rootView, id);
      if (researchImage == null) {
        break missingId;
      }

      // Casts rootView to ScrollView a second time for the rootView field, so rootView and
      // drawerRoot end up as the same object. The arguments must stay in the constructor's
      // parameter order, because many neighbouring parameters share the TextView type and a swap
      // would still compile.
      return new DrawerMenuLayoutBinding((ScrollView) rootView, drawerApiSettings, drawerBlog,
          drawerContactUs, drawerContactUsMain, drawerDemoPage, drawerDemoPromotionalOfferPage,
          drawerEliteBenefits, drawerEmployee, drawerEmployeeGroup, drawerEmployeeSettings,
          drawerFaqs, drawerHeader, drawerHeaderView, drawerHelp, drawerHelpGroup,
          drawerHuntEliteBrandingBenefits, drawerHuntHrt, drawerInlinePurchase,
          drawerLargeUpgradeButton, drawerLearn, drawerLeftGuideline, drawerMapLegend,
          drawerMapbox, drawerMenuLogo, drawerMenuTooltipByName, drawerMenuVersionText,
          drawerMyAccount, drawerMyGarage, drawerPrivacy, drawerRoot, drawerSettings,
          drawerShareWithFriends, drawerStatus, drawerStyleGuide, drawerTakeTour, drawerTerms,
          drawerUpgrade, drawerUpperLeftGuideline, drawerUserEmail, drawerUserGroup,
          drawerUserImage, drawerUserName, drawerUserSettings, drawerUserStatusGroup,
          drawerVerticalDivider, eliteBottomSeparator, eliteImageView, eliteTopSeparator, hrtBody,
          hrtTitle, navExternal, researchImage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/drawer_blog, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended; no partially built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
