/*
 * Builds and shows the confirm, help, choice and picker dialogs around accelerating, downloading
 * and region switching, forwarding each button to callbacks supplied by the caller. The class
 * holds no fields, so one instance can serve any screen. Most methods return early on a null
 * context, hand the build to GameUtils.runOnMainThread or GameUtils.runSafely, and skip the dialog
 * if the Activity is finishing or destroyed by then. ConfirmDialog buttons are routed through the
 * listener classes of this package, which dismiss the dialog and then run the matching callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.List;

import app.data.AppPref;
import app.ui.dialog2.AccModeDialog;
import app.ui.dialog2.ConfirmDialog;
import app.ui.dialog2.HelpDialog;
import app.ui.dialog2.RegionPickerDialog;
import app.ui.dialog2.VipOverdueDialog;
import app.util.GameUtils;
import app.util.ToastUtils2;

public class AccelerateDialogHelper {
    public AccelerateDialogHelper() {
    }

    public void showContinueAccelerateDialog(@Nullable Context context, @NonNull Runnable onConfirm, @NonNull Runnable onCancel) {
        if (context == null) {
            return;
        }
        GameUtils.runOnMainThread(() -> {
            // Shows the dialog when the context is not an Activity at all, or is an Activity
            // neither finishing nor destroyed; being inside the posted task, the test sees the
            // state when the task runs, not when the method was called.
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("是否继续加速");
                dialog.setBody("当前有游戏正在下载，继续加速将会暂停下载，是否继续加速？");
                dialog.setButtonsVisible(true);
                dialog.setCancelText("继续加速");
                dialog.setConfirmText("取消");
                dialog.show();
                // ContinueAccelerateListener resumes unfinished downloads on the io executor
                // before posting onConfirm; onCancel runs straight after dismissal.
                dialog.setListener(new ContinueAccelerateListener(this, dialog, onConfirm, onCancel));
            }
        });
    }

    /**
     * Same flow as showContinueAccelerateDialog, but confirming stops the VPN through
     * ContinueDownloadListener before onConfirm runs.
     */
    public void showContinueDownloadDialog(@Nullable Context context, @NonNull Runnable onConfirm, @NonNull Runnable onCancel) {
        if (context == null) {
            return;
        }
        GameUtils.runOnMainThread(() -> {
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("是否继续下载");
                dialog.setBody("当前有游戏正在加速中，继续下载将会停止加速，是否继续下载？");
                dialog.setCancelText("继续下载");
                dialog.setConfirmText("取消");

                dialog.show();
                dialog.setListener(new ContinueDownloadListener(this, dialog, onConfirm, onCancel));
            }
        });
    }

    /**
     * Unlike most methods here the build is wrapped in GameUtils.runSafely rather than
     * runOnMainThread; only onConfirm is taken because StopAccelerateListener just dismisses on
     * cancel.
     */
    public void showStopAccelerateDialog(@Nullable FragmentActivity activity, @NonNull Runnable onConfirm) {
        if (activity == null) {
            return;
        }
        GameUtils.runSafely(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("是否停止加速");
                dialog.setBody("停止加速可能会导致游戏断线，是否继续");
                dialog.setButtonsVisible(true);
                dialog.show();
                dialog.setListener(new StopAccelerateListener(this, dialog, onConfirm));
            }
        });
    }

    /**
     * Shows message in a HelpDialog; no callback is attached, so the caller learns nothing of how
     * it is closed.
     */
    public void showMessageDialog(@Nullable FragmentActivity activity, String message) {
        if (activity == null) {
            return;
        }
        GameUtils.runOnMainThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                new HelpDialog(activity, message).show();
            }
        });
    }


    /**
     * Here the lifecycle check runs before, not inside, the runSafely task. The secondary button
     * turns AppPref.isDualChannelOpen on and the primary button turns it off, each dismissing the
     * dialog first.
     */
    public void showConsentDialog(@Nullable Context context) {
        if (context == null) {
            return;
        }
        if ((context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        GameUtils.runSafely(() -> {
            AccModeDialog dialog = new AccModeDialog(context, 2131886368);
            dialog.setSecondaryListener(v -> {
                dialog.dismiss();
                AppPref.isDualChannelOpen.setValue(true);
            });
            dialog.setPrimaryListener(v -> {
                dialog.dismiss();
                AppPref.isDualChannelOpen.setValue(false);
            });
            dialog.show();
        });

    }

    /**
     * Both outcomes reach the caller: RealNameListener runs onConfirmed on confirm and onCanceled
     * on cancel, each after dismissing.
     */
    public void showRealNameDialog(@Nullable FragmentActivity activity, @NonNull Runnable onConfirmed, @NonNull Runnable onCanceled) {
        if (activity == null) {
            return;
        }
        GameUtils.runOnMainThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setBody("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                confirmDialog.setCancelText("实名登记");
                confirmDialog.setButtonsVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new RealNameListener(this, confirmDialog, onConfirmed, onCanceled));
            }
        });
    }

    /**
     * onConfirmed may be null; SwitchRegionListener skips it then, and cancel only dismisses.
     */
    public void showSwitchRegionDialog(@Nullable FragmentActivity activity, @Nullable Runnable onConfirmed) {
        if (activity == null) {
            return;
        }
        GameUtils.runOnMainThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setBody("是否切换区服并重新加速?");
                confirmDialog.setButtonsVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new SwitchRegionListener(this, confirmDialog, onConfirmed));
            }
        });
    }

    public void showChoiceDialog(@Nullable FragmentActivity activity, int inviteCount, @NonNull Runnable onStart,
                                 @NonNull Runnable onViewAdvertisement, @NonNull Runnable onExchange, @NonNull Runnable onObtain, @NonNull Runnable onCancel) {
        // The null Activity check is inside the task, so a null activity still posts a task that
        // does nothing.
        GameUtils.runOnMainThread(() -> {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            VipOverdueDialog choiceDialog = new VipOverdueDialog(activity, inviteCount);
            // Every button dismisses first and then runs its callback unconditionally, so each of
            // the five Runnables must be non-null; inviteCount is only passed through to
            // VipOverdueDialog.
            choiceDialog.setUpgradeListener(v -> {
                choiceDialog.dismiss();
                onStart.run();
            });

            choiceDialog.setAdListener(v -> {
                choiceDialog.dismiss();
                onViewAdvertisement.run();
            });

            choiceDialog.setStoneExchangeListener(v -> {
                choiceDialog.dismiss();
                onExchange.run();
            });

            choiceDialog.setClaimStoneListener(v -> {
                choiceDialog.dismiss();
                onObtain.run();
            });

            choiceDialog.setCloseListener(v -> {
                choiceDialog.dismiss();
                onCancel.run();
            });
            choiceDialog.show();
        });
    }

    /**
     * message becomes the body; here the listener is set before show(), and cancelling only
     * dismisses.
     */
    public void showRestartAccelerateDialog(@Nullable FragmentActivity activity, @NonNull String message, @NonNull Runnable onConfirmed) {
        if (activity == null) {
            return;
        }

        GameUtils.runOnMainThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("是否重新加速");
                confirmDialog.setBody(message);
                confirmDialog.setButtonsVisible(true);
                confirmDialog.setListener(new RestartAccelerateListener(this, confirmDialog, onConfirmed));
                confirmDialog.show();
            }
        });
    }

    public void showRegionPickerDialog(@Nullable FragmentActivity activity, @NonNull GameEntity game,
                                       @NonNull Consumer<RegionsBean> onConfirm, @NonNull Runnable onCancel) {
        if (activity == null) {
            return;
        }

        GameUtils.runOnMainThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                List<RegionsBean> regions = game.getRegions();
                // An empty region list gives a toast and no dialog, so neither callback runs.
                if (GameUtils.isEmptyCollection(regions)) {
                    ToastUtils2.showToast("无法切换区服，当前游戏没有可加速区服");
                    return;
                }
                // The current region is read once when the dialog is built; a change made while it
                // is open is not seen by the tap handler.
                RegionsBean currentRegion = game.getCurrentRegion();
                RegionPickerDialog dialog = new RegionPickerDialog(activity, regions);
                dialog.setRegionListener((v, position) -> {
                    dialog.dismiss();
                    RegionsBean region = regions.get(position);
                    // onConfirm fires only for a different region or when none is current: with
                    // current id 3, tapping id 3 just closes the dialog with no callback, while
                    // tapping id 5 passes that region to onConfirm.
                    if (currentRegion == null || region.getRegionId() != currentRegion.getRegionId()) {
                        onConfirm.accept(region);
                    }
                });
                dialog.setOnCancelListener((v) -> onCancel.run());
                dialog.show();
            }
        });
    }
}
