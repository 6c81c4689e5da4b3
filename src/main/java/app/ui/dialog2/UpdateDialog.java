/*
 * Drives the in-app update prompt for a VersionCheck and keeps it in sync with the download record
 * stored for the app's own package. onCreate first shows the default "new version" prompt.
 * bindVersion then wires the buttons and, on the I/O pool, loads any saved download record,
 * deleting it if its URL no longer matches. The result is posted back to the main thread, where it
 * replaces the prompt with the task's state. A LiveData observer on the same record re-renders on
 * every change, with an animated progress bar. The shared fields task and buttonMode carry that
 * state to the confirm click. The context must be a FragmentActivity, because it is cast both to
 * LifecycleOwner and to FragmentActivity.
 */
package app.ui.dialog2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.AppUpadteBean;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.databinding.LayoutUpdateAlertBinding;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.adapter.UpdateContentAdapter;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.melmeto.acc.download.utils.Status;

import java.util.Arrays;
import java.util.List;

import app.download.dao.DownloadDao;
import app.download.db.DownloadEntity;
import app.download.task.DownloadTaskHelper;
import app.util.Log2;
import app.util.GameUtils;
import app.util.PackageUtils;
import app.util.ThreadPools;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * 主要逻辑:
 * 没有下载任务则弹窗更新
 * 有下载任务时根据下载任务来更新
 */
public class UpdateDialog extends Dialog {

    private LayoutUpdateAlertBinding binding;
    private Context context;

    /**
     * Set only by showUpdatePrompt, which sets 1, and showTaskState, which sets 0, 1 or 2. It is
     * read when the confirm button is clicked.
     */
    private int buttonMode = 0;//0 不处理;   1 下载或者重新下载;  2 安装;

    /**
     * The initial value list is replaced on every animateProgressTo call, and each animated frame
     * is passed to setProgress.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0);

    private VersionCheck versionCheck;

    /**
     * The latest download record, written by the startup lookup and by the observer. A null value
     * makes the confirm button create a new download, and a non-null value makes it restart this
     * one.
     */
    private DownloadEntity task;

    private LiveData<DownloadEntity> taskLiveData;

    /**
     * Kept in a field so the same instance can be removed in onStop and added again in onStart.
     * LiveData ignores a repeat observe call with the same owner and observer, so the call in
     * onStart right after onCreate does not register it twice.
     */
    private final Observer<DownloadEntity> taskObserver = this::onTaskChanged;

    public UpdateDialog(@NonNull Context context, int themeResId, VersionCheck version) {
        super(context, themeResId);
        this.context = context;
        this.versionCheck = version;

        // The animator is set up once in the constructor and reused for every progress change:
        // linear, 300 ms per move.
        animator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
    }

    /**
     * 显示新的进度
     * @param newProgress   进度从 0~100
     */
    private void animateProgressTo(int newProgress) {
        // Runs on the main thread because it touches the animator and the views. The animation
        // starts from the bar's current value, so moving from 40 to 65 animates through the values
        // in between over 300 ms.
        GameUtils.runOnMainThread(() -> {
            int oldProgress = binding.progressBar.getProgress();
            animator.setIntValues(oldProgress, newProgress);
            animator.start();
        });
    }

    private void onTaskChanged(DownloadEntity entity) {
        // The field is updated before rendering, so a click right after this sees the same record
        // that was drawn.
        task = entity;
        showForTask(entity, true);
    }

    private void showForTask(DownloadEntity entity, boolean animation) {
        // A missing record, for example one that was deleted, falls back to the prompt, which sets
        // buttonMode to 1.
        if (entity == null) {
            showUpdatePrompt();
            return;
        }

        // A record that is neither active nor completed is shown as the plain prompt. Confirm then
        // restarts it through createTask, because task is not null.
        if (!entity.isActive() && !entity.isCompleted()) {
            showUpdatePrompt();
        } else {
            showTaskState(entity, animation);
        }
    }


    private void bindVersion(final VersionCheck version) {
        // Strips the dots from the version name and parses the result. For example, "1.2.10"
        // becomes 1210. If parsing fails, the current version plus 1 is used.
        final int versionCode = GameUtils.parseIntOr(version.getLatestVersion().replace(".", ""), GameUtils.getCurrentVersion() + 1);

        // A forced update hides the cancel text, using INVISIBLE so it keeps its space. Because
        // the dialog is not cancelable and the confirm button never dismisses, the cancel text is
        // the only dismiss path in this class.
        binding.dialogTitleText.setVisibility(version.isForceUpdate() ? View.INVISIBLE : View.VISIBLE);
        // 取消按钮
        binding.dialogTitleText.setOnClickListener(v -> {
            BuriedPointUtils.getInstance().reportAppUpdate(new AppUpadteBean("取消", AppUtils.getAppVersionName(), version.getLatestVersion()));
            dismiss();
        });
        // 确认按钮
        binding.confirmButton.setOnClickListener(v -> {
            // Reads buttonMode at click time, so the action follows whichever render ran last.
            // Mode 0, shown while downloading, ignores the click.
            switch (buttonMode) {
                case 0:
                    break;

                case 1: { // 下载或者重新下载
                    // The download is created or restarted on the I/O pool, and the UI then
                    // changes only through the LiveData observer. The report on the next line is
                    // sent right away in both cases.
                    if (task == null) {
                        // 没有下载任务时新建下载
                        ThreadPools.ioExecutor.execute(() ->
                                DownloadTaskHelper.createAppUpgrade(versionCode, version.getDownloadUrl()).start());
                    } else {
                        // 有下载任务时继续下载
                        ThreadPools.ioExecutor.execute(() ->
                                DownloadTaskHelper.createTask(task).start());
                    }
                    BuriedPointUtils.getInstance().reportAppUpdate(new AppUpadteBean("更新", AppUtils.getAppVersionName(), version.getLatestVersion()));
                }
                break;

                case 2: { // 安装
                    // The context is cast to FragmentActivity, and the install uses the file of
                    // the current task.
                    FragmentActivity activity = (FragmentActivity) this.context;
                    if (activity != null) {
                        PackageUtils.installPackage(activity, task.getFile());
                    }
                    BuriedPointUtils.getInstance().reportAppUpdate(new AppUpadteBean("更新", AppUtils.getAppVersionName(), version.getLatestVersion()));
                }
                break;

                default:
                    // An unexpected mode is reported through Assertion rather than thrown, so the
                    // click does nothing else.
                    Assertion.reportException(new IllegalArgumentException("没有处理的 buttonClickEvent: " + buttonMode));
            }
        });

        // 新版本号
        binding.tvProgress.setText(version.getLatestVersion());
        // 分割新版本内容为列表
        String verStr = version.getLatestVersionDesc();
        // The description is split on ";", so "a;b;c" gives three rows. A null description leaves
        // the list without an adapter.
        if (null!= verStr) {
            String[] versionsArray = verStr.split(";");
            List<String> versionDescriptions = Arrays.asList(versionsArray);
            binding.recyclerView.setAdapter(new UpdateContentAdapter(context, versionDescriptions));
        }

        // The database lookup runs on the I/O pool. Its result is applied on the main thread,
        // after the default prompt that onCreate already drew.
        ThreadPools.ioExecutor.execute(() -> {
            DownloadDao downloadDao = DownloadDb.instance.downloadDao();
            DownloadEntity t = downloadDao.findByPackage(App.appContext.getPackageName());
            // 下载地址发生了变化, 删除之前的下载任务
            if (t != null && !StringUtils.equals(t.getUrl(), version.getDownloadUrl())) {
                Log2.Logger.debug("UpdateDialog", "更新地址发生变化, 可能是版本不一样, 删除旧的下载任务");
                downloadDao.delete(t);
                t = null;
            }

            // This effectively final copy is needed because t is reassigned above and cannot be
            // captured by the lambda.
            DownloadEntity downloadTask = t;
            // 有下载任务优先显示下载任务
            GameUtils.runOnMainThread(() -> {
                task = downloadTask;
                if (downloadTask != null) {
                    // The initial render passes false, so the bar jumps straight to the saved
                    // progress instead of animating from 0.
                    showForTask(downloadTask, false);
                }
                // 没有下载任务则显示更新提示
                else {
                    showUpdatePrompt();
                }
            });
        });
    }

    /**
     * Swaps the visibility of the two groups compared with showUpdatePrompt.
     */
    private void showTaskState(@NonNull DownloadEntity task, boolean animation) {
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.progressGroup.setVisibility(View.INVISIBLE);

        // A completed record with no file falls through to the in-progress texts, and buttonMode
        // then depends only on the status.
        if (task.isCompleted() && task.getFile() != null) {
            binding.tvSize.setText("下载完成");
            binding.tvVersion.setText("下载完成点击安装");
            binding.confirmButton.setText("安装");

            buttonMode = 2;
        } else {
            binding.tvSize.setText("新版本更新中");
            binding.tvVersion.setText("新版本正在努力更新中，请稍等");

            // 更新失败, 显示更新失败, 点击再次更新
            if (task.getStatus() == Status.ERROR) {
                binding.confirmButton.setText("更新失败，点击重试");
                buttonMode = 1;
            } else {
                binding.confirmButton.setText("更新中");
                buttonMode = 0;
            }
        }

        // Observer updates animate from the current bar value, and the initial lookup sets the
        // value directly.
        if (animation)
            animateProgressTo(task.getProgress());
        else
            setProgress(task.getProgress());
    }

    /**
     * Resets buttonMode to 1 and leaves the progress bar and its percentage text unchanged.
     */
    private void showUpdatePrompt() {
        binding.contentGroup.setVisibility(View.INVISIBLE);
        binding.progressGroup.setVisibility(View.VISIBLE);

        binding.tvSize.setText("发现新版本");
        binding.confirmButton.setText("立即更新");
        buttonMode = 1;
    }

    @SuppressLint("SetTextI18n")
    private void setProgress(int progress) {
        binding.tvMessage.setText(progress + "%");
        binding.progressBar.setProgress(progress);
        ViewGroup.LayoutParams layoutParams = binding.verticalDividerView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            // The bias is progress divided by 100, so 50 gives 0.5 and places the divider halfway
            // along its constrained span. The expected progress range is 0 to 100.
            constraintLayoutParams.horizontalBias = progress / 100.0f;
            Log2.Logger.debug("UpdateDialog", "bias: " + constraintLayoutParams.horizontalBias);
            binding.verticalDividerView.setLayoutParams(constraintLayoutParams);
            binding.verticalDividerView.requestLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding only exists from here on, so any render method running before onCreate would
        // have no views to update.
        binding = LayoutUpdateAlertBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        attributes.width = point.x;
        attributes.height = point.y;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -1);
        // The back key cannot close the dialog, so dismissal depends on the cancel text, which
        // bindVersion hides for forced updates.
        setCancelable(false);

        // 先执行为默认样式, 在使用异步请求数据更新
        showUpdatePrompt();

        // This runs after the default prompt is shown, so the async lookup can replace it. The
        // observer below needs the context to be a LifecycleOwner (the cast throws otherwise). It
        // is removed when the dialog stops and added again when it starts.
        this.bindVersion(versionCheck);

        // 监听下载状态
        taskLiveData = DownloadDb.instance.downloadDao().observeByPackage(App.appContext.getPackageName());
        // Observes the record for this package, with the context cast to LifecycleOwner, so each
        // change calls onTaskChanged with animation.
        taskLiveData.observe((LifecycleOwner) context, taskObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adds the observer back after onStop removed it. taskLiveData is null only if onCreate
        // has not run yet.
        if (taskLiveData != null) {
            taskLiveData.observe((LifecycleOwner) context, taskObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (taskLiveData != null) {
            // Stops the updates while the dialog is not showing, including after dismiss.
            taskLiveData.removeObserver(taskObserver);
        }
    }
}
