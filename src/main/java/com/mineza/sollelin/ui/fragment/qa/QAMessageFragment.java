/*
 * Shows a vertical list of help messages for one category, chosen by the "position" argument that
 * newInstance stores. Once the view exists, onViewCreated calls initList, which reads that
 * position, sets a vertical layout manager and requests the messages with type position + 1. When
 * a reply arrives, loadMessages builds a new adapter and attaches it to the list. The onDataReady
 * hook then runs right after initList.
 */
package com.mineza.sollelin.ui.fragment.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.QAMessageBean;
import com.mineza.sollelin.databinding.FragmentQAMessageBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.adapter.QAMessageAdapter;

import app.net.ApiCallback;
import app.net.api.ToolsApi;
import retrofit2.Call;

public class QAMessageFragment extends BaseFragment {
    public FragmentQAMessageBinding binding;
    public int position = -1;
    public QAMessageAdapter adapter;


    public QAMessageFragment() {
    }

    /**
     * The position goes into the arguments so that initList can read it back. A fragment built
     * with the empty constructor has no arguments, so it never sets a layout manager or loads
     * anything.
     */
    public static QAMessageFragment newInstance(int position) {
        QAMessageFragment fragment = new QAMessageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    // 接口请求函数
    public final void loadMessages(int messageType) {
        // Types 1 and 2 are swapped and every other value passes through unchanged. For example,
        // position 0 gives type 1, which is sent as 2; position 1 gives 2, which is sent as 1; and
        // 3 stays 3.
        messageType = messageType == 1 ? 2 : messageType == 2 ? 1 : messageType;
        ToolsApi.service.getHelpModelList(1, 10000, messageType)
                .enqueue(new ApiCallback<QAMessageBean>() {
                    @Override
                    public void onSuccess(Call<HttpResponse<QAMessageBean>> call, @NonNull QAMessageBean data) {
                        if (data != null) {
                            // Every successful reply replaces the whole adapter, so the list shows
                            // only the latest response.
                            adapter = new QAMessageAdapter(getActivity(), data.getList());
                            binding.recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    // 初始化列表
    public void initList() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            // The position is zero-based, so adding 1 turns position 0 into message type 1 before
            // the swap in loadMessages.
            loadMessages(position + 1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQAMessageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView, which runs before onViewCreated, so initList can safely
        // reach binding.recyclerView here.
        initList();
        onDataReady();
    }

    /**
     * <b>注意：</b>onViewCreated完成后触发
     */
    public void onDataReady() {
    }

}
