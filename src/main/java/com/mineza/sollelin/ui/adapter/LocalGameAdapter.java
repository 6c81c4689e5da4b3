/*
 * Displays each locally added game as a card built from a DownloadGameState: icon, name, region,
 * extra content rows, download status, an accelerate button and five overlay toggles.
 * onCreateViewHolder attaches every click handler once per holder. Each handler looks up the row's
 * item at tap time through getBindingAdapterPosition. onBindViewHolder only refreshes what is
 * shown, reading extra content from AccelerateListRepo and toggle states from the global overlays
 * in AuxContext. Region changes and removals are written to GameDb on ThreadPools.ioExecutor as
 * modified copies of the game entity. The adapter does not alter its own list after such a write.
 */
package com.mineza.sollelin.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager;
import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.data.BuriedPoint.ExtraDetailsBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.RecyclerItemAccelerateItemBinding;
import com.mineza.sollelin.repo.AccelerateListRepo;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.ui.activity.accelerate.AcceleratorActivity;
import com.mineza.sollelin.ui.activity.assist.AuxiliaryCrosshairActivity;
import com.mineza.sollelin.ui.activity.assist.ClicksActivity;
import com.mineza.sollelin.ui.activity.assist.CooldownActivity;
import com.mineza.sollelin.ui.activity.assist.GallaRexActivity;
import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.ui.activity.gameDetails.GameDetailsActivity;
import com.mineza.sollelin.ui.activity.preaccelerate.PreAccelerateActivity;
import com.mineza.sollelin.ui.view.EdgeItemDecoration;
import com.mineza.sollelin.ui.view.NotDraggableSwitch;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.state.GameStateManager;

import app.data.AppPref;
import app.download.db.DownloadEntity;
import app.download.db.DownloadableEntity;
import app.ui.dialog2.RegionPickerDialog;
import app.util.ChannelConfig;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.util.VpnManager;
import app.ui.download.state.DownloadGameState;
import app.logging.Logger;
import app.pay.PayManager;
import app.aux.AuxContext;
import app.clicks.manager.ClicksOverlay;
import app.gallarex.GallaRexOverlay;
import app.click.timer.TimerOverlay;
import app.common.util.size.DimenUtils;

import java.util.List;
import java.util.Objects;

public class LocalGameAdapter extends ListAdapter<DownloadGameState, LocalGameAdapter.ViewHolder> {
    /**
     * Used only by the status-text click, to create an update download task.
     */
    public final GameStateManager stateManager = new GameStateManager();
    /**
     * The five toggle callbacks are set from outside. While one is null, taps on its toggle run no
     * callback here.
     */
    public LocalGameAdapter.OnSwitchClickListener fifthSwitchListener;
    public LocalGameAdapter.OnSwitchClickListener fourthSwitchListener;
    public LocalGameAdapter.OnSwitchClickListener thirdSwitchListener;
    public LocalGameAdapter.OnSwitchClickListener secondSwitchListener;
    public LocalGameAdapter.OnSwitchClickListener firstSwitchListener;

    public interface OnSwitchClickListener {
        void onSwitchClick(NotDraggableSwitch view, DownloadGameState state);
    }

    public void setFifthSwitchListener(LocalGameAdapter.OnSwitchClickListener listener) {
        this.fifthSwitchListener = listener;
    }

    public void setFourthSwitchListener(LocalGameAdapter.OnSwitchClickListener listener) {
        this.fourthSwitchListener = listener;
    }


    public void setThirdSwitchListener(LocalGameAdapter.OnSwitchClickListener listener) {
        this.thirdSwitchListener = listener;
    }

    public void setSecondSwitchListener(LocalGameAdapter.OnSwitchClickListener listener) {
        this.secondSwitchListener = listener;
    }

    public void setFirstSwitchListener(LocalGameAdapter.OnSwitchClickListener listener) {
        this.firstSwitchListener = listener;
    }

    /**
     * Limits spare views of view type 0 to 10. Type 0 is the type of every row here, because
     * getItemViewType is not overridden.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerItemAccelerateItemBinding binding;

        public ViewHolder(RecyclerItemAccelerateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public LocalGameAdapter() {
        // 使用 DownloadGameState 封装游戏信息以实现更详细的加载状态，包括数据库状态和下载状态。
        super(DownloadGameState.DIFF_CALLBACK);
        // Stable ids make RecyclerView call getItemId, which derives the id from the game's id.
        setHasStableIds(true);
        recycledViewPool.setMaxRecycledViews(0, 10);
    }


    @Override
    public long getItemId(int position) {
        // -1 is used when the position is out of range or the state has no game, so every such row
        // reports the same id.
        long gameId = -1;
        if (position >= 0 && position < getItemCount()) {
            DownloadGameState data = getItem(position);
            if (data.game != null) {
                gameId = data.game.getId();
            }
        }
        // Example: a row whose game has id 42 reports 42, whatever its position in the list.
        return gameId;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalGameAdapter.ViewHolder holder, int position) {
        RecyclerItemAccelerateItemBinding binding = holder.binding;
        DownloadGameState data = getItem(position);

        // 重置滑块
        binding.slideView.reset(false, false);

        // 游戏信息为空，退出
        GameEntity game = data.game;
        // A state without a game returns here, before any of the views below are updated.
        if (!Assertion.ensureNotNull(game)) {
            return;
        }

        Logger.debug("AccFragment", "onBindViewHolder game: " + game);

        // 游戏图标与名称
        if (!Objects.equals(binding.marqueeText.getTag(), game.getId())) {
            binding.marqueeText.setTag(game.getId());

            GameUtils.loadGameIcon(binding.iconImage, game);
            binding.marqueeText.setText(game.getName());
        }

        // 选中地区
        RegionsBean region = game.getSelectedRegion();
        // 游戏没有多个地区，显示状态文字
        if (GameUtils.isEmptyCollection(game.getRegions()) || game.getRegions().size() == 1) {
            binding.rightPanel.setVisibility(View.GONE);

            if (GameUtils.isEmptyCollection(game.getLabels())) {
                binding.statusText.setVisibility(View.GONE);
            } else {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(game.getLabels().get(0));
            }
        }
        // 游戏有多个地区，显示地区文字
        else {
            // With two or more regions, the panel shows the selected region's name, or the prompt
            // "请选择" when none is selected yet.
            if (region != null) {
                binding.rightPanel.setVisibility(View.VISIBLE);
                binding.statusText.setVisibility(View.GONE);
                binding.timeText.setText(region.getRegionName());
            } else {
                binding.rightPanel.setVisibility(View.VISIBLE);
                binding.statusText.setVisibility(View.GONE);
                binding.timeText.setText("请选择");
            }
        }

        /* 扩展内容框 */
        RecyclerView.Adapter<?> adapter = binding.listView.getAdapter();
        boolean isExtraAdapter = adapter instanceof ExtraButtonAdapter;
        Assertion.ensure(isExtraAdapter);
        if (isExtraAdapter) {
            ExtraButtonAdapter navigationAdapter = (ExtraButtonAdapter) adapter;
            navigationAdapter.setGame(game);
            List<GameExtraContentBean> type1_8Data = AccelerateListRepo.getExtraList(game.getId());
            if (type1_8Data == null || type1_8Data.size() == 0) {
                binding.listView.setVisibility(View.GONE);
            } else {
                navigationAdapter.setContents(type1_8Data);
                binding.listView.setVisibility(View.VISIBLE);
            }
        }

        // footerLayout
        List<GameExtraContentBean> type6Data = AccelerateListRepo.findType6Contents(game.getId());
        if (type6Data == null || type6Data.size() == 0) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.tickerView.setTextList2(type6Data);
        }

        // type9
        List<GameExtraContentBean> type9Data = AccelerateListRepo.findType9Contents(game.getId());
        if (type9Data == null || type9Data.size() == 0) {
            binding.iconLayout.setVisibility(View.GONE);
        } else {
            binding.iconLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(type9Data.get(0).getButtonName());
        }

        // type10
        List<GameExtraContentBean> type10Data = AccelerateListRepo.findType10Contents(game.getId());
        if (type10Data == null || type10Data.size() == 0) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(type10Data.get(0).getButtonName());
        }

        // type11
        List<GameExtraContentBean> type11Data = AccelerateListRepo.findType11Contents(game.getId());
        if (type11Data == null || type11Data.isEmpty()) {
            binding.menuLayout.setVisibility(View.GONE);
        } else {
            binding.menuLayout.setVisibility(View.VISIBLE);
            binding.hintText.setText(type11Data.get(0).getButtonName());
        }

        // type12
        List<GameExtraContentBean> type12Data = AccelerateListRepo.findType12Contents(game.getId());
        if (type12Data == null || type12Data.isEmpty()) {
            binding.rowLayout.setVisibility(View.GONE);
        } else {
            binding.rowLayout.setVisibility(View.VISIBLE);
            binding.valueText.setText(type12Data.get(0).getButtonName());
        }

        // type13
        List<GameExtraContentBean> type13Data = AccelerateListRepo.findType13Contents(game.getId());
        if (type13Data == null || type13Data.isEmpty()) {
            binding.itemLayout.setVisibility(View.GONE);
        } else {
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.labelText.setText(type13Data.get(0).getButtonName());
        }

        /* 下载状态文字 */
        // 有下载任务时显示
        int index = GameStateManager.findDownloadIndex(game.getPackageName());
        if (ChannelConfig.isOfficial && index != -1) {
            binding.speedText.setVisibility(View.VISIBLE);
        } else {
            binding.speedText.setVisibility(View.INVISIBLE);
        }

        // The text is set even when the view is invisible. Order of checks: canUpdate gives "下载中";
        // otherwise if canDownload is false the text is empty; otherwise no download record gives
        // the update prompt, a finished record gives "下载完成", and any other record gives "已暂停".
        if (data.canUpdate) {
            binding.speedText.setText("下载中");
        } else if (!data.canDownload) {
            binding.speedText.setText("");
        } else {
            DownloadEntity download = data.download;
            if (download == null) {
                binding.speedText.setText("新版本，点击更新");
            } else if (download.isFinished()) {
                binding.speedText.setText("下载完成");
            } else {
                binding.speedText.setText("已暂停");
            }
        }

        // 加速按钮
        if (data.canOpen && VpnManager.isVpnRunning()) {
            binding.actionButton.setText("加速中");
        } else {
            binding.actionButton.setText("加速");
        }

        // 设置开关状态
        CrosshairManager crosshairManager = AuxContext.getCrosshairManager();
        binding.fifthToggle.setChecked(crosshairManager.isShowing());

        ClicksOverlay clicksOverlay = AuxContext.getMainFloatView();
        binding.fourthToggle.setChecked(clicksOverlay.isGroupOpen(10));

        GallaRexOverlay toolbarView = AuxContext.getToolbarView();
        binding.thirdToggle.setChecked(toolbarView.isShowing());

        binding.secondToggle.setChecked(clicksOverlay.isGroupOpen(12));

        TimerOverlay shortcutView = AuxContext.getShortcutView();
        binding.toggleSwitch.setChecked(shortcutView.isShowing());
    }

    @NonNull
    @Override
    public LocalGameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建 ViewBinding
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerItemAccelerateItemBinding binding = RecyclerItemAccelerateItemBinding.inflate(inflater, parent, false);

        LocalGameAdapter.ViewHolder holder = new LocalGameAdapter.ViewHolder(binding);

        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The extra-content buttons are laid out four per row.
        GridLayoutManager layoutManager2 = new GridLayoutManager(parent.getContext(), 4);
        binding.listView.setLayoutManager(layoutManager2);

        binding.listView.addItemDecoration(new EdgeItemDecoration(DimenUtils.dp2px(10.0F)));
        // With no item animator, content swapped in on rebind appears directly, without change
        // animations.
        binding.listView.setItemAnimator(null);
        binding.listView.setAdapter(new ExtraButtonAdapter());

        // 状态按钮
        binding.speedText.setOnClickListener(v -> {
            // A negative binding position means the holder is no longer tied to a row, for example
            // during removal. Every handler below returns early in that case.
            if (holder.getBindingAdapterPosition() < 0) return;
            DownloadGameState data = getItem(holder.getBindingAdapterPosition());

            // The branches follow the status text: canUpdate opens the download manager.
            // canDownload with no record first creates a task from the game and its update record,
            // then opens the manager once the callback runs. An existing record opens the manager
            // directly.
            if (data.canUpdate) {
                DownloadManageActivity.start(v.getContext());
            } else if (data.canDownload) {
                if (data.download == null) {
                    GameEntity game = data.game;
                    DownloadableEntity updateEntity = data.downloadInfo;
                    // Both the game and its update record are needed to build the task. Either
                    // being null stops with a toast.
                    if (!Assertion.checkNotNull(game, "创建下载任务的游戏为空")) {
                        ToastUtils2.showToast("创建下载任务出错: 未知游戏");
                        return;
                    }
                    if (!Assertion.checkNotNull(updateEntity, "创建下载游戏的更新记录为空")) {
                        ToastUtils2.showToast("创建下载任务出错: 未找到更新");
                        return;
                    }
                    stateManager.createDownloadTask(v.getContext(), game, updateEntity, "更新", () -> {
                        DownloadManageActivity.start(v.getContext());
                    });
                } else {
                    // 下载中
                    DownloadManageActivity.start(v.getContext());
                }
            }
        });

        // 加速按钮
        binding.actionButton.setOnClickListener(v -> {
            if (holder.getBindingAdapterPosition() < 0) return;
            DownloadGameState data = getItem(holder.getBindingAdapterPosition());
            GameEntity game = data.game;

            // 加速中，打开加速页
            if (data.canOpen && VpnManager.isVpnRunning()) {
                AcceleratorActivity.start(v.getContext());

                // 可加速，启动加速
            } else {
                if (!Assertion.checkNotNull(game, "启动加速的游戏为空")) {
                    ToastUtils2.showToast("无法加速: 游戏不存在!");
                    return;
                }
                // The click is reported before PreAccelerateActivity starts, with the game's
                // current region id.
                BuriedPointUtils.getInstance().reportClickGameItem(
                        new ClickGameItemBean("button", game.getId(), game.getTitle(), "加速", game.getPackageName(), AppPref.getDownloadSign(game.getPackageName()))
                );
                PreAccelerateActivity.start(v.getContext(), game.getId(), game.getRegionId());
            }
        });

        // 地区选择按钮
        binding.rightPanel.setOnClickListener(v -> {
            if (holder.getBindingAdapterPosition() < 0) return;
            DownloadGameState data = getItem(holder.getBindingAdapterPosition());
            GameEntity game = data.game;

            if (!Assertion.checkNotNull(game, "切换区服的游戏不可为空")) {
                ToastUtils2.showToast("无法切换区服: 游戏不存在!");
                return;
            }

            List<RegionsBean> gameRegions = game.getRegions();
            // The dialog lists the game's own region list. The listener below indexes that same
            // list, so positions line up.
            RegionPickerDialog dialog = new RegionPickerDialog(v.getContext(), gameRegions);
            dialog.setRegionListener((view, position) -> {
                // Positions outside the list are rejected before get() is called, so a bad index
                // cannot throw here.
                boolean isValid = position >= 0 && position < gameRegions.size();
                Assertion.ensure(isValid);
                if (!isValid) return;

                RegionsBean regionsBean = gameRegions.get(position);
                // Picking the region that is already selected just closes the dialog.
                if (!Objects.equals(regionsBean, game.getSelectedRegion())) {

                    // 修改地区
                    boolean isPlaying = VpnManager.isGameAccelerating(game.getId());
                    // If this game is being accelerated, the new region goes through
                    // PreAccelerateActivity, and the database is not written here. Otherwise a
                    // copy carrying the new region is saved on the IO thread, and the card changes
                    // only when an updated list arrives.
                    if (isPlaying) {
                        PreAccelerateActivity.start(v.getContext(), game.getId(), regionsBean.getRegionId());
                    } else {
                        ThreadPools.ioExecutor.execute(() -> {
                            GameEntity newGameRegionEntity = game.copy();
                            newGameRegionEntity.setSelectedRegion(regionsBean);
                            GameDb.Companion.gameDao().update(newGameRegionEntity);
                        });
                    }
                }
                // Reached for every valid pick, whether or not the region changed.
                dialog.dismiss();
            });
            dialog.show();
        });

        // 卡片打开游戏详情事件
        View.OnClickListener onCardClick = v -> {
            if (holder.getBindingAdapterPosition() >= 0) {
                DownloadGameState data = getItem(holder.getBindingAdapterPosition());
                GameEntity game = data.game;

                if (!Assertion.checkNotNull(game, "打开游戏详情的游戏对象不能为空")) {
                    ToastUtils2.showToast("无法访问详情页:游戏不存在");
                    return;
                }
                GameDetailsActivity.start(v.getContext(), game.getId());
            }
        };
        binding.slideView.setOnClickListener(onCardClick);
        binding.cardLayout.setOnClickListener(onCardClick);

        /* 滑块内部事件 */
        binding.slideView.setEnable(true);

        // 左侧按钮：取消添加
        binding.leftPanel.setOnClickListener(v -> {
            if (holder.getBindingAdapterPosition() < 0) return;
            DownloadGameState data = getItem(holder.getBindingAdapterPosition());

            if (Assertion.ensureNotNull(data.game)) {
                ThreadPools.ioExecutor.execute(() -> {
                    GameEntity newAddedEntity = data.game.copy();
                    newAddedEntity.setAdded(false);
                    GameDb.Companion.gameDao().update(newAddedEntity);
                });
            }
        });

        // 轮播内容点击事件
        binding.footerLayout.setOnClickListener(v -> {
            if (holder.getBindingAdapterPosition() < 0) return;
            DownloadGameState data = getItem(holder.getBindingAdapterPosition());
            List<GameExtraContentBean> contentBeanList =
                    AccelerateListRepo.findType6Contents(data.game.getId());
            if (contentBeanList != null && !contentBeanList.isEmpty()) {
                // The ticker's current index picks which type6 entry was tapped. The click is
                // reported before the URL check, and a null URL stops only the page opening.
                int pos = binding.tickerView.getIndex();
                if (pos >= 0 && pos < contentBeanList.size()) {
                    ExtraDetailsBean bean = new ExtraDetailsBean(data.game.getId(), data.game.getTitle(), contentBeanList.get(pos).getButtonName());
                    BuriedPointUtils.getInstance().reportExtraDetails(bean);

                    if (Assertion.ensureNotNull(contentBeanList.get(pos).getUrl())) {
                        GameUtils.openWebUrl(App.context, contentBeanList.get(pos).getUrl());
                    }
                }
            }
        });

        // 第一个准心辅助
        binding.iconLayout.setOnClickListener(v -> {
            // Each assist entry below requires login. Without it, the login flow opens instead of
            // the tool page.
            if (AppPref.isLoggedIn()) {
                Intent intent = new Intent(v.getContext(), AuxiliaryCrosshairActivity.class);
                v.getContext().startActivity(intent);
            } else {
                PayManager.openLogin(v.getContext());
            }
        });

        // 第二个连点设置
        binding.contentLayout.setOnClickListener(v -> {
            if (AppPref.isLoggedIn()) {
                Intent intent = new Intent(v.getContext(), ClicksActivity.class);
                v.getContext().startActivity(intent);
            } else {
                PayManager.openLogin(v.getContext());
            }
        });

        // 第三个技能范围
        binding.menuLayout.setOnClickListener(v -> {
            if (AppPref.isLoggedIn()) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState data = getItem(holder.getBindingAdapterPosition());
                // A game id of -1 is passed when the row has no game. The same rule holds for the
                // next two entries.
                int gameId = -1;
                if (data != null && data.game != null) {
                    gameId = data.game.getId();
                }
                GallaRexActivity.start(v.getContext(), gameId);
            } else {
                PayManager.openLogin(v.getContext());
            }
        });

        // 第四个连点精灵
        binding.rowLayout.setOnClickListener(v -> {
            if (AppPref.isLoggedIn()) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState data = getItem(holder.getBindingAdapterPosition());
                int gameId = -1;
                if (data != null && data.game != null) {
                    gameId = data.game.getId();
                }
                ClicksActivity.start(v.getContext(), gameId);
            } else {
                PayManager.openLogin(v.getContext());
            }
        });

        // 第五个冷却计时
        binding.itemLayout.setOnClickListener(v -> {
            if (AppPref.isLoggedIn()) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState data = getItem(holder.getBindingAdapterPosition());
                int gameId = -1;
                if (data != null && data.game != null) {
                    gameId = data.game.getId();
                }
                CooldownActivity.start(v.getContext(), gameId);
            } else {
                PayManager.openLogin(v.getContext());
            }
        });

        /* Switch buttons */
        // 第五个开关（十字准心）
        binding.fifthToggle.setOnClickListener(v -> {
            if (fifthSwitchListener != null) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState state = getItem(holder.getBindingAdapterPosition());
                fifthSwitchListener.onSwitchClick(binding.fifthToggle, state);
            }
        });

        // 第四个开关（连点器）
        binding.fourthToggle.setOnClickListener(v -> {
            if (fourthSwitchListener != null) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState state = getItem(holder.getBindingAdapterPosition());
                fourthSwitchListener.onSwitchClick(binding.fourthToggle, state);
            }
        });

        // 第三个开关（技能范围）
        binding.thirdToggle.setOnClickListener(v -> {
            if (thirdSwitchListener != null) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState state = getItem(holder.getBindingAdapterPosition());
                thirdSwitchListener.onSwitchClick(binding.thirdToggle, state);
            }
        });

        // 第二个开关（计时）
        binding.toggleSwitch.setOnClickListener(v -> {
            if (secondSwitchListener != null) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState state = getItem(holder.getBindingAdapterPosition());
                secondSwitchListener.onSwitchClick(binding.toggleSwitch, state);
            }
        });

        // 第一个开关
        binding.secondToggle.setOnClickListener(v -> {
            if (firstSwitchListener != null) {
                if (holder.getBindingAdapterPosition() < 0) return;
                DownloadGameState state = getItem(holder.getBindingAdapterPosition());
                firstSwitchListener.onSwitchClick(binding.secondToggle, state);
            }
        });

        // All listeners are attached once here. Rebinding changes only the displayed values, never
        // the handlers.
        return holder;
    }
}
