/*
 * Shows a game search screen with three parts: the stored search history as tags, a recommended
 * game list from the server, and a results list for typed queries. Keyboard search, the footer
 * button and tag taps all lead to doSearch. doSearch calls the search API, picks a page state,
 * rewrites the comma-joined history in preferences and sends the result game ids to
 * SearchViewModel. The view model turns the ids into game states, and one observer submits them to
 * whichever GameListAdapter the adapter field holds at that moment.
 */
package com.mineza.sollelin.ui.activity.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.data.search.SecondarySearch;
import com.mineza.sollelin.databinding.ActivitySearchBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;
import com.mineza.sollelin.ui.adapter.GameListAdapter;
import com.mineza.sollelin.ui.view.flowlayout.FlowLayout;
import com.mineza.sollelin.ui.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.search.dialog.SearchClearListener;
import app.search.dialog.SearchDismissListener;
import app.ui.dialog2.ConfirmDialog;
import app.ui.flow.TagAdapter;
import app.logging.Logger;
import app.util.GameUtils;
import app.util.LoadingDialog;
import app.net.ApiCallback;
import app.net.api.GameApi;
import app.data.AppPref;
import com.gyf.immersionbar.ImmersionBar;
import retrofit2.Call;

public class SearchActivity extends BaseActivity {

    /**
     * Starts as the adapter on historyList for recommended games. Each successful search replaces
     * it with a new adapter on resultList, and the gameStates observer reads this field at each
     * emission, so later states go to the newest adapter.
     */
    public GameListAdapter adapter;
    /**
     * Newest-first right after loading, then oldest-first (the stored order) once a search has
     * reversed it in place.
     */
    public List<String> searchHistory;
    public ActivitySearchBinding binding;
    public SearchViewModel viewModel;
    /**
     * True while searchHistory is still in newest-first display order; it tells doSearch which end
     * holds the oldest entry and that one in-place reversal is due before appending.
     */
    public boolean reverseHistory = true;



    public static void launch(Context ctx) {
        Intent it = new Intent(ctx, SearchActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK because there is no current task to join.
        if (!(ctx instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(it);
    }

    public void initViewModel() {
        // The view model must exist before initViews runs, because its recommendation callback
        // calls viewModel.updateGameIds.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        initViews();
        viewModel.gameStates.observe(this, list -> adapter.submitList(list));
    }


    public void bindListeners() {
        binding.clearIcon.setOnClickListener(view -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("是否删除记录");
            confirmDialog.setBody("搜索记录删除后无法恢复，是否删除？");
            confirmDialog.setButtonsVisible(true);
            confirmDialog.show();
            confirmDialog.setListener(new SearchClearListener(this, confirmDialog));
        });

        binding.iconImage.setOnClickListener(view -> finish());

        binding.historyHeader.setOnClickListener(view -> {
            // Reuses this activity's own intent, so any extras it was started with are passed on
            // to FeedbackActivity.
            Intent it = getIntent();
            it.setClass(this, FeedbackActivity.class);
            startActivity(it);
        });

        binding.footerText.setOnClickListener(view -> {
            // Empty input only shows a notice. Otherwise state 2 hides every panel until the
            // callback in doSearch picks state 3 or 4.
            if (TextUtils.isEmpty(binding.searchInput.getText().toString())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setBody("请输入搜索内容");
                confirmDialog.setButtonsVisible(false);
                confirmDialog.show();
                confirmDialog.setListener(new SearchDismissListener(this, confirmDialog));
            } else {
                setPageState(2);
                doSearch();
            }
        });

        binding.historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list moves, the input cannot take focus and the keyboard is hidden, so
                // scrolling does not bring the keyboard back; focusability returns once scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.searchInput.setFocusableInTouchMode(true);
                    binding.searchInput.setFocusable(true);
                } else {
                    binding.searchInput.setFocusableInTouchMode(false);
                    binding.searchInput.setFocusable(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
                }
            }
        });
    }

    public final void initViews() {

        // State 1 shows mainContent and hides both result views.
        setPageState(1);
        GameUtils.disableChangeAnimations(binding.historyList);
        String history = AppPref.searchHistory.get();
        List<String> items = new ArrayList<>();
        // Stored history is comma-joined oldest first, so "a,b,c" loads as [c, b, a] with the
        // newest first. The copy into an ArrayList is needed because Arrays.asList is fixed-size
        // and doSearch later removes and adds entries.
        if (!TextUtils.isEmpty(history)) {
            items = Arrays.asList(history.split(","));
            items = new ArrayList<>(items);
            Collections.reverse(items);
        }
        searchHistory = items;

        // items is reassigned above and so cannot be captured by the anonymous adapter; this final
        // alias points to the same list object as searchHistory.
        final List<String> items_ = items;

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.resultList.setLayoutManager(llm);
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.historyList.setLayoutManager(llm2);
        // With no stored history, the history controls are hidden entirely.
        if (searchHistory.size() == 0) {
            binding.searchButton.setVisibility(View.GONE);
            binding.historyScroll.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);
        }
        // 键盘上方的搜索事件
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same empty-input check as the footer button. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(binding.searchInput.getText().toString())) {

                        ConfirmDialog confirmDialog = new ConfirmDialog(SearchActivity.this);
                        confirmDialog.setTitle("温馨提示");
                        confirmDialog.setBody("请输入搜索内容");
                        confirmDialog.setButtonsVisible(false);
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(View view) {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onCancel(View view) {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {
                        setPageState(2);
                        doSearch();
                    }
                }
                return false;
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space, so "ab c" becomes "abc". setText fires this watcher again,
                // but the new text has no spaces, so it stops after one extra pass; the cursor
                // goes back to start, where the edit began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    binding.searchInput.setText(str1);
                    binding.searchInput.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 初始化历史记录内容
        TagAdapter adapter = new TagAdapter<String>(items_) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own TextView from the keyword layout without attaching it
                // to the parent, which the flow layout does itself.
                TextView tv = (TextView) inflater.inflate(R.layout.item_top_keyword_flow, binding.tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

        };

        binding.tagFlowLayout.setAdapter(adapter);


        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes searchHistory, the list the tag adapter was built from, and the
                // cursor is placed at the end of the filled-in text.
                binding.searchInput.setText(searchHistory.get(position));
                binding.searchInput.setSelection(searchHistory.get(position).length());
                setPageState(2);
                doSearch();
                return true;
            }
        });

        // Fetches the recommendation block: its title goes to statusText and its game ids go to
        // the view model, which shows them through the adapter currently on historyList.
        GameApi.gameSearchApi.getSecondarySearch().enqueue(new ApiCallback<SecondarySearch>(false) {
            @Override
            public void onServerError(Call<HttpResponse<SecondarySearch>> call, int code, String msg) {
                super.onServerError(call, code, msg);
            }

            @Override
            public void onSuccess(Call<HttpResponse<SecondarySearch>> call, @NonNull SecondarySearch response) {
                binding.statusText.setText(response.getTitle());
                if (response.getItems() != null && response.getItems().size() > 0) {
                    List<ItemsBean> items = response.getItems();
                    if (items != null && items.size() > 0) {
                        // blockingGet returns at once here because the source is an in-memory
                        // list; items with ids 5 and 8 give [5, 8].
                        List<Integer> ids = Observable.fromIterable(items)
                                .map(ItemsBean::getId)
                                .collectInto(new ArrayList<Integer>(), ArrayList::add)
                                .blockingGet();
                        viewModel.updateGameIds(ids);
                    }

                }

            }
        });

    }

    //1：初始，2：等待返回，3：接口正常返回，4：搜索为空
    public final void setPageState(int netState) {
        // Each state shows at most one panel: 1 shows mainContent, 3 shows resultList and 4 shows
        // resultLayout. State 2 matches none of them, so all three stay hidden while a request
        // runs.
        binding.resultLayout.setVisibility(netState == 4 ? View.VISIBLE : View.GONE);
        binding.resultList.setVisibility(netState == 3 ? View.VISIBLE : View.GONE);
        binding.mainContent.setVisibility(netState == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 执行搜索
     */
    public final void doSearch() {
        // Every callback path below dismisses this dialog, whether the request fails, returns
        // empty or succeeds.
        Dialog dialog = LoadingDialog.showLoading(this, "加载中");

        // Always asks for page 1 with the current input text.
        GameApi.gameSearchApi.searchGames(1, binding.searchInput.getText().toString())
                .enqueue(new ApiCallback<GameFindList>(false) {
                    @Override
                    public void onServerError(Call<HttpResponse<GameFindList>> call, int code, String msg) {
                        super.onServerError(call, code, msg);
                        LoadingDialog.dismissDialog(dialog);
                    }

                    @Override
                    public void onNetworkError(Call<HttpResponse<GameFindList>> call, String error) {
                        super.onNetworkError(call, error);
                        LoadingDialog.dismissDialog(dialog);
                    }

                    @Override
                    public void onBadRequest(Call<HttpResponse<GameFindList>> call, int code, String msg) {
                        super.onBadRequest(call, code, msg);
                        LoadingDialog.dismissDialog(dialog);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        LoadingDialog.dismissDialog(dialog);
                    }

                    @Override
                    public void onSuccess(Call<HttpResponse<GameFindList>> call, @NonNull GameFindList response) {
                        LoadingDialog.dismissDialog(dialog);
                        // Only a non-empty result updates history; an empty one switches to the
                        // empty state and leaves history unchanged.
                        if (response.getList().size() == 0) {
                            setPageState(4);
                        } else {
                            setPageState(3);
                            StringBuilder sb = new StringBuilder();

                            // Drops an earlier copy of the query so that it moves to the newest
                            // position instead of appearing twice.
                            for (int i = 0; i < searchHistory.size(); i++) {
                                if (searchHistory.get(i).equals(binding.searchInput.getText().toString())) {
                                    searchHistory.remove(i);
                                }
                            }

                            // A list of ten or more loses its oldest entry here, so ten stored
                            // entries stay at ten after the append.
                            if (searchHistory.size() > 9) {
                                // Which end is oldest depends on order. Before the first reversal
                                // the list is newest-first, so the last index goes; afterwards it
                                // is oldest-first, so index 0 goes.
                                searchHistory.remove(reverseHistory ? searchHistory.size() - 1 : 0);
                            }

                            // Reversed once per activity so the list matches the stored
                            // oldest-first order; later searches append to it directly.
                            if (reverseHistory) {
                                Collections.reverse(searchHistory);
                                reverseHistory = false;
                            }

                            // Appending puts the query at the newest end; with [a, b] and query c,
                            // the saved string becomes "a,b,c".
                            searchHistory.add(binding.searchInput.getText().toString());

                            for (int i = 0; i < searchHistory.size(); i++) {
                                sb.append(searchHistory.get(i));
                                if (i != searchHistory.size() - 1) {
                                    sb.append(",");
                                }

                            }
                            AppPref.searchHistory.save(sb.toString());


                        }
                        // A new adapter replaces the field, and the gameStates observer submits to
                        // the field, so these results land on resultList rather than historyList.
                        adapter = new GameListAdapter(SearchActivity.this, false);

                        binding.resultList.setAdapter(adapter);
                        List<ItemsBean> recommend = response.getList();
                        if (recommend != null && recommend.size() > 0) {
                            List<Integer> ids = Observable.fromIterable(recommend)
                                    .map(ItemsBean::getId)
                                    .collectInto(new ArrayList<Integer>(), ArrayList::add)
                                    .blockingGet();
                            viewModel.updateGameIds(ids);
                        }


                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar header = ImmersionBar.with(this);
        header.statusBarView(binding.overlay);
        header.init();

        GameUtils.disableChangeAnimations(binding.historyList);
        GameUtils.disableChangeAnimations(binding.resultList);
        // This first adapter goes on historyList and shows the recommended games until a search
        // replaces the field.
        adapter = new GameListAdapter(SearchActivity.this, false);
        binding.historyList.setAdapter(adapter);
        initViewModel();
        bindListeners();
        Logger.error("SearchActivity onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                // The install-permission state is read only on versions newer than Q, that is API
                // 30 and up, and it is logged only when granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        Logger.error("SearchActivity  haveInstallPermission:  " + b);
                    }
                }
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.error("SearchActivity onRestoreInstanceState");
        // By this point super has restored the input field's saved text, so a non-empty query is
        // searched again when the restart flag in preferences is set.
        if (AppPref.isRestartApp.get() && !TextUtils.isEmpty(binding.searchInput.getText().toString())) {
            doSearch();
        }
    }
}
