/*
 * Concrete binding for the game card layout that has no variables or expressions. The first
 * constructor has mapBindings fill a six-slot array: the root goes in slot 0 and each id
 * registered in sViewsWithIds goes in its given slot. The second constructor hands slots 1 to 5 to
 * the superclass and keeps the root. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags and read or write it only while holding the instance lock.
 */
package com.mineza.sollelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwad.sdk.R;

public class RecyclerItemGameCardBindingImpl extends RecyclerItemGameCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings builds; slot 0 is left
     * for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    static {
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(R.id.bottom, 2);
        sViewsWithIds.put(2131362442, 3);
        sViewsWithIds.put(2131363923, 4);
        sViewsWithIds.put(2131363966, 5);
    }

    public RecyclerItemGameCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the array size: the root plus the five ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RecyclerItemGameCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slots are not passed in parameter order: the blur view comes from slot 2 and the
        // cover image from slot 1.
        super(bindingComponent, root, 0
                , (com.github.mmin18.widget.RealtimeBlurView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; setting it marks the whole layout as needing a rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever asks for a rebind.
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
