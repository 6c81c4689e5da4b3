/*
 * Shows a non-cancelable debug panel that polls the VPN client's debug status once a second and
 * writes the line ID, TCP and UDP endpoints, hot IP, four status strings, the play flag and a
 * diversion list into its views. The constructor inflates the layout and starts the polling loop
 * on a Handler right away, so refreshing begins even before show() is called. The only way to stop
 * the loop is one of the two buttons: each notifies the optional ButtonListener, removes the
 * pending refresh and dismisses. The header text and the visibility of the second button are set
 * from outside after construction.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.data.AccMainStatusDebug;
import com.mineza.data.AccStatusDebug;
import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.adapter.ShuntRecycler;

import app.vpn.client.VpnController;

public class DebugDialog extends Dialog implements View.OnClickListener {

    // 日志视图
    private TextView logView;
    // ID
    private TextView idView;
    // TCP 线路
    private TextView tcpView;
    // UDP 线路
    private TextView udpView;
    // 热 ip
    private TextView hotIpView;
    // 线路状态
    private TextView statusView;
    // 是否游玩状态
    private TextView playView;
    // 主按钮
    private TextView firstButton;
    // 次按钮
    private TextView secondButton;
    // 按钮之间的分割线
    private View buttonDivider;

    // 提示标题
    private TextView headerView;
    // 监听
    private ButtonListener listener;
    // 分流情况
    private RecyclerView diversionList;
    // 用于刷新数据
    private Handler handler = new Handler();
    // 运行对象
    private Runnable refreshTask;
    /**
     * These hold the four status strings from the latest refresh. When a refresh finds no status,
     * they keep the values from the previous tick.
     */
    private String wifiTcpStatus;
    private String wifiUdpStatus;
    private String mobileTcpStatus;
    private String mobileUdpStatus;

    private Context context;

    /**
     * Views are bound here, in the constructor, rather than in onCreate, so setHeader and
     * setButtonsVisible work on a dialog that has not yet been shown.
     */
    public DebugDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);

        this.context = context;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_debug);

        headerView = findViewById(R.id.text_header);
        logView = findViewById(R.id.text_log);


        idView = findViewById(R.id.text_id);
        tcpView = findViewById(R.id.text_tcp);
        udpView = findViewById(R.id.text_udp);
        hotIpView = findViewById(R.id.text_hot_ip);
        statusView = findViewById(R.id.text_status);
        playView = findViewById(R.id.text_play);

        // Lets the log text scroll inside its own bounds instead of growing the layout.
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());

        firstButton = findViewById(R.id.btn_first);
        secondButton = findViewById(R.id.btn_second);

        buttonDivider = findViewById(R.id.view_divider);

        diversionList = findViewById(R.id.report_list);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // With back-key cancel blocked, the dialog closes only through the two buttons, which are
        // also the only code that stops the refresh loop.
        setCancelable(false);//屏蔽点击返回键

        Window window = getWindow();
        if (window != null)
            window.setDimAmount(0.4f);


        // 每秒刷新一次调试数据
        refreshTask = new Runnable() {
            @Override
            public void run() {
                refresh();
                // The task reposts itself after each run, giving one refresh about every 1000 ms
                // until removeCallbacks is called in onClick.
                handler.postDelayed(this, 1000);
            }
        };

        // The first refresh is queued on the Handler's looper, so it runs on the next turn of that
        // looper rather than inside the constructor.
        handler.post(refreshTask);
    }

    private void refresh() {
        // A null result takes the else branch, which clears only the status line. The ID,
        // endpoint, hot IP and play texts keep their previous values.
        AccStatusDebug debugStatus = VpnController.getDebugStatus(context);
        if (debugStatus != null) {
            idView.setText("ID: " + debugStatus.mainStatus.lineId);
            tcpView.setText("TCP: " + debugStatus.mainStatus.tcpIp + ":" + debugStatus.mainStatus.tcpPort);
            udpView.setText("UDP: " + debugStatus.mainStatus.udpIp + ":" + debugStatus.mainStatus.udpPort);
            hotIpView.setText("HotIP: " + debugStatus.mainStatus.hotIp);
            AccMainStatusDebug mainStatus = debugStatus.mainStatus;
            wifiTcpStatus = mainStatus.wifiTcpStatus;
            wifiUdpStatus = mainStatus.wifiUdpStatus;
            mobileTcpStatus = mainStatus.mobileTcpStatus;
            mobileUdpStatus = mainStatus.mobileUdpStatus;
            // Joins the four values with single spaces. For example, the values a, b, c and d give
            // the text "Status: a b c d".
            statusView.setText("Status: " + wifiTcpStatus + " " + wifiUdpStatus + " " + mobileTcpStatus + " " + mobileUdpStatus);

            if (debugStatus.mainStatus.isPlaying)
                playView.setText("Play: 1");
            else
                playView.setText("Play: 0");

            // 初始化 RecyclerView 和适配器
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            diversionList.setLayoutManager(layoutManager);
            ShuntRecycler adapter = new ShuntRecycler(context, debugStatus.diversionStatus);
            diversionList.setAdapter(adapter);
        } else {
            statusView.setText("");
        }
    }

    public void setButtonListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Writes straight to the header view, which exists from construction onward.
     */
    public void setHeader(String text) {
        headerView.setText(text);
    }

    /**
     * Only the second button and the divider are toggled. The first button stays visible, so there
     * is always a way to close the dialog.
     */
    public void setButtonsVisible(boolean isVisible) {
        if (isVisible) {
            secondButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            secondButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    public interface ButtonListener {
        void onFirstClick(View v);

        void onSecondClick(View v);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the two button fields, so any other view passed
        // in does nothing.
        if (v == firstButton) {
            if (listener != null) {
                listener.onFirstClick(v);
            }
            // Removing the pending refresh before dismissing stops the once-a-second loop.
            // Otherwise it would keep posting after the dialog is gone.
            handler.removeCallbacks(refreshTask);
            dismiss();
        } else if (v == secondButton) {
            if (listener != null) {
                listener.onSecondClick(v);
            }
            handler.removeCallbacks(refreshTask);
            dismiss();
        }
    }
}
