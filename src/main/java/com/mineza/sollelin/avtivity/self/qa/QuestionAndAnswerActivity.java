/*
 * Fetches the whole question list in one request and shows it in a ListView, where tapping an item
 * opens the item's answer URL in WebViewActivity. The request asks for page 1 with size 10000 so
 * every entry comes back at once. The feedback button passes the current intent on to
 * FeedbackActivity and finishes this screen, and FeedbackSuccessActivity opens this screen again
 * afterwards. The network request starts in initData, and the click listeners on the back,
 * feedback and close views are attached in initListeners.
 */
package com.mineza.sollelin.avtivity.self.qa;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.my.PageBean;
import com.mineza.sollelin.databinding.LayoutQuestionAndAnswerBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.QuestionAndAnswerViewModel;

import com.mineza.sollelin.utils.ContactUtil;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAndAnswerActivity extends BaseActivity {

    public LayoutQuestionAndAnswerBinding binding;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutQuestionAndAnswerBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        QuestionAndAnswerViewModel viewModel = new ViewModelProvider(this).get(QuestionAndAnswerViewModel.class);
        binding.setViewModel(viewModel);

        HttpRequest<PageBean> httpRequest = new HttpRequest<>(this, UrlName.MobileApiToolsQaList, new HttpRequestResultHandler<PageBean>() {

            @Override
            public void onSuccess(String message, PageBean data) {

                // Starts as an empty list, so when data is null the size check and the adapter
                // still get a list and the ListView stays empty.
                List<Map<String, String>> items = new ArrayList<>();
                if (data != null) {
                    items = data.getList();
                }

                // Above ten items, the button is fixed at its current measured size with weight
                // 0.1 and 20-pixel margins, and the list gets weight 1. The list then takes up the
                // remaining height while the button stays on screen.
                if (items.size() > 10) {
                    LinearLayout.LayoutParams llpList = new LinearLayout.LayoutParams(binding.btnFeedback.getWidth(), binding.btnFeedback.getHeight());
                    llpList.topMargin = 20;
                    llpList.bottomMargin = 20;
                    llpList.gravity = Gravity.CENTER_HORIZONTAL;
                    llpList.weight = 0.1f;
                    binding.btnFeedback.setLayoutParams(llpList);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.weight = 1f;
                    binding.lvQuestions.setLayoutParams(lp);
                }

                // A separate effectively final variable is needed because items is reassigned
                // above and the anonymous listener cannot capture it.
                List<Map<String, String>> finalItem = items;
                binding.lvQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list given to the adapter. The item's answer
                        // value is passed as the url extra on the reused incoming intent, so that
                        // intent's other extras go along too.
                        Map<String, String> m = finalItem.get(position);
                        Intent i = getIntent();
                        i.putExtra("url", m.get("answer"));
                        i.setClass(QuestionAndAnswerActivity.this, WebViewActivity.class);
                        startActivity(i);
                    }
                });
                QaListAdapter adapter = new QaListAdapter(getApplicationContext(), R.layout.layout_question_and_answere_list_item, items);
                binding.lvQuestions.setAdapter(adapter);
            }

            // The failure callbacks do nothing, so on any error the list simply stays empty.
            @Override
            public void onHttpError(int code, String message) {

            }

            @Override
            public void onFail(int code, String message, String method) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable e) {

            }

        }, PageBean.class, true);


        // Page size 10000 makes the single request return the full list, which the item-click
        // handler indexes directly.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 10000);
        httpRequest.addParams(params);

        httpRequest.execute();


    }

    @Override
    public void initListeners() {


        binding.helpImageView.setOnClickListener(view -> {
            finish();
        });

        binding.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the start means this list is not on the back stack. The feedback
                // flow reopens it from the success screen.
                Intent i = getIntent();
                i.setClass(getApplicationContext(), FeedbackActivity.class);
                startActivity(i);
                QuestionAndAnswerActivity.this.finish();
            }
        });


        binding.closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("###", "QuestionAndAnswerActivity  joinOrganization ");
                ContactUtil.joinOrganization(QuestionAndAnswerActivity.this);
            }
        });


    }

    @Override
    public void onPrepareByAll() {

    }

    @Override
    public void onRelease() {

    }
}
