/*
 * Concrete data binding for diamond_lack_list; the layout has no variables or observable fields.
 * The static table assigns each tagged child id a slot in the array that mapBindings fills, and
 * the constructor hands those slots to the base class. Dirty-flag state is guarded by
 * synchronizing on this. invalidateAll marks the binding dirty and requests a rebind,
 * hasPendingBindings reports that flag, and executeBindings only clears it, since there is nothing
 * to bind.
 */
package com.mineza.sollelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

public class DiamondLackListBindingImpl extends DiamondLackListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot index; slot 0 is left for the root, so the five
        // entries fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView50, 1);
        sViewsWithIds.put(R.id.imageView48, 2);
        sViewsWithIds.put(R.id.textView55, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.tvView, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiamondLackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 6 views: the root at index 0 plus the five ids mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DiamondLackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by index. For example, the view with id R.id.view lands in bindings[4]
        // and becomes lackInfo, and the one with R.id.tvView lands in bindings[5] and becomes
        // lackInfo2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the layout left on the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil can later retrieve it from the view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, then replaces it with
        // 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables whose individual changes
                // need separate flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and the value is discarded, so this always reports true.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag, which makes hasPendingBindings false until invalidateAll
            // is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
