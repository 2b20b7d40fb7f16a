/*
 * Binds three sketching tool buttons, drop point, snapping and undo, inside a ConstraintLayout
 * root. Each button is split into a Group plus separate background, icon or checkbox, and text
 * views, and all twelve are exposed as fields. Only bind is provided, so callers pass a root that
 * was inflated elsewhere. bind resolves the twelve children in declaration order and throws,
 * naming the first one missing, so a binding it returns has every field set to a view from that
 * root.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class SketchingToolButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it passes its visibility to the views it
   * references in the layout.
   */
  @NonNull
  public final Group sketchingToolDropPointButton;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View sketchingToolDropPointButtonBackground;

  @NonNull
  public final ImageView sketchingToolDropPointButtonIcon;

  @NonNull
  public final MaterialTextView sketchingToolDropPointButtonText;

  @NonNull
  public final Group sketchingToolSnappingButton;

  @NonNull
  public final View sketchingToolSnappingButtonBackground;

  /**
   * Declared as an ImageView, not a CheckBox, so it carries no checked state of its own.
   */
  @NonNull
  public final ImageView sketchingToolSnappingCheckBox;

  @NonNull
  public final MaterialTextView sketchingToolSnappingText;

  @NonNull
  public final Group sketchingToolUndoButton;

  @NonNull
  public final View sketchingToolUndoButtonBackground;

  @NonNull
  public final ImageView sketchingToolUndoButtonIcon;

  @NonNull
  public final MaterialTextView sketchingToolUndoButtonText;

  /**
   * Several parameters share a type, so argument order matters: the compiler cannot catch swapped
   * Group, View, ImageView or MaterialTextView arguments.
   */
  public SketchingToolButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group sketchingToolDropPointButton,
      @NonNull View sketchingToolDropPointButtonBackground,
      @NonNull ImageView sketchingToolDropPointButtonIcon,
      @NonNull MaterialTextView sketchingToolDropPointButtonText,
      @NonNull Group sketchingToolSnappingButton,
      @NonNull View sketchingToolSnappingButtonBackground,
      @NonNull ImageView sketchingToolSnappingCheckBox,
      @NonNull MaterialTextView sketchingToolSnappingText,
      @NonNull Group sketchingToolUndoButton,
      @NonNull View sketchingToolUndoButtonBackground,
      @NonNull ImageView sketchingToolUndoButtonIcon,
      @NonNull MaterialTextView sketchingToolUndoButtonText) {
    this.rootView = rootView;
    this.sketchingToolDropPointButton = sketchingToolDropPointButton;
    this.sketchingToolDropPointButtonBackground = sketchingToolDropPointButtonBackground;
    this.sketchingToolDropPointButtonIcon = sketchingToolDropPointButtonIcon;
    this.sketchingToolDropPointButtonText = sketchingToolDropPointButtonText;
    this.sketchingToolSnappingButton = sketchingToolSnappingButton;
    this.sketchingToolSnappingButtonBackground = sketchingToolSnappingButtonBackground;
    this.sketchingToolSnappingCheckBox = sketchingToolSnappingCheckBox;
    this.sketchingToolSnappingText = sketchingToolSnappingText;
    this.sketchingToolUndoButton = sketchingToolUndoButton;
    this.sketchingToolUndoButtonBackground = sketchingToolUndoButtonBackground;
    this.sketchingToolUndoButtonIcon = sketchingToolUndoButtonIcon;
    this.sketchingToolUndoButtonText = sketchingToolUndoButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchingToolButtonsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, and a null result breaks out to the throw after the
    // block; the return inside runs only if all twelve views were found.
    missingId: {
      id = R.id.sketching_tool_drop_point_button;
      Group sketchingToolDropPointButton = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolDropPointButton == null) {
        break missingId;
      }

      id = R.id.sketching_tool_drop_point_button_background;
      // Assigned to plain View, this result can never fail a cast, whereas the typed lookups throw
      // ClassCastException if the view found has another type.
      View sketchingToolDropPointButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolDropPointButtonBackground == null) {
        break missingId;
      }

      id = R.id.sketching_tool_drop_point_button_icon;
      ImageView sketchingToolDropPointButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolDropPointButtonIcon == null) {
        break missingId;
      }

      id = R.id.sketching_tool_drop_point_button_text;
      MaterialTextView sketchingToolDropPointButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolDropPointButtonText == null) {
        break missingId;
      }

      id = R.id.sketching_tool_snapping_button;
      Group sketchingToolSnappingButton = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolSnappingButton == null) {
        break missingId;
      }

      id = R.id.sketching_tool_snapping_button_background;
      View sketchingToolSnappingButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolSnappingButtonBackground == null) {
        break missingId;
      }

      // Example: with all four drop point views and the first two snapping views present, a layout
      // lacking sketching_tool_snapping_check_box stops here, the error names that id, and the
      // undo views are never searched.
      id = R.id.sketching_tool_snapping_check_box;
      ImageView sketchingToolSnappingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolSnappingCheckBox == null) {
        break missingId;
      }

      id = R.id.sketching_tool_snapping_text;
      MaterialTextView sketchingToolSnappingText = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolSnappingText == null) {
        break missingId;
      }

      id = R.id.sketching_tool_undo_button;
      Group sketchingToolUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolUndoButton == null) {
        break missingId;
      }

      id = R.id.sketching_tool_undo_button_background;
      View sketchingToolUndoButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolUndoButtonBackground == null) {
        break missingId;
      }

      id = R.id.sketching_tool_undo_button_icon;
      ImageView sketchingToolUndoButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolUndoButtonIcon == null) {
        break missingId;
      }

      id = R.id.sketching_tool_undo_button_text;
      MaterialTextView sketchingToolUndoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sketchingToolUndoButtonText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout but has all twelve children fails here with ClassCastException.
      return new SketchingToolButtonsBinding((ConstraintLayout) rootView, sketchingToolDropPointButton,
          sketchingToolDropPointButtonBackground, sketchingToolDropPointButtonIcon,
          sketchingToolDropPointButtonText, sketchingToolSnappingButton,
          sketchingToolSnappingButtonBackground, sketchingToolSnappingCheckBox,
          sketchingToolSnappingText, sketchingToolUndoButton, sketchingToolUndoButtonBackground,
          sketchingToolUndoButtonIcon, sketchingToolUndoButtonText);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
