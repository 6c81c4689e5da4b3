/*
 * Shows a full-screen invite dialog that displays a name, a count and a VIP-days message, and
 * forwards taps to optional callbacks. The constructor only stores the values. onCreate inflates
 * the binding, stretches the window to the display size, tints two copies of one rounded drawable
 * and wires seven views to onClick. onClick maps each view id to one callback and then dismisses
 * the dialog, except for the gift image, which reports the count and leaves the dialog open.
 * Callbacks can be set any time before a tap, since each one is null-checked when it fires.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.InviteLayoutBinding;

public class InviteDialog2 extends Dialog implements View.OnClickListener {
    private final Context context;

    /**
     * Null until onCreate runs, so the views can only be reached after the dialog has been
     * created.
     */
    private InviteLayoutBinding binding;
    private String name;
    private int count;
    private int vipDays;

    private OnCloseListener closeListener;
    private OnOptionSelectListener optionListener;

    private OnInviteListener inviteListener;

    private OnQqListener qqListener;

    private OnLinkListener linkListener;

    private OnWechatListener wechatListener;

    private OnSmsListener smsListener;

    /**
     * The theme goes straight to Dialog; name is later echoed to every share callback and count to
     * the option callback.
     */
    public InviteDialog2(@NonNull Context context, int theme, String name, int count, int vipDays) {
        super(context, theme);
        this.context = context;
        this.name = name;
        this.count = count;
        this.vipDays = vipDays;
    }

    public void setCloseListener(OnCloseListener l) {
        this.closeListener = l;
    }

    public void setOptionListener(OnOptionSelectListener l) {
        this.optionListener = l;
    }

    public void setInviteListener(OnInviteListener l) {
        this.inviteListener = l;
    }

    public void setWechatListener(OnWechatListener l) {
        this.wechatListener = l;
    }

    public void setLinkListener(OnLinkListener l) {
        this.linkListener = l;
    }

    public void setSmsListener(OnSmsListener l) {
        this.smsListener = l;
    }

    public void setQqListener(OnQqListener l) {
        this.qqListener = l;
    }

    @Override
    public void onClick(View view) {
        // Each share case hands the constructor's name to its callback and dismisses whether or
        // not a callback was set, so a tap with no callback simply closes the dialog.
        switch (view.getId()) {
            case R.id.action_button:
                if (inviteListener != null) inviteListener.onAction(this, name);
                dismiss();
                break;

            // The mapping is by view id: the icon image fires the QQ callback, the badge image the
            // WeChat one, the arrow the link one and the title text the SMS one.
            case R.id.icon_image:
                if (qqListener != null) qqListener.onAction(this, name);
                dismiss();
                break;

            case R.id.badge_image:
                if (wechatListener != null) wechatListener.onAction(this, name);
                dismiss();
                break;

            case R.id.arrow_image:
                if (linkListener != null) linkListener.onAction(this, name);
                dismiss();
                break;

            case R.id.title_text:
                if (smsListener != null) smsListener.onAction(this, name);
                dismiss();
                break;

            // This case does not dismiss, so the option callback can fire repeatedly while the
            // dialog stays open.
            case R.id.gift_image:
                if (optionListener != null) optionListener.onAction(this, count);
                break;

            case R.id.close_image:
                if (closeListener != null) closeListener.onAction(this);
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InviteLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Copies the display size into the window attributes, and setLayout(-1, -1) below asks for
        // MATCH_PARENT on both sides, so the dialog covers the screen whatever size the theme
        // gives.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        p.width = size.x;
        p.height = size.y;
        getWindow().setAttributes(p);

        // A fully transparent window background lets the layout's own rounded container show
        // instead of the theme's frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -1);
        // container
        GradientDrawable containerBackground = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rect10).mutate();
        // mutate() above gives this copy its own state, so setting its color does not recolor
        // other views using rect10; the cast expects that resource to be a shape drawable.
        containerBackground.setColor(ContextCompat.getColor(context, R.color.shape_color));
        binding.container.setBackground(containerBackground);

        // divider
        GradientDrawable dividerBackground = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rect10).mutate();
        dividerBackground.setColor(ContextCompat.getColor(context, R.color.inner));
        binding.divider.setBackground(dividerBackground);

        binding.subtitleText.setText(name);
        binding.countText.setText(String.valueOf(count));
        // vipDays is spliced into the fixed invitation sentence, e.g. 7 promises 7 VIP days to
        // both sides per successful invite.
        binding.descriptionText.setText("选择以下方式邀请好友（每成功邀请1人,你和好友都将获得" + vipDays + "天VIP会员）");

        // 设置事件监听
        binding.actionButton.setOnClickListener(this);
        // Every tappable view needs both a registration here and a matching case in onClick.
        binding.arrowImage.setOnClickListener(this);

        binding.titleText.setOnClickListener(this);
        binding.giftImage.setOnClickListener(this);

        binding.closeImage.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);

        binding.badgeImage.setOnClickListener(this);
    }

    public interface OnCloseListener {
        void onAction(InviteDialog2 dialog);
    }

    public interface OnOptionSelectListener {
        void onAction(InviteDialog2 dialog, int count);
    }

    public interface OnInviteListener {
        void onAction(InviteDialog2 dialog, String name);
    }

    public interface OnWechatListener {
        void onAction(InviteDialog2 dialog, String name);
    }

    public interface OnLinkListener {
        void onAction(InviteDialog2 dialog, String name);
    }

    public interface OnQqListener {
        void onAction(InviteDialog2 dialog, String name);
    }

    public interface OnSmsListener {
        void onAction(InviteDialog2 dialog, String name);
    }

}
