/*
 * Shows a game detail page's extra-function buttons, each with an icon loaded through Glide and a
 * name. A tap on the icon acts on the button type: 2 opens the URL in WebViewActivity, 3 sends it
 * to an external ACTION_VIEW handler or shows a toast if none exists, 4 passes it to
 * ContactUtil.openLink, and any other type takes no action. Every tap then calls
 * reportBuriedPoint, which sends a tracking event only when the config entry with id 15 in
 * AppPref.buriedConfigList is switched on. The id and name given to the constructor go with every
 * event to tie it to its source.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.data.BuriedPoint.ExtraDetailsBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.bumptech.glide.Glide;
import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.utils.ContactUtil;
import app.util.GsonHelper;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class ExtraDetailsFunctionRecycler extends RecyclerView.Adapter<ExtraDetailsFunctionRecycler.ViewHolder> {

    public Context context;
    public List<GameDetailsBean.GameExtraContentBean> contents;
    /**
     * Comes from the constructor's name argument, while sourceId comes from its id argument; both
     * go into each ExtraDetailsBean.
     */
    public String source;
    public int sourceId;

    public ExtraDetailsFunctionRecycler(Context context,List<GameDetailsBean.GameExtraContentBean> contents,int id,String name) {
        this.context = context;
        this.contents = contents;
        this.source=name;
        this.sourceId=id;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The placeholder image shows until the icon URL loads and stays if loading fails.
        Glide.with(context).load(contents.get(i).getButtonIcon()).placeholder(R.mipmap.default_function_img).into(viewHolder.icon);

        viewHolder.name.setText(contents.get(i).getButtonName());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.extra_details_function_item, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.icon.setOnClickListener(view1 -> {
            // The tap is ignored while the holder has no adapter position, which avoids reading
            // contents at index -1.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int code=contents.get(viewHolder.getAdapterPosition()).getButtonType();
            switch (code){
                //跳转webview界面
                case 2:
                    Intent intent=new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",contents.get(viewHolder.getAdapterPosition()).getUrl());
                    context.startActivity(intent);
                    reportBuriedPoint(viewHolder.getAdapterPosition());
                    break;
                //打开浏览器
                case 3:
                    // resolveActivity returns null when no installed app handles the URL, and that
                    // check avoids ActivityNotFoundException from startActivity.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(contents.get(viewHolder.getAdapterPosition()).getUrl()));
                    //验证是否存在能处理该Intent的Activity
                    if (intent2.resolveActivity(context.getPackageManager()) != null) {
                        //这里确认可以处理，可以安全地启动Activity
                        intent2.resolveActivity(context.getPackageManager());
                        context.startActivity(intent2);
                    }else{
                        Toast.makeText(context,"链接错误或无浏览器",Toast.LENGTH_LONG).show();

                    }
                    // The report is sent whether or not a browser was found.
                    reportBuriedPoint(viewHolder.getAdapterPosition());
                    break;
                case 4:
                    ContactUtil.openLink(context,contents.get(viewHolder.getAdapterPosition()).getUrl());
                    reportBuriedPoint(viewHolder.getAdapterPosition());
                    break;
                default:
                    // Types other than 2, 3 and 4 only report the tap.
                    reportBuriedPoint(viewHolder.getAdapterPosition());
                    break;
            }
        });

        return viewHolder;
    }

    public final void reportBuriedPoint(int position) {
        // Starts off, so when no config entry has id 15 no event is sent.
        Boolean switchValue = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            // Only the first entry with id 15 decides the switch; the loop stops there.
            if (AppPref.buriedConfigList.get().get(i).getId() == 15) {
                switchValue = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }

        // An event is sent only when the switch is on.
        if (switchValue) {
            // The event records the source id, the source name and the tapped button's name.
            ExtraDetailsBean bean=new ExtraDetailsBean(sourceId,source,contents.get(position).getButtonName());

            // Fire-and-forget: every result callback is empty, so a failed report is silently
            // dropped.
            HttpRequest<BuriedPointBean> request=new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String msg, BuriedPointBean result) {
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFail(int errCode, String errMessage, String errData) {

                }

                @Override
                public void onHttpError(int httpErrCode, String errMessage) {

                }

                @Override
                public void onNull() {

                }
            },BuriedPointBean.class,true);
            // The serverID sent matches the config entry id 15 that enabled the report.
            request.addParam("serverID", "15");
            // The bean is serialised to JSON with GsonHelper and passed with the device id to
            // CryptoUtils.aesEncryptEcb; the output is sent as the data parameter.
            request.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(bean), ApiHeaders.getDeviceId()));
            request.execute();
        }
    }

    @Override
    public int getItemCount() {
        // contents must be non-null; there is no null guard here.
        return contents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.function_image);
            name = itemView.findViewById(R.id.function_name);

        }
    }

}
