/*
 * Binds the view_cooldown_handler layout to typed fields whose names differ from the XML IDs; for
 * example, nameInput holds et_name and cooldownList holds rv_cooldown_list. inflate builds the
 * layout and passes its root to bind. bind finds eighteen IDs in a fixed order and casts each to
 * the expected class, including two WheelView widgets and a RecyclerView. It calls the constructor
 * only once every lookup has succeeded, and the first missing ID stops the chain and is reported
 * in a NullPointerException. The object keeps final references into one view tree and never looks
 * them up again.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;
import com.zyyoona7.wheel.WheelView;

/**
 * Fields use their own names rather than the XML IDs, so searching the layout for a field name
 * will not find it; the mapping is made in the constructor.
 */
public final class ViewCooldownHandlerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView btOpen;
    @NonNull
    public final TextView delete;
    /**
     * Holds the view with ID et_name.
     */
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final FrameLayout handlerContent;
    @NonNull
    public final ImageView handlerEnd;
    @NonNull
    public final ImageView handlerStart;
    /**
     * Holds ll_cooldown_time_wheel; saveAndDelete below holds ll_save_and_delete.
     */
    @NonNull
    public final LinearLayout cooldownTimeWheel;
    @NonNull
    public final LinearLayout saveAndDelete;
    /**
     * Holds the WheelView with ID minute; secondWheel holds the one with ID second, and the two
     * have the same type.
     */
    @NonNull
    public final WheelView minuteWheel;
    /**
     * Holds the RecyclerView with ID rv_cooldown_list.
     */
    @NonNull
    public final RecyclerView cooldownList;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final WheelView secondWheel;
    @NonNull
    public final Switch showCooldownSwitch;
    /**
     * Holds tv_cooldown_tips; reset below holds tv_reset.
     */
    @NonNull
    public final TextView cooldownTips;
    @NonNull
    public final TextView reset;

    /**
     * Parameters keep the XML ID names and are mapped onto the renamed fields. Two FrameLayouts,
     * three LinearLayouts, two WheelViews and five TextViews share types, so only the positional
     * order used by bind keeps them apart; swapped arguments would still compile.
     */
    public ViewCooldownHandlerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bt_open, @NonNull TextView delete, @NonNull EditText et_name, @NonNull FrameLayout fl_container, @NonNull FrameLayout handler_content, @NonNull ImageView handler_end, @NonNull ImageView handler_start, @NonNull LinearLayout ll_cooldown_time_wheel, @NonNull LinearLayout ll_drag, @NonNull LinearLayout ll_save_and_delete, @NonNull WheelView minute, @NonNull RecyclerView rv_cooldown_list, @NonNull TextView save, @NonNull WheelView second, @NonNull Switch switch_show_cooldown, @NonNull TextView tv_cooldown_tips, @NonNull TextView tv_reset, @NonNull TextView tv_tips) {
        this.rootView = rootView;
        this.btOpen = bt_open;
        this.delete = delete;
        // et_name becomes nameInput, so code that reads the entered name goes through this field.
        this.nameInput = et_name;
        this.handlerContent = handler_content;
        this.handlerEnd = handler_end;
        this.handlerStart = handler_start;
        this.cooldownTimeWheel = ll_cooldown_time_wheel;
        this.saveAndDelete = ll_save_and_delete;
        // minute goes to minuteWheel and, below, second goes to secondWheel; mixing them up would
        // silently exchange the two wheels.
        this.minuteWheel = minute;
        this.cooldownList = rv_cooldown_list;
        this.saveButton = save;
        this.secondWheel = second;
        this.showCooldownSwitch = switch_show_cooldown;
        this.cooldownTips = tv_cooldown_tips;
        this.reset = tv_reset;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root given to the constructor, typed narrowly for callers.
        return this.rootView;
    }

    @NonNull
    public static ViewCooldownHandlerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout params here, and the
        // conditional addView handles any attaching.
        View inflate = layoutInflater.inflate(R.layout.view_cooldown_handler, viewGroup, false);
        // With z true, viewGroup must be non-null, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens on the inflated root itself, whether or not it was attached.
        return bind(inflate);
    }

    @NonNull
    public static ViewCooldownHandlerBinding bind(@NonNull View view) {
        // i holds the ID being looked up at each step, so the final throw names exactly the first
        // one absent; e.g. a layout missing tv_reset leaves i as R.id.tv_reset.
        int i = R.id.bt_open;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.delete;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = R.id.et_name;
                EditText editText = (EditText) view.findViewById(i);
                if (editText != null) {
                    // fl_container, ll_drag and tv_tips must be present like every other ID here;
                    // lacking any of them makes bind throw.
                    i = R.id.fl_container;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                    if (frameLayout != null) {
                        i = R.id.handler_content;
                        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(i);
                        if (frameLayout2 != null) {
                            i = R.id.handler_end;
                            ImageView imageView2 = (ImageView) view.findViewById(i);
                            if (imageView2 != null) {
                                i = R.id.handler_start;
                                ImageView imageView3 = (ImageView) view.findViewById(i);
                                if (imageView3 != null) {
                                    i = R.id.ll_cooldown_time_wheel;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                                    if (linearLayout != null) {
                                        i = R.id.ll_drag;
                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                                        if (linearLayout2 != null) {
                                            i = R.id.ll_save_and_delete;
                                            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                                            if (linearLayout3 != null) {
                                                i = R.id.minute;
                                                // Cast to the library WheelView; the XML must
                                                // declare that class for the minute ID, and the same
                                                // holds for second below.
                                                WheelView wheelView = (WheelView) view.findViewById(i);
                                                if (wheelView != null) {
                                                    i = R.id.rv_cooldown_list;
                                                    // The list must be declared as a RecyclerView or a
                                                    // subclass, or this cast throws ClassCastException.
                                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
                                                    if (recyclerView != null) {
                                                        i = R.id.save;
                                                        TextView textView2 = (TextView) view.findViewById(i);
                                                        if (textView2 != null) {
                                                            i = R.id.second;
                                                            WheelView wheelView2 = (WheelView) view.findViewById(i);
                                                            if (wheelView2 != null) {
                                                                i = R.id.switch_show_cooldown;
                                                                Switch switchShowCooldown = (Switch) view.findViewById(i);
                                                                if (switchShowCooldown != null) {
                                                                    i = R.id.tv_cooldown_tips;
                                                                    TextView textView3 = (TextView) view.findViewById(i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.tv_reset;
                                                                        TextView textView4 = (TextView) view.findViewById(i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.tv_tips;
                                                                            TextView textView5 = (TextView) view.findViewById(i);
                                                                            if (textView5 != null) {
                                                                                // Reached only after all eighteen lookups succeeded;
                                                                                // the root is cast to ConstraintLayout, and the
                                                                                // arguments match the constructor's positional
                                                                                // order.
                                                                                return new ViewCooldownHandlerBinding((ConstraintLayout) view, imageView, textView, editText, frameLayout, frameLayout2, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, wheelView, recyclerView, textView2, wheelView2, switchShowCooldown, textView3, textView4, textView5);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the resource name of i makes the message point at the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
