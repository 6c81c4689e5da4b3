/*
 * Shows an in-app update dialog for a VersionCheck passed through fragment arguments and drives
 * the app's own APK download and install from it. onViewCreated first shows the new-version
 * prompt, then bindVersion wires the buttons and loads any stored download task for this package
 * on the io executor. A Room-style LiveData observer then feeds each task change into
 * onTaskChanged, which switches between the prompt and the progress view. buttonState, set by both
 * views, decides what the update button does, and downloadTask holds the task that button restarts
 * or installs.
 */
package com.mineza.sollelin.ui.view.alter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.AppUpadteBean;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.databinding.LayoutUpdateAlertBinding;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.melmeto.acc.download.utils.Status;

import app.base.common.download.DownloadLauncher;
import app.base.common.storage.dao.DownloadTaskDao;
import app.base.common.storage.entity.DownloadTask;
import app.base.common.util.AppExecutors;
import app.base.common.util.CommonUtils;
import app.base.common.util.InstallUtils;
import app.base.common.util.ToastUtils;
import app.base.common.util.log.Logger;
import i.e.a.a.d;
import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;

public class SelfUpdateDialog extends DialogFragment {

    /**
     * Latest task known for this package, written from the io lookup and from each observer
     * callback; the update button reads it to resume or install.
     */
    @Nullable
    public DownloadTask downloadTask;
    /**
     * Set in onCreateView, so every method that touches views needs the view to exist first.
     */
    public LayoutUpdateAlertBinding binding;
    /**
     * Its values are replaced on each animateProgress call, so the start of 0 is only a
     * placeholder.
     */
    public final ValueAnimator progressAnimator = ValueAnimator.ofInt(0);
    // 0: 下载中, 1: 开始或重试下载, 2: 安装
    public int buttonState = 0;
    public VersionCheck versionCheck;

    /**
     * Each animation frame is forwarded to updateProgress, so the text, bar and indicator move
     * together over a linear 300 ms.
     */
    public SelfUpdateDialog() {
        progressAnimator.addUpdateListener((animation) -> {
            updateProgress((Integer) animation.getAnimatedValue());
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(300);
    }

    /**
     * The VersionCheck travels as a Parcelable argument so the dialog can read it again when the
     * fragment is recreated.
     */
    public static SelfUpdateDialog newInstance(VersionCheck versionCheck) {

        Bundle args = new Bundle();
        args.putParcelable("version_check", versionCheck);

        SelfUpdateDialog fragment = new SelfUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs on the UI thread because callers may be off it, and it starts from the bar's current
     * value, so 40 to 65 animates only the gap.
     */
    public final void animateProgress(int newProgress) {
        CommonUtils.runOnUiThread(() -> {
            progressAnimator.setIntValues(binding.progressBar.getProgress(), newProgress);
            progressAnimator.start();
        });
    }

    public final void onTaskChanged(@Nullable DownloadTask task) {
        downloadTask = task;
        refreshTask(task, true);
    }

    /**
     * Downloading or finished tasks show the progress view; a null task or any other status falls
     * back to the new-version prompt.
     */
    public final void refreshTask(@Nullable DownloadTask task, boolean animate) {
        if (task == null) {
            showNewVersionPrompt();
        } else if (task.isDownloading() || task.isFinished()) {
            showTaskState(task, animate);
        } else {
            showNewVersionPrompt();
        }
    }

    public final void bindVersion(VersionCheck versionCheck) {

        // Dots are removed before parsing, so "1.2.3" becomes 123; the current version code plus
        // one is passed as the second argument.
        int latestCode = CommonUtils.parseInt(versionCheck.getLatestVersion().replace(".", ""), CommonUtils.getVersionCode() + 1);

        // A forced update hides the close button but keeps its layout space, since INVISIBLE is
        // used rather than GONE.
        binding.btnClose.setVisibility(versionCheck.isForceUpdate() ? View.INVISIBLE : View.VISIBLE);
        binding.btnClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            BuriedPointUtils.getInstance().report(new AppUpadteBean("取消", d.f(), versionCheck.getLatestVersion()));
        });

        binding.btnUpdate.setOnClickListener(v -> {
            // State 0 ignores clicks while a download is running, state 1 starts a fresh task or
            // restarts the stored one on the io executor, and state 2 installs the downloaded
            // file.
            switch (buttonState) {
                case 0:
                    break;
                case 1:
                    if (downloadTask == null) {
                        AppExecutors.io.execute(() -> DownloadLauncher.newTask(latestCode, versionCheck.getDownloadUrl()).start());
                    } else {
                        AppExecutors.io.execute(() -> DownloadLauncher.fromTask(downloadTask).start());
                    }
                    BuriedPointUtils.getInstance().report(new AppUpadteBean("更新", d.f(), versionCheck.getLatestVersion()));
                    break;
                case 2:
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // State 2 is set only by showTaskState for a finished task with a non-null
                        // file path.
                        InstallUtils.installApk(activity, downloadTask.getFilePath());
                    }
                    BuriedPointUtils.getInstance().report(new AppUpadteBean("更新", d.f(), versionCheck.getLatestVersion()));
                    break;
                default:
                    Assertion.fail(new IllegalArgumentException("没有处理的 buttonClickEvent: " + buttonState));
                    break;
            }
        });
        binding.tvVersion.setText(versionCheck.getLatestVersion());
        String str = versionCheck.getLatestVersionDesc();
        if (str != null) {
            // Each semicolon-separated part of the description becomes one row of the list, so
            // "a;b" gives two rows.
            String[] content = str.split(";");
            binding.rvContent.setAdapter(new UpdateContentAdapter(Arrays.asList(content)));
        }

        AppExecutors.io.execute(() -> {
            DownloadTask task;
            DownloadTaskDao taskDao = DownloadDb.instance.taskDao();
            // Stores the task in downloadTask before the URL check below.
            task = taskDao.findByPackageName(App.instance.getPackageName());
            downloadTask = task;
            if (
                    task != null && !StringUtils.equals(task.getUrl(), versionCheck.getDownloadUrl())) {
                Logger.debug("UpdateDialog", "更新地址发生变化, 可能是版本不一样, 删除旧的下载任务");
                taskDao.delete(task);
                task = null;
            }
            DownloadTask finalTask = task;
            // Views may only be changed on the UI thread, so the database result is passed back
            // there.
            CommonUtils.runOnUiThread(() -> {
                if (finalTask != null) {
                    refreshTask(finalTask, false);
                } else {
                    showNewVersionPrompt();
                }
            });
        });
    }

    /**
     * The progress view replaces the release notes, and buttonState follows the task: 2 when
     * finished with a file, 1 after an error so the user can retry, otherwise 0.
     */
    public final void showTaskState(@NonNull DownloadTask task, boolean animate) {
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.GONE);

        if (task.isFinished() && task.getFilePath() != null) {
            binding.tvTitle.setText("更新完成");
            binding.tvProgressHint.setText("更新完成点击安装");
            binding.btnUpdate.setText("安装");
            buttonState = 2;
        } else {
            binding.tvTitle.setText("新版本更新中");
            binding.tvProgressHint.setText("新版本正在努力更新中，请稍等");
            if (task.getStatus() == Status.ERROR) {
                binding.btnUpdate.setText("更新失败，点击重试");
                buttonState = 1;
            } else {
                binding.btnUpdate.setText("更新中");
                buttonState = 0;
            }
        }


        // Observer updates animate, while the first load from bindVersion jumps straight to the
        // stored progress.
        if (animate) {
            animateProgress(task.getProgress());
        } else {
            updateProgress(task.getProgress());
        }
    }

    /**
     * Sets state 1, so the next click starts or resumes a download.
     */
    public final void showNewVersionPrompt() {
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.tvTitle.setText("发现新版本");
        binding.btnUpdate.setText("立即更新");
        buttonState = 1;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // versionCheck is assigned only in onViewCreated, so a cancel before that sends no report.
        if (versionCheck != null) {
            BuriedPointUtils.getInstance().report(new AppUpadteBean("取消", d.f(), versionCheck.getLatestVersion()));

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Gives the dialog window a transparent background; a NullPointerException from a
            // missing dialog or window is caught and the view is still inflated.
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(com.beizi.ad.R.drawable.ttdownloader_bg_transparent);
        } catch (NullPointerException exception) {

        }
        binding = LayoutUpdateAlertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();

        // Without arguments or a VersionCheck under "version_check" the dialog closes itself and
        // shows a toast instead of binding views.
        if (argument == null) {
            dismissAllowingStateLoss();
            ToastUtils.show("更新对话框需要传递参数");
            return;
        }
        Parcelable p = argument.getParcelable("version_check");
        if (!(p instanceof VersionCheck)) {
            dismissAllowingStateLoss();
            ToastUtils.show("更新对话框需要传递 version_check");
            return;
        }

        this.setCancelable(false);
        // ======================== 初始状态配置 ========================
        showNewVersionPrompt();
        // The prompt is shown first so the dialog has content while bindVersion's database lookup
        // runs, and the assignment here also fills the field that onCancel reads.
        bindVersion(versionCheck = (VersionCheck) p);
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        DownloadDb.instance.taskDao().observeByPackageName(App.instance.getPackageName())
                .observe(getViewLifecycleOwner(), this::onTaskChanged);

    }

    @SuppressLint("SetTextI18n")
    public final void updateProgress(int progress) {
        binding.tvProgress.setText(progress + "%");
        binding.progressBar.setProgress(progress);

        // 更新進度指示條的約束
        ViewGroup.LayoutParams params1 = binding.progressIndicator.getLayoutParams();
        // The indicator is moved by setting its horizontal bias to the progress fraction, so 45
        // gives a bias of 0.45; this only happens when the indicator sits in a ConstraintLayout.
        if (params1 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) params1;
            params.horizontalBias = progress / 100f;
            Logger.debug("UpdateDialog", "bias: " + params.horizontalBias);
            binding.progressIndicator.setLayoutParams(params);
            binding.progressIndicator.requestLayout();
        }
    }
}
