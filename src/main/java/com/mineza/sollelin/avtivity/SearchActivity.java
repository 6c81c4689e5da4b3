/*
 * Runs the game search screen. It loads saved search terms from preferences and shows them as
 * tags. It also wires three entry points, the footer button, the keyboard search action and a tag
 * click, to listener classes that share one history list and this activity's public fields. During
 * setup it requests a secondary search whose games fill the list under the history. It also
 * listens on the default EventBus for string messages about app installs and an accelerating
 * state, so the current results adapter can be redrawn.
 */
package com.mineza.sollelin.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.game.GameListAdapter;
import com.mineza.sollelin.avtivity.self.qa.FeedbackActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.search.SecondarySearch;
import com.mineza.sollelin.databinding.ActivitySearchBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.ui.view.flowlayout.FlowLayout;
import com.mineza.sollelin.viewModel.SearchViewModel;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;
import app.ui.flow.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    /**
     * Public so the listener and handler classes can switch panels and read the search input.
     */
    public ActivitySearchBinding binding;
    public SearchViewModel viewModel;
    /**
     * Preference file that holds the comma-separated history under the searchHistory key.
     */
    public SharedPreferences prefs;
    /**
     * Adapter of the latest search that returned items; each result handler replaces it. It stays
     * null until then, so every refresh checks it first.
     */
    public GameListAdapter adapter;
    /**
     * True while the shared history list is in the newest-first order that setupViews builds. The
     * first successful search reverses the list and sets this to false.
     */
    public boolean reverseHistory = true;
    /**
     * Last accelerating message that was not a stop; a non-empty value means a refresh is due on
     * the next resume.
     */
    public String acceleratingTag = "";

    @Override
    public void register() {
        // register and unregister keep this activity in the shared ActivityStack list.
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregister() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding.setViewModel(viewModel);
        // Paired with the unregister in onDestroy; getEvent receives messages only while
        // registered.
        EventBus.getDefault().register(this);
        // Must be set before setupViews, which reads the history from it.
        prefs = getSharedPreferences("Search", MODE_PRIVATE);
        setupViews();
    }


    @Override
    public void bindListeners() {
        binding.historyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses this activity's own intent, retargeted in place, so its extras reach
                // FeedbackActivity.
                Intent intent = getIntent();
                intent.setClass(SearchActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        binding.historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state. Focus returns when scrolling stops; while the list
                // moves, the input cannot take focus and the keyboard is closed.
                if (newState == 0) {
                    binding.searchInput.setFocusableInTouchMode(true);
                    binding.searchInput.setFocusable(true);
                } else {
                    binding.searchInput.setFocusableInTouchMode(false);
                    binding.searchInput.setFocusable(false);
                    //隐藏键盘
                    //控制软键盘自动弹出与隐藏
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Runs on the main thread, where adapter refreshes have to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String msg) {
        // An "uninstall:" message also contains "install:", so this test matches both kinds. The
        // package name is the text after the first colon. Both branches only redraw the current
        // adapter and differ only in the log line.
        if (msg.contains("install:") || msg.contains("uninstall:")) {
            if (isInstalledApp(SearchActivity.this, msg.substring(msg.indexOf(':') + 1))) {
                Log.d("添加应用", msg);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Log.d("删除应用", msg);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.contains("accelerating:")) {
            // A stop message redraws at once; any other accelerating message is kept for onResume.
            if (msg.contains("stop")) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                acceleratingTag = msg;
            }

        }
    }

    public final void setupViews() {
        // Terms are stored oldest to newest, and the reverse below shows the newest first. The
        // array is copied into an ArrayList because the handlers add and remove entries.
        String history = prefs.getString("searchHistory", null);
        List<String> item = new ArrayList<>();
        if (history != null) {
            String[] strs = history.split(",");
            item = new ArrayList<String>(Arrays.asList(strs));
            Collections.reverse(item);
        }
        final LayoutInflater inflater = LayoutInflater.from(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.resultList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.historyList.setLayoutManager(linearLayoutManager1);
        // With no saved history, the history controls are hidden.
        if (item.size() == 0) {
            binding.searchButton.setVisibility(View.GONE);
            binding.historyScroll.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);
        }


        binding.clearIcon.setOnClickListener((View v) -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(SearchActivity.this);
            confirmDialog.setTitle("是否删除记录");
            confirmDialog.setMessage("搜索记录删除后无法回复，是否删除？");
            confirmDialog.setDividerVisible(true);
            confirmDialog.show();
            // ClearHistoryDialogListener handles the dialog's buttons.
            confirmDialog.setListener(new ClearHistoryDialogListener(SearchActivity.this, confirmDialog));

        });

        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These listeners and the tag adapter below all hold the same item list, so an edit made
        // by one result handler is seen by the others.
        binding.footerText.setOnClickListener(new SearchButtonListener(this, item));
        binding.searchInput.setOnEditorActionListener(new EditorSearchListener(this, item));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes every space. Setting the new text calls this method again, but the text
                // then has no space, so the test fails and it stops. The cursor goes to where the
                // change started: typing a space after "ab" gives "ab " with i = 2, which becomes
                // "ab" with the cursor at 2.
                if (charSequence.toString().contains(" ")) {
                    String[] split = charSequence.toString().split(" ");
                    String str = "";
                    for (int j = 0; j < split.length; j++) {
                        str += split[j];
                    }
                    binding.searchInput.setText(str);
                    binding.searchInput.setSelection(i);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.tagFlowLayout.setAdapter(new TagAdapter<String>(item) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_flow_layout, binding.tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        binding.tagFlowLayout.setOnTagClickListener(new TagSearchListener(this, item));
        // A reply sets only the status text and the historyList games; the failure callbacks do
        // nothing, so both stay as laid out.
        new HttpRequest<>(this, UrlName.MobileApiSecondarySearch, new HttpRequestResultHandler<SecondarySearch>() {
            @Override
            public void onSuccess(String msg, SecondarySearch result) {
                binding.statusText.setText(result.getTitle());
                if (result.getItems() != null && result.getItems().size() > 0) {
                    binding.historyList.setAdapter(new GameListAdapter(SearchActivity.this, result.getItems()));
                }
            }

            @Override
            public void onHttpError(int code, String msg) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFail(int code, String msg, String result) {

            }

            @Override
            public void onError(Throwable ex) {

            }
        }, SecondarySearch.class, true, true).execute();
    }

    /**
     * Counts only packages that have a launcher activity, and rebuilds the package list on each
     * call.
     */
    public final boolean isInstalledApp(Context context, String packagename) {
        //获取手机里所有应用信息
        PackageManager pm = context.getPackageManager();
        //定义一个集合存储所有应用包名
        List<String> apps = new ArrayList<>();
        //通过查询，获得所有ResolveInfo对象
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        //获得所有启动Activity的信息
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        //循环遍历ResolveInfo对象获取包名放到集合中
        for (int i = 0, count = resolveInfoList.size(); i < count; i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            apps.add(packageName);
        }
        //判断包名集合中是否存在指定包名
        return apps.contains(packagename);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // acceleratingTag is cleared only when an adapter exists, so the refresh stays pending
        // until a search has returned items.
        if (!TextUtils.isEmpty(acceleratingTag)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                acceleratingTag = "";
            }
        }
    }
}
