/*
 * As soon as it is constructed, the view adds itself as a floating window through WindowManager.
 * The user can drag the icon within the screen, and on release it slides to the left or right
 * edge. A release with no movement counts as a tap and goes to the registered FloatClickListener,
 * while the close button hands dismissal to FloatViewController. The constructor must inflate the
 * layout, find the children and fill displayMetrics before addFloatView and initEvents use them.
 * The WindowManager field is static, so all instances share the one looked up last.
 */
package com.mineza.sollelin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mineza.sollelin.R;

import shared.accelerate.common.floating.FloatViewController;

public class FloatNormalView extends LinearLayout {
    public Context context = null;
    public ImageView floatImage = null;  // 悬浮图标
    public ImageView closeButton = null;  // 关闭按钮

    /**
     * Raw screen coordinates of the previous touch event; each move is measured from here, not
     * from the DOWN point.
     */
    public int lastX;
    public int lastY;
    /**
     * Set by any nonzero move between DOWN and UP, and used to tell a tap from a drag.
     */
    private boolean moved;

    /**
     * Holds the window's current x and y offsets. Drag and snap code edit these values and apply
     * them with updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;
    public static WindowManager windowManager;
    public DisplayMetrics displayMetrics;
    /**
     * These are copied from displayMetrics on each DOWN and stay 0 until the first DOWN arrives.
     */
    public int screenHeight;
    public int screenWidth;

    public FloatClickListener floatClickListener;
    public FloatViewController controller;

    public FloatNormalView(Context context) {
        super(context);
        layoutParams = new WindowManager.LayoutParams();
        this.context = context;
        controller = FloatViewController.getInstance();
        LayoutInflater.from(context).inflate(R.layout.window_float, this);
        floatImage = findViewById(R.id.flat_img);
        closeButton = findViewById(R.id.close);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        addFloatView();
        initEvents();
    }

    public final void initEvents() {
        closeButton.setOnClickListener(view -> {
            // Dismissal is left to the shared FloatViewController instead of removing this view
            // here.
            controller.dismiss(context);
        });
        floatImage.setOnClickListener(view -> {
            Log.e("###", "initEvent: joinImg已点击");
        });

        floatImage.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {  //按下
                    case MotionEvent.ACTION_DOWN:
                        setPressed(true);
                        //请求父控件不要拦截事件，否则滚动容器会拦截掉该控件的触摸事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                        lastX = x;
                        lastY = y;
                        // Reset on every DOWN so that an earlier drag cannot suppress this
                        // gesture's tap.
                        moved = false;
                        screenHeight = displayMetrics.heightPixels;
                        screenWidth = displayMetrics.widthPixels;
                        break;
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        // Screen size stays 0 until a DOWN has copied it, and until then moves are
                        // ignored.
                        if (screenHeight <= 0 || screenWidth == 0) {
                            Log.e("###", "ACTION_MOVE: break");
                            break;
                        }
                        //计算手指移动了多少
                        int dx = x - lastX;
                        int dy = y - lastY;
                        Log.e("###", "ACTION_MOVE dx: " + dx + " dy:  " + dy);

                        //向右下角为正
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        if (distance == 0) {
                            //位置没有改变则不执行下列代码
                            break;
                        }
                        moved = true;
                        //控制器的移动要跟随手指的滑动
                        float x1 = layoutParams.x + dx;
                        // Worked example with screenWidth 1080 and a view width of 150: an x1 of
                        // 1000 clamps to 930, and -20 clamps to 0. y is clamped the same way
                        // against screenHeight and the view's height.
                        float y1 = layoutParams.y + dy;
                        //检测是否到达边缘 左上右下
                        x1 = x1 < 0 ? 0 : (x1 > screenWidth - getWidth() ? screenWidth - getWidth() : x1);
                        // y1 is checked against the top and bottom screen edges.
                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 + getHeight() > screenHeight) {
                            y1 = screenHeight - getHeight();
                        }
                        layoutParams.x = (int) x1;
                        layoutParams.y = (int) y1;
                        //刷新
                        windowManager.updateViewLayout(FloatNormalView.this, layoutParams);
                        // Updating the last position after each applied move makes dx and dy
                        // incremental, so together they add up to the finger's total travel.
                        lastX = x;
                        lastY = y;
                        Log.e("###", " lastX=" + lastX + "  getY=" + lastY + " parentWidth=" + screenWidth +
                                " x:  " + layoutParams.x + "  y:  " + layoutParams.y);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap is reported before the snap animation starts, and the snap runs
                        // after taps as well as after drags.
                        setPressed(false);
                        //点击事件
                        if (!moved && floatClickListener != null) {
                            floatClickListener.onClick();
                        }
                        //回弹
                        //手指离开屏幕时，如果手指位置超过屏幕的中线
                        if (x >= screenWidth / 2) {
                            //靠右吸附
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.x, screenWidth);
                            // The side is chosen from the finger's raw x, not the view's centre.
                            // With screenWidth 1080, releasing at x 540 or more animates
                            // layoutParams.x to 1080, and anything lower animates it to 0, over
                            // 500 ms with deceleration.
                            valueAnimator.setInterpolator(new DecelerateInterpolator());
                            valueAnimator.setDuration(500);
                            valueAnimator.addUpdateListener(animation -> {
                                layoutParams.x = (Integer) animation.getAnimatedValue();
                                windowManager.updateViewLayout(FloatNormalView.this, layoutParams);
                            });
                            valueAnimator.start();
                        } else {
                            //靠左吸附
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.x, 0);
                            valueAnimator.setInterpolator(new DecelerateInterpolator());
                            valueAnimator.setDuration(500);
                            valueAnimator.addUpdateListener(animation -> {
                                layoutParams.x = (Integer) animation.getAnimatedValue();
                                windowManager.updateViewLayout(FloatNormalView.this, layoutParams);
                            });
                            valueAnimator.start();
                        }
                        break;
                }
                // Consuming every event means the view's own onTouchEvent and click listener are
                // not reached; clicks come only from a release without any move.
                return true;
            }
        });
    }

    public final void addFloatView() {
        layoutParams.type = 4;
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, and
        // FLAG_NOT_FOCUSABLE keeps key input going to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // START|TOP gravity makes x and y offsets from the top-left corner, the same origin as the
        // raw touch coordinates used while dragging.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // This runs from the constructor, so every new instance adds another window.
        windowManager.addView(this, layoutParams);
    }

    /**
     * 设置悬浮球点击事件
     */
    public void setFloatOnClick(FloatClickListener floatClick) {
        // Replaces any earlier listener. Passing null turns off tap reporting, because ACTION_UP
        // checks for null.
        floatClickListener = floatClick;
    }

    public interface FloatClickListener {
        void onClick();
    }
}
