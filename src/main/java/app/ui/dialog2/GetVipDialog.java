/*
 * Shows a full-screen dialog that tracks progress toward a free VIP reward, fetched from the
 * server and drawn through VIPAdapter in a RecyclerView. onCreate loads progress once and
 * subscribes to network-state and self-info LiveData, and each update reloads it. onStop drops
 * both observers and onStart restores them. Each successful load writes the current count and
 * title, feeds the adapter, and asks AppPref to refresh self info and integral. The close view
 * runs an optional callback and dismisses, and the watch button forwards to the action listener.
 */
package app.ui.dialog2;

import retrofit2.Call;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.mineza.sollelin.R;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.VipProcessBean;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.databinding.GetVipItemBinding;
import com.mineza.sollelin.ui.adapter.VIPAdapter;

import app.data.AppPref;
import app.net.ApiCallback;
import app.net.api.AdApi;
import app.util.GameUtils;
import app.util.IntervalTimer;
import app.logging.Logger;

public class GetVipDialog extends Dialog implements View.OnClickListener {

  public Context context;
  public GetVipItemBinding binding;
  public OnDismissListener dismissListener;
  public OnVipActionListener vipActionListener;
  public boolean rewardClaimable;
  public final VIPAdapter adapter = new VIPAdapter();
  /**
   * Interval of one second that gates the watch button; see onClick.
   */
  public final IntervalTimer clickGuard = new IntervalTimer(1000L);
  /**
   * Counts consecutive failed progress loads. Every in-flight callback shares it, so overlapping
   * loads started by onCreate and by both observers all add to the same count.
   */
  public int watchCount = 0;
  private Observer<Boolean> networkObserver;
  private Observer<SelfInfo> selfInfoObserver;

  public GetVipDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * A failed load retries immediately with no delay. A run of failures therefore makes at most
   * three requests before the dialog closes.
   */
  public final void loadVipProgress() {
    AdApi.instance.getFreeVipConfig().enqueue(new ApiCallback<VipProcessBean>() {
      @Override public void onFailure(Call<HttpResponse<VipProcessBean>> call, int code,
          String msg) {
        super.onFailure(call, code, msg);
        // Failures are counted. The third failure in a row dismisses the dialog and resets the
        // count. A success also resets it.
        watchCount++;
        if (watchCount<3){
          loadVipProgress();
        }else {
          GetVipDialog.this.dismiss();
          watchCount=0;
        }
      }

      @Override public void onSuccess(Call<HttpResponse<VipProcessBean>> call,
          @NonNull VipProcessBean processBean) {
        // The callback writes to binding, which is assigned only in onCreate, so a load must not
        // be started before the dialog is created.
        watchCount = 0;
        binding.subtitleView.setText(String.valueOf(processBean.current));
        // processBean.config is read by both the title and the adapter call, so a successful
        // response needs a non-null config.
        binding.titleView.setText(processBean.config.title);
        adapter.updateProgress(processBean.current,
            processBean.config.limit,
            processBean.config.rewardNodes);
        AppPref.refreshSelfInfo("查询用户观看广告数量返回值");
        AppPref.refreshIntegral("查询用户观看广告数量返回值");
      }
    });
  }

  public final void observeData(){
    // Both observers are tied to the context's lifecycle and are removed when the dialog stops. If a value is already
    // set, LiveData delivers it right away, so the progress may load again right after onCreate's
    // own call.
    NetWorkStateBroadcastReceiver.networkState.observe((LifecycleOwner) context, networkObserver = new Observer<Boolean>() {
      @Override public void onChanged(Boolean s) {
        Logger.error("GetVipDialog networkState 回调 ");
        loadVipProgress();
      }
    });

    AppPref.selfInfo.liveData.observe((LifecycleOwner) context, selfInfoObserver = new Observer<SelfInfo>() {
      @Override
      public void onChanged(SelfInfo selfInfo) {
        Logger.error("GetVipDialog selfInfo 回调 :"+ selfInfo);
        // A null SelfInfo is ignored, so only a loaded user state triggers a reload.
        if (selfInfo != null) {
          Logger.error("GetVipDialog  回调 获取到用户状态");
          loadVipProgress();
        }
      }
    });

  }


  public void setDismissListener(OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setVipActionListener(OnVipActionListener vipActionListener) {
    this.vipActionListener = vipActionListener;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close:

        if (dismissListener != null) {

          dismissListener.onDismiss(this);
        }

        this.dismiss();
        break;
      case R.id.btn_watch:

        // The action fires only when a listener is set and clickGuard.expireIfElapsed() returns
        // true. The dialog stays open, so closing is left to the listener. rewardClaimable is
        // passed with whatever value the field currently holds.
        if(vipActionListener != null && clickGuard.expireIfElapsed()) {
          vipActionListener.onVipAction(this,rewardClaimable);
        }
        break;
    }

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GetVipItemBinding.inflate(LayoutInflater.from(context));
    this.setContentView(binding.getRoot());
    Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    Point point = new Point();
    defaultDisplay.getSize(point);
    layoutParams.width = point.x;
    layoutParams.height = point.y;
    getWindow().setAttributes(layoutParams);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    loadVipProgress();
    observeData();
    binding.button.setOnClickListener(this);
    binding.imageView.setOnClickListener(this);
    binding.recyclerView.setAdapter(adapter);
    GameUtils.disableChangeAnimations(binding.recyclerView);
  }

  @Override protected void onStart() {
    super.onStart();
    // networkObserver doubles as the registration flag. On the first start onCreate has already
    // set it, so nothing registers twice; after onStop clears it, the next start observes again.
    if (networkObserver == null) {
      observeData();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Both observers are registered and cleared together, so checking one tells whether both are
    // present.
    if (networkObserver != null) {
      NetWorkStateBroadcastReceiver.networkState.removeObserver(networkObserver);
      AppPref.selfInfo.liveData.removeObserver(selfInfoObserver);
      networkObserver = null;
      selfInfoObserver = null;
    }
  }

  public interface OnDismissListener{
    void onDismiss(GetVipDialog dialog);
  }

  public interface OnVipActionListener{
    void onVipAction(GetVipDialog dialog,Boolean rewardClaimable);
  }
}
