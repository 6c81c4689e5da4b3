/*
 * Builds decorated variants of a typed nickname and lets the user pick one to copy. generate
 * shuffles a copy of DECORATIONS and writes one prefix/suffix pair around the name into each of
 * the six nameViews, clearing any selection. A tap on a view marks only that view selected and
 * stores its text in selectedName. The save button copies selectedName, or asks for a pick first.
 */
package com.mineza.sollelin.ui.activity.assist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.mineza.sollelin.databinding.ActivityRenameGeneratorBinding;
import com.mineza.sollelin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.ToastUtils2;

/**
 * Game nickname generator: the entered name is framed with decorative symbols, six at a time;
 * a tapped name is selected and save copies it to the clipboard.
 */
public class RenameGeneratorActivity extends BaseActivity {

    /**
     * Each pair is prefix then suffix; an empty suffix leaves the name open on the right.
     * generate's loop indexes this table once per name view, so it must hold at least six pairs;
     * it holds fourteen.
     */
    public static final String[][] DECORATIONS = {
            {"꧁", "꧂"}, {"『", "』"}, {"☆", "☆"}, {"ღ", "ღ"}, {"╰", "╯"}, {"丶", ""}, {"✿", "✿"},
            {"°", "°"}, {"☾", "☽"}, {"⚡", "⚡"}, {"♔", ""}, {"❀", "❀"}, {"〆", ""}, {"丨", "丨"}
    };

    public ActivityRenameGeneratorBinding binding;
    /**
     * generate fills these views in the order they are added here.
     */
    public final List<TextView> nameViews = new ArrayList<>();
    public String selectedName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenameGeneratorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // each generated-name frame is a TextView
        nameViews.add(binding.Frame.getRoot());
        nameViews.add(binding.Frame1.getRoot());
        nameViews.add(binding.Frame2.getRoot());
        nameViews.add(binding.Frame3.getRoot());
        nameViews.add(binding.Frame4.getRoot());
        nameViews.add(binding.Frame5.getRoot());
        // Each listener deselects every other view by comparing it with the clicked one, so at
        // most one frame is selected at a time.
        for (TextView view : nameViews) {
            view.setOnClickListener(v -> {
                for (TextView other : nameViews) other.setSelected(other == v);
                selectedName = view.getText().toString();
            });
        }
        binding.iconImage.setOnClickListener(v -> finish());
        binding.generateButton.setOnClickListener(v -> generate());
        binding.regenerateButton.setOnClickListener(v -> generate());
        binding.saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(selectedName)) {
                ToastUtils2.showToast("请先选择一个名字");
                return;
            }
            ClipboardUtils.copyText(selectedName);
            ToastUtils2.showToast("已复制到剪贴板");
        });
    }

    public final void generate() {
        // Trimming makes whitespace-only input count as empty.
        String name = binding.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils2.showToast("请输入名字");
            return;
        }
        // The shuffle runs on a new ArrayList. Shuffling the list from Arrays.asList directly
        // would reorder the static DECORATIONS array itself, because that list is backed by the
        // array.
        List<String[]> decorations = new ArrayList<>(Arrays.asList(DECORATIONS));
        Collections.shuffle(decorations);
        for (int i = 0; i < nameViews.size(); i++) {
            // For example, name "Ann" with the pair {"『", "』"} gives 『Ann』, and with {"丶", ""}
            // gives 丶Ann.
            nameViews.get(i).setText(decorations.get(i)[0] + name + decorations.get(i)[1]);
            nameViews.get(i).setSelected(false);
        }
        // After regeneration the old selected text no longer matches any view, so save needs a new
        // pick.
        selectedName = null;
    }
}
