/*
 * Binds toolbar-style layouts that share a ConstraintLayout root, keeping only that root and a
 * classId. Six constructors take classId from the caller, so one parameter shape can serve several
 * layouts. Three constructors fix it at 2, 9 and 1. getRoot returns root for every classId, so the
 * tag only records which layout was bound.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.HeaderBar;

import com.google.android.material.button.MaterialButton;

public final class ToolbarBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  /**
   * The only view kept. Every constructor stores it, and getRoot returns it.
   */
  public final ConstraintLayout root;

  public ToolbarBinding(
      ConstraintLayout root,
      View firstView,
      View secondView,
      View thirdView,
      int classId) {
    // The caller's value is stored without any range check. Negative numbers or values above 25
    // are accepted and still end at root.
    this.classId = classId;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      View firstView,
      View secondView,
      View thirdView,
      View fourthView,
      int classId) {
    this.classId = classId;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      View firstView,
      View secondView,
      View thirdView,
      TextView textView,
      View fourthView,
      int classId) {
    this.classId = classId;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      ViewGroup viewGroup,
      int classId) {
    this.classId = classId;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      ImageView imageView,
      View firstView,
      TextView firstText,
      View secondView,
      TextView secondText,
      TextView thirdText,
      int classId) {
    this.classId = classId;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      Object content,
      View view,
      int classId) {
    this.classId = classId;
    this.root = root;
  }

  /**
   * Here the last parameter is a TextView rather than an int. That is what separates this
   * eight-argument form from the earlier eight-argument one that takes classId.
   */
  public ToolbarBinding(
      ConstraintLayout root,
      TextView firstText,
      ImageView imageView,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      TextView sixthText) {
    this.classId = 2;
    this.root = root;
  }

  /**
   * This constructor is fixed at 9, a value the caller-tagged constructors can also produce.
   * classId alone therefore does not prove which constructor ran.
   */
  public ToolbarBinding(
      ConstraintLayout root,
      ImageButton firstButton,
      ImageButton secondButton,
      ImageButton thirdButton,
      ConstraintLayout firstLayout,
      TextView textView,
      MaterialButton materialButton,
      ConstraintLayout secondLayout,
      EditText editText) {
    this.classId = 9;
    this.root = root;
  }

  public ToolbarBinding(
      ConstraintLayout root,
      HeaderBar headerBar,
      LinearLayout linearLayout,
      TextView firstText,
      ImageView imageView,
      ConstraintLayout firstLayout,
      TextView secondText,
      RecyclerView firstList,
      TextView thirdText,
      TextView fourthText,
      RecyclerView secondList,
      ConstraintLayout secondLayout) {
    this.classId = 1;
    this.root = root;
  }

  @Override
  public View getRoot() {
    // The cases run from 0 to 25 and all return root, as does the default, so no classId changes
    // the result.
    switch (classId) {
      case 0:
        return root;
      case 1:
        return root;
      case 2:
        return root;
      case 3:
        return root;
      case 4:
        return root;
      case 5:
        return root;
      case 6:
        return root;
      case 7:
        return root;
      case 8:
        return root;
      case 9:
        return root;
      case 10:
        return root;
      case 11:
        return root;
      case 12:
        return root;
      case 13:
        return root;
      case 14:
        return root;
      case 15:
        return root;
      case 16:
        return root;
      case 17:
        return root;
      case 18:
        return root;
      case 19:
        return root;
      case 20:
        return root;
      case 21:
        return root;
      case 22:
        return root;
      case 23:
        return root;
      case 24:
        return root;
      case 25:
        return root;
      default:
        break;
    }
    return root;
  }
}
