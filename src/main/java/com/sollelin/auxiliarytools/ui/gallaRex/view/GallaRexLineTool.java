package com.sollelin.auxiliarytools.ui.gallaRex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.ViewGallaRexLineBinding;
import com.sollelin.auxiliarytools.ui.gallaRex.OvalView;
import com.sollelin.auxiliarytools.ui.gallaRex.GallaRexView;

import java.util.ArrayList;
import java.util.List;

import app.aux.AuxContext;
import app.gallarex.GallaRexOverlay;
import app.core.callback.Action;
import app.aux.script.RangeData;
import app.aux.script.RangePage;
import app.ui.util.AppUtils;
import app.ui.util.SimpleSeekBarListener;
import app.ui.util.SimpleTextWatcher;

/**
 * Editor for one entry's ovals. The position of the checked line button is the oval id that the
 * seek bars and color buttons edit. It implements Action so the handler refreshes it on each show.
 */
public class GallaRexLineTool extends FrameLayout implements Action {

    /**
     * Parallel lists: position i holds the id and the button of the i-th RadioButton in
     * linesGroup, and that position is the oval id.
     */
    public final List<Integer> viewIds = new ArrayList<>();
    public final List<RadioButton> viewButtons = new ArrayList<>();

    /**
     * Same layout for colorGroup; the position is the color index stored on an oval.
     */
    public final List<Integer> colorIds = new ArrayList<>();
    public final List<RadioButton> colorButtons = new ArrayList<>();

    public final View panelView;
    public final GallaRexView skillView;
    public final ViewGallaRexLineBinding binding;

    /**
     * Name the entry had when loaded, or null for a new one. An empty value makes saveSkill check
     * for duplicates instead of renaming.
     */
    public String originalName;
    public Runnable goBackListener = null;
    public Runnable deleteListener = null;

    public GallaRexLineTool(@NonNull Context context,GallaRexView gallaRexView) {
        super(context);
        this.skillView = gallaRexView;

        binding = ViewGallaRexLineBinding.inflate(LayoutInflater.from(context), this, true);
        panelView = binding.dragView;

        collectViewButtons();
        collectColorButtons();
        bindListeners();
    }

    /**
     * -1 when no color button is checked.
     */
    private int getColorIndex() {
        int id = binding.colorGroup.getCheckedRadioButtonId();
        return colorIds.indexOf(id);
    }

    /**
     * -1 when no line button is checked.
     */
    private int getViewIndex() {
        int id = binding.linesGroup.getCheckedRadioButtonId();
        Log.e("###", "getViewIndex: " + id);
        return viewIds.indexOf(id);
    }

    /**
     * An out-of-range index falls back to the first color.
     */
    private void setColorIndex(int index) {
        if (index >= 0 && index < colorButtons.size()) colorButtons.get(index).setChecked(true);
        else binding.color1Button.setChecked(true);
    }

    public void loadSkill(RangeData range) {
        //新建
        if (range == null) {
            originalName = null;
            skillView.setName("");

            skillView.clearOvals();
            binding.line1Button.setChecked(true);
            showEmptyState();
            return;
        }

        skillView.setName(range.name);
        if (AppUtils.isEmpty(range.pages)) {
            showEmptyState();
        } else {
            // Each page goes to the oval id in page.index. Ovals with other ids are left as they
            // are.
            for (RangePage page : range.pages) {
                applyOvalAt(page, page.index);
            }
        }
    }

    /**
     * Loads on a worker thread and applies on the main thread. originalName is set first, so a
     * later save renames from it. With nothing stored, the name is kept in the field.
     */
    public void editSkill(String n) {
        originalName = n;
        new Thread(() -> {
            RangeData range = AuxContext.getToolbarView().loadCustom(n);
            AppUtils.runOnMainThread(() -> {
                if (range != null) {
                    loadSkill(range);
                } else {
                    if (n != null) binding.nameEditText.setText(n);
                    showEmptyState();
                }
            });
        }).start();
    }

    /**
     * Clamped at 0, the bottom of the progress/100 scale.
     */
    public final void decreaseProgress(AppCompatSeekBar seekBar) {
        seekBar.setProgress(Math.max(0, seekBar.getProgress() - 1));
    }

    public final void resetView() {
        int index = getViewIndex();
        applyOvalAt(GallaRexOverlay.defaultOval, index);
    }

    public final void applyColor() {
        OvalView ovalView = skillView.getOval(getViewIndex());
        if (ovalView == null) return;
        ovalView.setColorIndex(getColorIndex());
    }

    public final void setOvalHeight(float height) {
        OvalView ovalView = skillView.getOval(getViewIndex());
        if (ovalView == null) return;
        ovalView.setHeight(height);
    }

    public final void setOvalLeftRight(float value) {
        OvalView ovalView = skillView.getOval(getViewIndex());
        if (ovalView == null) return;
        ovalView.setLeftRight(value);
    }

    public final void refreshDetail() {
        int index = getViewIndex();
        OvalView ovalView = skillView.getOval(index);

        // Setting the text fires the name watcher, which writes the same name back.
        binding.nameEditText.setText(skillView.getName());
        if (ovalView == null) showEmptyState();
        else showOvalDetail(ovalView);
    }

    /**
     * Restores the selected line from the template for originalName, or from the default oval when
     * there is none.
     */
    public final void fetchSkill() {
        new Thread(() -> {
            RangeData range = AuxContext.getToolbarView().loadTemplate(originalName);
            AppUtils.runOnMainThread(() -> {
                if (range != null) applySkillAt(range, getViewIndex());
                else applyOvalAt(GallaRexOverlay.defaultOval, getViewIndex());
            });
        }).start();
    }

    public final void saveSkill() {
        String name = skillView.getName();
        // Empty names are rejected on the main thread. The duplicate check, rename and save run on
        // a worker thread.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入英雄名称");
            return;
        }

        new Thread(() -> {
            // Duplicates are rejected only for new entries; renaming an existing entry is not
            // checked.
            if (TextUtils.isEmpty(originalName) && AuxContext.getToolbarView().containsName(name)) {
                ToastUtils.showShort("与已有英雄重名");
                return;
            }

            if (!TextUtils.equals(originalName, name)) {
                AuxContext.getToolbarView().rename(originalName, name);
            }

            AuxContext.getToolbarView().save();
            // Updated so the next save does not rename again.
            originalName = name;
            ToastUtils.showShort("已保存");
        }).start();
    }

    public final void setOvalTopDown(float topDown) {
        OvalView ovalView = skillView.getOval(getViewIndex());
        if (ovalView == null) return;
        ovalView.setTopDown(topDown);
    }

    public final void setOvalWidth(float width) {
        OvalView ovalView = skillView.getOval(getViewIndex());
        if (ovalView == null) return;
        ovalView.setWidth(width);
    }

    @Override
    public void run() {
        refreshDetail();
    }

    public final void applySkillAt(RangeData range, int pageIndex) {
        // Missing pages or an out-of-range index fall back to the default oval at that index.
        if (range.pages == null || pageIndex < 0 || pageIndex >= range.pages.size()) {
            applyOvalAt(GallaRexOverlay.defaultOval, pageIndex);
        } else {
            applyOvalAt(range.pages.get(pageIndex), pageIndex);
        }
    }

    public final void applyOvalAt(RangePage page, int id) {
        // Controls are stored as fraction x 100, so topDown 0.35 becomes progress 35. Changing
        // progress already writes to the selected oval if it exists. The explicit writes below
        // cover a new or unselected oval.
        if (getViewIndex() == id) {
            binding.topSeekBar.setProgress((int) Math.round(page.topDown * 100.0));
            binding.leftSeekBar.setProgress((int) Math.round(page.leftRight * 100.0));
            binding.widthSeekBar.setProgress((int) Math.round(page.width * 100.0));
            binding.heightSeekBar.setProgress((int) Math.round(page.height * 100.0));
            setColorIndex(page.color);
        }

        OvalView ovalView = skillView.getOrCreateOval(id);
        ovalView.setTopDown(page.topDown);
        ovalView.setLeftRight(page.leftRight);
        ovalView.setWidth(page.width);
        ovalView.setHeight(page.height);
        ovalView.setColorIndex(page.color);

        skillView.show();
        refreshDetail();
    }

    public final void showEmptyState() {
        // INVISIBLE keeps layout space, so the panel does not resize when switching.
        binding.setterLayout.setVisibility(INVISIBLE);
        binding.searchLayout.setVisibility(VISIBLE);
    }

    public final void showOvalDetail(@NonNull OvalView ovalView) {
        binding.setterLayout.setVisibility(VISIBLE);
        binding.searchLayout.setVisibility(INVISIBLE);

        binding.widthSeekBar.setProgress((int) Math.round(ovalView.getOvalWidth() * 100.0));
        binding.heightSeekBar.setProgress((int) Math.round(ovalView.getOvalHeight() * 100.0));
        binding.topSeekBar.setProgress((int) Math.round(ovalView.getOvalTopDown() * 100.0));
        binding.leftSeekBar.setProgress((int) Math.round(ovalView.getOvalLeftRight() * 100.0));

        int index = ovalView.getColorIndex();
        // An out-of-range color index leaves the current check unchanged.
        if (index >= 0 && index < colorButtons.size()) colorButtons.get(index).setChecked(true);
    }

    public final void increaseProgress(AppCompatSeekBar seekBar) {
        // Clamped at 100, the top of the progress/100 scale.
        seekBar.setProgress(Math.min(100, seekBar.getProgress() + 1));
    }

    public final void notifyDelete() {
        if (deleteListener != null) deleteListener.run();
    }

    /**
     * Removes only the selected line's oval.
     */
    public void discardCurrent() {
        showEmptyState();
        skillView.removeOval(getViewIndex());
    }

    public final void collectColorButtons() {
        colorIds.clear();
        colorButtons.clear();
        int childCount = binding.colorGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.colorGroup.getChildAt(i);
            // Non-RadioButton children are skipped, so positions count only buttons.
            if (!(view instanceof RadioButton)) continue;
            colorIds.add(view.getId());
            colorButtons.add((RadioButton) view);
        }
    }

    public final void collectViewButtons() {
        viewIds.clear();
        viewButtons.clear();
        int childCount = binding.linesGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.linesGroup.getChildAt(i);
            if (!(view instanceof RadioButton)) continue;
            viewIds.add(view.getId());
            viewButtons.add((RadioButton) view);
        }
    }

    public final void notifyGoBack() {
        if (goBackListener != null) goBackListener.run();
    }

    public final boolean hasOvals() {
        return !skillView.ovalViews.isEmpty();
    }


    public final void bindListeners() {
        // Checked and styled by hand before the group listener is attached, so no refresh fires
        // yet.
        binding.line1Button.setChecked(true);
        binding.line1Button.setBackgroundResource(R.drawable.small_square);
        binding.line1Button.setTextColor(ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.colorBlack));
        binding.color1Button.setChecked(true);
        binding.confirmButton.setOnClickListener(v -> resetView());
        //保存
        binding.saveButton.setOnClickListener(v -> saveSkill());
        //还原
        binding.restoreButton.setOnClickListener(v -> fetchSkill());
        //返回
        binding.backIcon.setOnClickListener(v -> {
            // Back restores stored data on a worker thread, then returns on the main thread.
            new Thread(() -> {
                AuxContext.getToolbarView().restore();
                AppUtils.runOnMainThread(() -> notifyGoBack());
            }).start();
        });
        //删除
        binding.deleteButton.setOnClickListener(v -> {
            // An oval on the selected line asks for confirmation. With no ovals at all it goes
            // back; otherwise it does nothing.
            if (skillView.hasOval(getViewIndex())) notifyDelete();
            else if (!hasOvals()) notifyGoBack();
        });
        binding.nameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                skillView.setName(binding.nameEditText.getText().toString());
            }
        });

        // Highlights the checked line button, then loads that line's oval into the controls.
        binding.linesGroup.setOnCheckedChangeListener((g, id) -> {
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = g.getChildAt(i);
                if (!(v instanceof RadioButton)) continue;
                RadioButton rb = (RadioButton) v;
                if (rb.isChecked()) {
                    rb.setBackgroundResource(R.drawable.small_square);
                    rb.setTextColor(ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.colorBlack));
                } else {
                    rb.setBackgroundResource(0);
                    rb.setTextColor(ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.colorWhite));
                }
            }
            refreshDetail();
        });


        binding.widthSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 to 0..1, e.g. 42 becomes 0.42.
                setOvalWidth(progress / 100f);
            }
        });
        binding.heightSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOvalHeight(progress / 100f);
            }
        });
        binding.topSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOvalTopDown(progress / 100f);
            }
        });
        binding.leftSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOvalLeftRight(progress / 100f);
            }
        });


        // Any color change is written to the selected oval, if there is one.
        binding.colorGroup.setOnCheckedChangeListener((group, checkedId) -> applyColor());

        binding.widthMinusIcon.setOnClickListener(v -> decreaseProgress(binding.widthSeekBar));
        binding.widthAddIcon.setOnClickListener(v -> increaseProgress(binding.widthSeekBar));

        binding.heightMinusIcon.setOnClickListener(v -> decreaseProgress(binding.heightSeekBar));
        binding.heightAddIcon.setOnClickListener(v -> increaseProgress(binding.heightSeekBar));

        binding.upDownMinusIcon.setOnClickListener(v -> decreaseProgress(binding.topSeekBar));
        binding.upDownAddIcon.setOnClickListener(v -> increaseProgress(binding.topSeekBar));

        binding.leftRightMinusIcon.setOnClickListener(v -> decreaseProgress(binding.leftSeekBar));
        binding.leftRightAddIcon.setOnClickListener(v -> increaseProgress(binding.leftSeekBar));

        binding.color1Button.setOnClickListener(v -> binding.color1Button.setChecked(true));
        binding.color2Button.setOnClickListener(v -> binding.color2Button.setChecked(true));
        binding.color3Button.setOnClickListener(v -> binding.color3Button.setChecked(true));
        binding.color4Button.setOnClickListener(v -> binding.color4Button.setChecked(true));
        binding.color5Button.setOnClickListener(v -> binding.color5Button.setChecked(true));
    }

    public void setOnDeleteListener(Runnable listener) {
        deleteListener = listener;
    }

    public void setOnGoBackListener(Runnable listener) {
        goBackListener = listener;
    }

    public void setPage(int skillPage) {
        // An out-of-range page is ignored.
        if (skillPage >= 0 && skillPage < viewButtons.size()) viewButtons.get(skillPage).setChecked(true);
    }
}
