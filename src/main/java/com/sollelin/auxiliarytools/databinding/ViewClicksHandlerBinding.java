/*
 * Binds the views of the view_clicks_handler layout to typed fields, so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands its
 * root to bind, or calls bind directly on a root that is already inflated. bind looks up each
 * required ID in a fixed order and casts each match to its expected widget type. It builds the
 * binding only when all of them are found; otherwise it throws, naming the first ID that is
 * missing. The resulting object holds final references and does no later lookups, so it stays tied
 * to the one view tree it was built from.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

/**
 * Holds final references into one inflated view_clicks_handler tree; each field is set once in the
 * constructor and never reassigned.
 */
public final class ViewClicksHandlerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * add_action, bt_try_run, infinite_view and remove_action are typed as plain View, so callers
     * can use only View methods on them unless they cast.
     */
    @NonNull
    public final View add_action;
    @NonNull
    public final ImageView add_symbol;
    @NonNull
    public final ImageView bt_fold;
    @NonNull
    public final ImageView bt_open;
    @NonNull
    public final TextView bt_reset;
    @NonNull
    public final View bt_try_run;
    @NonNull
    public final ImageView handler;
    @NonNull
    public final FrameLayout handler_content;
    @NonNull
    public final ImageView infinite_select;
    @NonNull
    public final View infinite_view;
    @NonNull
    public final ImageView minus_symbol;
    @NonNull
    public final TextView number;
    @NonNull
    public final View remove_action;
    @NonNull
    public final ImageView run_img;
    @NonNull
    public final TextView run_text;
    /**
     * Typed as the platform Switch, so the XML must declare that class or a subclass for the cast
     * in bind to pass.
     */
    @NonNull
    public final Switch switch_crosshair;

    /**
     * Stores the given views and does no lookups or checks of its own, so a caller other than bind
     * must pass views from one tree. Many parameters share a type, such as ten ImageViews and
     * eight TextViews, so two swapped arguments would still compile but bind the wrong widgets;
     * bind keeps the positional order exactly.
     */
    public ViewClicksHandlerBinding(@NonNull ConstraintLayout rootView, @NonNull View add_action, @NonNull ImageView add_symbol, @NonNull TextView add_text, @NonNull ImageView bt_fold, @NonNull ImageView bt_open, @NonNull TextView bt_reset, @NonNull View bt_try_run, @NonNull ImageView handler, @NonNull FrameLayout handler_content, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView infinite_select, @NonNull View infinite_view, @NonNull TextView loop_setting, @NonNull ImageView minus_symbol, @NonNull TextView number, @NonNull View remove_action, @NonNull TextView remove_text, @NonNull ImageView run_img, @NonNull TextView run_text, @NonNull Switch switch_crosshair, @NonNull TextView tool_name, @NonNull View tool_view, @NonNull TextView tv_inf) {
        this.rootView = rootView;
        this.add_action = add_action;
        this.add_symbol = add_symbol;
        this.bt_fold = bt_fold;
        this.bt_open = bt_open;
        this.bt_reset = bt_reset;
        this.bt_try_run = bt_try_run;
        this.handler = handler;
        this.handler_content = handler_content;
        this.infinite_select = infinite_select;
        this.infinite_view = infinite_view;
        this.minus_symbol = minus_symbol;
        this.number = number;
        this.remove_action = remove_action;
        this.run_img = run_img;
        this.run_text = run_text;
        this.switch_crosshair = switch_crosshair;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout given as rootView, typed narrowly so callers need no
        // cast.
        return this.rootView;
    }

    @NonNull
    public static ViewClicksHandlerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflater uses viewGroup only to build layout params for
        // the new root; attaching, if any, happens in the next step.
        View inflate = layoutInflater.inflate(R.layout.view_clicks_handler, viewGroup, false);
        // When z is true the root is added as the last child of viewGroup, which must then be
        // non-null; when false, the caller is in charge of placing the returned root.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, and the binding refers to the same view objects that are now
        // in the parent.
        return bind(inflate);
    }

    @NonNull
    public static ViewClicksHandlerBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so when a lookup returns null the chain falls
        // through with i still set to that ID; e.g. if add_symbol is absent, i equals
        // R.id.add_symbol at the throw. IDs are checked in this fixed order, so only the first
        // missing one is reported.
        int i = R.id.add_action;
        View findViewById = view.findViewById(i);
        if (findViewById != null) {
            i = R.id.add_symbol;
            // Each cast assumes the XML declares a matching widget type; a mismatch throws
            // ClassCastException here instead of the NullPointerException at the end.
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                // add_text is required like every other ID in this chain, as are imageView,
                // imageView2, loop_setting, remove_text, tool_name, tool_view and tv_inf; a layout
                // without any one of them makes bind throw.
                i = R.id.add_text;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.bt_fold;
                    ImageView imageView2 = (ImageView) view.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.bt_open;
                        ImageView imageView3 = (ImageView) view.findViewById(i);
                        if (imageView3 != null) {
                            i = R.id.bt_reset;
                            TextView textView2 = (TextView) view.findViewById(i);
                            if (textView2 != null) {
                                i = R.id.bt_try_run;
                                View findViewById2 = view.findViewById(i);
                                if (findViewById2 != null) {
                                    i = R.id.handler;
                                    ImageView imageView4 = (ImageView) view.findViewById(i);
                                    if (imageView4 != null) {
                                        i = R.id.handler_content;
                                        // handler_content must be a FrameLayout or a subclass of
                                        // it for this cast to succeed.
                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                                        if (frameLayout != null) {
                                            i = R.id.imageView;
                                            ImageView imageView5 = (ImageView) view.findViewById(i);
                                            if (imageView5 != null) {
                                                i = R.id.imageView2;
                                                ImageView imageView6 = (ImageView) view.findViewById(i);
                                                if (imageView6 != null) {
                                                    i = R.id.infinite_select;
                                                    ImageView imageView7 = (ImageView) view.findViewById(i);
                                                    if (imageView7 != null) {
                                                        i = R.id.infinite_view;
                                                        View findViewById3 = view.findViewById(i);
                                                        if (findViewById3 != null) {
                                                            i = R.id.loop_setting;
                                                            TextView textView3 = (TextView) view.findViewById(i);
                                                            if (textView3 != null) {
                                                                i = R.id.minus_symbol;
                                                                ImageView imageView8 = (ImageView) view.findViewById(i);
                                                                if (imageView8 != null) {
                                                                    i = R.id.number;
                                                                    TextView textView4 = (TextView) view.findViewById(i);
                                                                    if (textView4 != null) {
                                                                        i = R.id.remove_action;
                                                                        View findViewById4 = view.findViewById(i);
                                                                        if (findViewById4 != null) {
                                                                            i = R.id.remove_text;
                                                                            TextView textView5 = (TextView) view.findViewById(i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.run_img;
                                                                                ImageView imageView9 = (ImageView) view.findViewById(i);
                                                                                if (imageView9 != null) {
                                                                                    i = R.id.run_text;
                                                                                    TextView textView6 = (TextView) view.findViewById(i);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.switch_crosshair;
                                                                                        // The crosshair switch is looked up as the platform
                                                                                        // Switch, matching the field type.
                                                                                        Switch switchCrosshair = (Switch) view.findViewById(i);
                                                                                        if (switchCrosshair != null) {
                                                                                            i = R.id.tool_name;
                                                                                            TextView textView7 = (TextView) view.findViewById(i);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.tool_view;
                                                                                                View findViewById5 = view.findViewById(i);
                                                                                                if (findViewById5 != null) {
                                                                                                    i = R.id.tv_inf;
                                                                                                    TextView textView8 = (TextView) view.findViewById(i);
                                                                                                    if (textView8 != null) {
                                                                                                        // Reached only when all 24 lookups succeeded. The
                                                                                                        // root view is cast to ConstraintLayout, and the
                                                                                                        // arguments follow the constructor's parameter order
                                                                                                        // one for one.
                                                                                                        return new ViewClicksHandlerBinding((ConstraintLayout) view, findViewById, imageView, textView, imageView2, imageView3, textView2, findViewById2, imageView4, frameLayout, imageView5, imageView6, imageView7, findViewById3, textView3, imageView8, textView4, findViewById4, textView5, imageView9, textView6, switchCrosshair, textView7, findViewById5, textView8);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns i into its package-qualified
        // resource name, so the message identifies which view the layout lacks rather than a bare
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
