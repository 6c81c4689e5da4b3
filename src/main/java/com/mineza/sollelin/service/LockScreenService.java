/*
 * Runs a one-shot countdown that starts when the service is created. When it fires, it stops
 * acceleration if AccelerateState reports it running, stops the service, and opens SplashActivity.
 * onDestroy cancels the timer, so stopping the service early means the task never runs.
 */
package com.mineza.sollelin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mineza.sollelin.ui.activity.splash.SplashActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;

import com.mineza.sollelin.utils.AccelerateState;

import java.util.Timer;
import java.util.TimerTask;

public class LockScreenService extends Service {
    public Timer timer;//倒计时器

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("###", "LockScreenService 启动倒计时服务");
        //设置两个小时后开启执行任务
        timer = new Timer();
        //用TimeTask类来实现定时功能
        TimerTask task = new TimerTask() {
            // Runs once, on the Timer's background thread. cancelTimer runs first and nulls the
            // field, so the cancelTimer call in onDestroy that follows stopSelf finds nothing to
            // cancel.
            @Override
            public void run() {
                Log.e("###", "LockScreenReceiver 已到2个小时开始执行任务");
                //关闭定时器
                cancelTimer();
                //关闭加速
                if(AccelerateState.isAccelerating()){
                    stopVpn(getApplicationContext());
                }
                //关闭服务
                stopSelf();
                //跳转到启动页
                Intent intent=new Intent(getApplicationContext(), SplashActivity.class);
                // A service context has no activity task, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed launch is only printed, because stopSelf has already been called by
                // this point.
                try{
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        //两个小时3600*2*1000
        timer.schedule(task,3600*2*1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        Log.e("###", "LockScreenService 关闭倒计时服务");
    }

    /**
     * Timer.cancel discards the pending task and ends the timer thread. A null field then means no
     * countdown is pending.
     */
    public final void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Clears AccelerateActivity.currentGameId and stops acceleration through AccelerateState. If
     * AccelerateActivity still holds the VPN intent, it also stops that service.
     */
    public final void stopVpn(Context context){
        Log.e("###", "LockScreenReceiver stopVpn");
        AccelerateActivity.currentGameId="";
        AccelerateState.stop(context);
        AccelerateState.stop(context);
        if(AccelerateActivity.vpnIntent!=null){
            context.stopService(AccelerateActivity.vpnIntent);
        }
    }
}
