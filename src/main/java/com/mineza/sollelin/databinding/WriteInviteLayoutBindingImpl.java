/*
 * Concrete data binding for write_invite_layout that has no variables or expressions to evaluate.
 * Construction maps the view tree into an array indexed by sViewsWithIds, passes the children to
 * the abstract parent, then marks everything dirty; executeBindings only clears that flag, so
 * hasPendingBindings is true just between invalidateAll and the next execution.
 */
package com.mineza.sollelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

public class WriteInviteLayoutBindingImpl extends WriteInviteLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to a slot in the bindings array; slot 0 is the root, so mapBindings is asked
    // for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.invite_title, 1);
    sViewsWithIds.put(R.id.invite_tips1, 2);
    sViewsWithIds.put(R.id.invite_tips2, 3);
    sViewsWithIds.put(R.id.invite_input, 4);
    sViewsWithIds.put(R.id.invite_submit, 5);
    sViewsWithIds.put(R.id.invite_image, 6);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public WriteInviteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public WriteInviteLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are chosen by slot in the parent constructor's parameter order: slot 6 (invite_image),
    // 3 (invite_tips2), 4 (invite_input), 2 (invite_tips1), 1 (invite_title) and 5
    // (invite_submit).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Button) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices because the layout declares no variables whose changes need
        // separate tracking.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable as set, even though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
