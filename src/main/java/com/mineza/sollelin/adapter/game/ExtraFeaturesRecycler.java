/*
 * Shows a game's extra features as text-only buttons and acts on a tap on a button's name
 * according to its button type. Type 2 opens the URL in WebViewActivity, 3 hands it to an external
 * ACTION_VIEW handler or shows a toast when none exists, 4 passes it to ContactUtil.openLink, and
 * any other type takes no action. Every tap then calls reportBuriedPoint, which sends an encrypted
 * tracking event only when the config entry with id 15 in AppPref.buriedConfigList is switched on.
 * The constructor's id and name identify the source in each event.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.BuriedPoint.ExtraDetailsBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.utils.ContactUtil;
import app.util.GsonHelper;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class ExtraFeaturesRecycler extends RecyclerView.Adapter<ExtraFeaturesRecycler.ViewHolder> {

    public Context context;
    public List<AllGame.GameExtraContentBean> contents;
    /**
     * Set from the constructor's name argument, while sourceId takes its id argument; both go into
     * each ExtraDetailsBean sent on a tap.
     */
    public String source;
    public int sourceId;

    public ExtraFeaturesRecycler(Context context, List<AllGame.GameExtraContentBean> contents,int id,String name) {
        this.context = context;
        this.source=name;
        this.contents=contents;
        this.sourceId=id;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        AllGame.GameExtraContentBean bean = contents.get(i);
        // Only the name is shown; each button's type and URL are read again from contents at click
        // time.
        viewHolder.getNameText().setText(bean.getButtonName());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.extra_features_item, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.getNameText().setOnClickListener(view1 -> {

            // Taps are ignored while the holder has no adapter position, so contents is never read
            // at index -1.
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
                    // resolveActivity returns null when no installed app can open the URL, and
                    // that check avoids ActivityNotFoundException from startActivity.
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
                    // The tap is reported even when no browser was found and only the toast
                    // appeared.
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
        // Starts off, so an empty config list or one without id 15 sends nothing.
        Boolean switchValue = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            // The first entry with id 15 decides the switch and the loop stops there.
            if (AppPref.buriedConfigList.get().get(i).getId() == 15) {
                switchValue = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }

        if (switchValue) {
            // The event carries the source id, the source name and the name of the tapped button.
            ExtraDetailsBean bean=new ExtraDetailsBean(sourceId,source,contents.get(position).getButtonName());

            // Fire-and-forget: all five result callbacks are empty, so neither success nor failure
            // changes the UI.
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
            // The serverID matches the config id 15 that enabled this report.
            request.addParam("serverID", "15");
            // JSON from GsonHelper is passed with the device id to CryptoUtils.aesEncryptEcb, and
            // the output is sent as the data parameter.
            request.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(bean), ApiHeaders.getDeviceId()));
            request.execute();
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, though binding and clicks still index contents
        // directly.
        return contents != null ? contents.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.features_name);
        }

        public TextView getNameText(){
            return nameText;
        }
    }


}
