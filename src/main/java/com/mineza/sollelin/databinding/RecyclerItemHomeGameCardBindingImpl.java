/*
 * Concrete binding for the home game card layout that has no variables or expressions. The first
 * constructor has mapBindings put the root in slot 0 and the three registered ids in slots 1 to 3.
 * The second constructor hands those slots to the superclass and keeps the root. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags and touch it only while holding the
 * instance lock.
 */
package com.mineza.sollelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerItemHomeGameCardBindingImpl extends RecyclerItemHomeGameCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        sViewsWithIds.put(2131363145, 1);
        sViewsWithIds.put(2131363964, 2);
        sViewsWithIds.put(2131363494, 3);
    }

    public RecyclerItemHomeGameCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the array size: the root plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerItemHomeGameCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // rootLayout takes slot 1, gameList slot 3 and titleText slot 2, so reordering the static
        // entries would change which view lands in which field.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
