/*
 * A full-screen dialog that shows details of the currently fixed line: game and server names
 * looked up from the local database, gateway and real-IP codes, and whether the two match.
 * onCreate inflates the binding, stretches the window, then calls setupListeners. setupListeners
 * reads VpnManager's fixed line and passes it to loadLine. loadLine fills the synchronous fields
 * at once and looks up the game in the background, posting the names back to the main thread. The
 * showButtons flag chooses between a confirm/cancel pair and a single close button.
 */
package app.ui.dialog2;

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

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.LineDetailLayoutBinding;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.List;

import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.VpnManager;

public class LineDetailDialog extends Dialog {
    public LineDetailLayoutBinding binding;
    public Context context;
    /**
     * true shows confirm and cancel and hides close; false does the reverse. Read only in
     * loadLine.
     */
    public boolean showButtons;

    public LineDetailDialog(@NonNull Context context, boolean showButtons) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.showButtons = showButtons;
    }

    /**
     * Formats a string resource through the dialog's context, with args filling the resource's
     * placeholders.
     */
    public final String formatText(int resId, Object... args) {
        return getContext().getString(resId, args);
    }
    
    /**
     * Must run after onCreate has set binding, since both loadLine and the click wiring use it.
     */
    public final void setupListeners() {
        VpnManager.FixedLineData fixedLineData = VpnManager.fixedLine.get();
        loadLine(fixedLineData);

        binding.confirmButton.setOnClickListener(v -> {
            // Confirm stores the current line as the fixed one before closing; cancel and close
            // only dismiss.
            VpnManager.saveCurrentLineAsFixed();
            this.dismiss();
        });

        binding.cancelButton.setOnClickListener(v -> {
            this.dismiss();
        });

        binding.closeButton.setOnClickListener(v -> {
            this.dismiss();
        });
    }

    /**
     * Closes the dialog at once if there is no fixed line. Otherwise the background lookup and the
     * main-thread updates below run side by side, so the game and server rows may be filled after
     * the other rows.
     */
    public final void loadLine(VpnManager.FixedLineData lineData) {
        if (lineData == null) {
            dismiss();
            return;
        }

        ThreadPools.ioExecutor.execute(() -> {
            String gameNameText = null;
            String serverNameText = null;
            // Runs on the IO executor so the database query stays off the main thread.
            GameEntity entity = GameDb.Companion.gameDao()
                    .findById(lineData.gameId);
            if (entity != null) {
                String gameName = entity.getGameName();

                List<RegionsBean> regions = entity.getRegions();

                // Picks the first region whose id equals the line's regionId; serverName stays
                // null if none matches.
                RegionsBean region = GameUtils.findFirstOrNull(regions,
                        regionsBean -> regionsBean.getRegionId() == lineData.regionId);
                String serverName = null;
                if (region != null) {
                    serverName = region.getRegionName();
                }

                gameNameText = gameName;
                serverNameText = serverName;
            }

            // Copied into effectively final locals so the main-thread lambda can capture them.
            String finalGameNameText = gameNameText;
            String finalServerNameText = serverNameText;
            // View updates must happen on the main thread, so the results are handed back there.
            GameUtils.runOnMainThread(() -> {
                binding.gameLabel.setText("固定游戏:");
                binding.gameText.setText(formatText(R.string.fixed_game, finalGameNameText));
                binding.serverText.setText(formatText(R.string.fixed_server, finalServerNameText));
            });
        });

        // Shows the first four characters of the line's own code, or "无" when there is no line or
        // no code.
        if (lineData.line != null && lineData.line.lineCode != null) {
            String substring = lineData.line.lineCode.substring(0, 4);
            binding.gatewayText.setText(formatText(R.string.fixed_gateways, substring));
        } else {
            binding.gatewayText.setText(formatText(R.string.fixed_gateways, "无"));
        }

        // The status depends only on whether a line object is present, not on its code.
        if (lineData.line == null) {
            binding.gatewayStatusText.setText(R.string.gateways_not_in_area_retry_later);
        } else {
            binding.gatewayStatusText.setText(R.string.recognized_gateway);
        }

        // The real-IP row uses the code stored on lineData itself, which is a different field from
        // line.lineCode above.
        if (lineData.lineCode == null) {
            binding.realIpText.setText(formatText(R.string.real_ip_belong, "无"));
        } else {
            binding.realIpText.setText(formatText(R.string.real_ip_belong, lineData.lineCode.substring(0, 4)));
        }

        // "是" or "否" according to the result of isLineCodeMatch().
        if (lineData.isLineCodeMatch()) {
            binding.matchText.setText(formatText(R.string.whether_it_matches, "是"));
        } else {
            binding.matchText.setText(formatText(R.string.whether_it_matches, "否"));
        }

        if (showButtons) {
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE, so the hidden buttons still take up their space in the
            // layout.
            binding.closeButton.setVisibility(View.INVISIBLE);
        } else {
            binding.confirmButton.setVisibility(View.INVISIBLE);
            binding.cancelButton.setVisibility(View.INVISIBLE);

            binding.closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LineDetailLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // Sizes the window to the display, then setLayout makes it match the parent. With the
        // transparent background, the layout's own backdrop fills the whole screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        params.width = point.x;
        params.height = point.y;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setupListeners();
    }
}
