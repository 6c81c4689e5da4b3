/*
 * Builds the invite-layout binding from a fourteen-slot view array and tracks pending rebinds in
 * one dirty-flag word. The two-argument constructor lets mapBindings fill slot 0 with the root and
 * slots 1 to 13 from the id table. The array constructor casts each slot to the parent's field
 * types, and invalidateAll marks the binding dirty until executeBindings resets the flag.
 */
package com.mineza.sollelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteLayoutBindingImpl extends InviteLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with a slot index, and the array constructor decides the
        // field. For example, slot 1 becomes container, slot 2 becomes descriptionText and slot 12
        // becomes actionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131362400, 2);
        sViewsWithIds.put(2131363236, 3);
        sViewsWithIds.put(2131362395, 4);
        sViewsWithIds.put(2131362111, 5);
        sViewsWithIds.put(2131363443, 6);
        sViewsWithIds.put(2131364051, 7);
        sViewsWithIds.put(2131362269, 8);
        sViewsWithIds.put(2131363147, 9);
        sViewsWithIds.put(2131362399, 10);
        sViewsWithIds.put(2131363355, 11);
        sViewsWithIds.put(2131362393, 12);
        sViewsWithIds.put(2131362394, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InviteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slot 0 for the root plus the thirteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public InviteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // Slot 0 never goes to the parent constructor. It is kept here as mboundView0, its tag is
        // cleared, and this binding is registered on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the lowest bit set, which is enough to make hasPendingBindings
                // report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
