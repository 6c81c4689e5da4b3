/*
 * Collects a feedback report made of a description, a contact field, a type picked from four
 * options, an optional subject and up to three gallery images, then uploads it as one multipart
 * request. onCreate inflates the binding, then initViews prepares imagePaths, contentText and the
 * watchers, then bindListeners wires the buttons; the listeners depend on that state, so this
 * order matters. Image slots are the first three children of contentLayout, and visible slots are
 * kept packed at the front in the same order as imagePaths. With a positive game ID the subject
 * sent is the game name looked up from the local database; otherwise it is the text typed in
 * extraInput. A non-null success response hands this activity's intent to FeedbackSuccessActivity
 * and finishes.
 */
package com.mineza.sollelin.ui.activity.my.qa;

import com.gyf.immersionbar.ImmersionBar;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.databinding.LayoutFeedbackBinding;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionX;
import com.mineza.sollelin.viewModel.FeedBackViewModel;
import app.feedback.permission.FeedbackPermissionCallback;
import app.ui.dialog2.ConfirmDialog;
import app.util.ThreadPools;
import app.file.NamedFile;
import app.logging.Logger;
import app.util.ToastUtils2;
import app.util.LoadingDialog;
import app.util.ImageCompressor;
import app.net.api.ToolsApi;

import retrofit2.Call;

public class FeedbackActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance of this activity; isClickAllowed both reads
     * and overwrites it.
     */
    private static long lastClickTime = 0;//记录上一次提交反馈的时间
    private LayoutFeedbackBinding binding;
    /**
     * A description longer than this turns the counter red, and the submit button refuses it with
     * a toast.
     */
    private int maxLength = 300;//最大的字数，超出字数提示
    private int minLength = 10;//最小的字数，低于字数提示不能提交

    /**
     * Set only by the option buttons: the first three give 1, 2 and 3 and the fourth gives 0,
     * which is also the value sent if no option is tapped.
     */
    private int feedbackType;//反馈类型
    /**
     * Read from the "gameID" extra in initViews; a positive value means the feedback is about that
     * game.
     */
    private int gameId;//反馈的游戏ID
    /**
     * Filled on the main thread once the database lookup finishes; if the user submits before
     * then, or the game is not found, the empty value is sent as "about".
     */
    private String gameName = "";//反馈的游戏名称
    /**
     * The Editable that descriptionInput holds when initViews runs; typing edits this same buffer,
     * so toString at submit time gives the current text.
     */
    private Editable contentText;//需要提交的游戏反馈的信息
    /**
     * Length from the last description edit; it starts at 0, so submission is refused until at
     * least the minimum has been typed.
     */
    private CharCounter counter = new CharCounter();
    /**
     * Count of visible image slots, which is also the index of the next free slot because visible
     * slots stay packed at the front.
     */
    private int imageCount = 0;//添加图片的数量
    private int maxImages = 3;//添加图片数量最大为3张
    /**
     * Entry i is the path shown in child i of contentLayout; submitFeedback relies on this when it
     * compresses imagePaths.get(i) for each visible slot.
     */
    private List<String> imagePaths;//添加的图片的path

    /**
     * Order matters: bindListeners maps these buttons to types 1, 2, 3 and 0.
     */
    private int[] optionIds = new int[]{R.id.select1Text, R.id.select2Text, R.id.select3Text, R.id.select4Text};


    /**
     * Returns true only if at least 500 ms have passed since the previous call, and stores the
     * current time either way. For example, with the mark at t=1000, a call at t=1300 returns
     * false and moves the mark to 1300, and a call at t=1900 returns true.
     */
    private static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = (currentTime - lastClickTime) >= 500; // Allow clicks only after 500ms
        lastClickTime = currentTime;
        return allowed;
    }

    /**
     * The game ID goes under the "gameID" key that initViews reads; pass 0 or less to get the
     * free-text subject field. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK because it has
     * no task to start the activity into.
     */
    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("gameID", gameId);
        context.startActivity(intent);
    }

    /**
     * Wires the delete control (child 1) of each of the three slots. A delete hides the slot,
     * drops its path and moves every later slot up one position, so the hidden slot ends up behind
     * the visible ones, where addImage will reuse it.
     */
    private void initImageSlots() {
        // 初始化图片布局逻辑
        for (int i = 0; i < maxImages; i++) {
            final RelativeLayout itemLayout = (RelativeLayout) binding.contentLayout.getChildAt(i);
            itemLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemLayout.setVisibility(View.GONE);
                    imageCount--;
                    // Read at click time rather than using the loop index, because earlier deletes
                    // reorder the children.
                    final int index = binding.contentLayout.indexOfChild(itemLayout);
                    imagePaths.remove(index);
                    // For example, with three images where the first (A) is deleted: index is 0
                    // and imageCount is now 2, so i runs 0 and 1 and order A,B,C becomes B,A,C and
                    // then B,C,A.
                    for (int i = index; i < imageCount + 1 && i < maxImages - 1; i++) {
                        View child = binding.contentLayout.getChildAt(i + 1);
                        binding.contentLayout.removeView(child);
                        binding.contentLayout.addView(child, i);
                    }
                    // Any delete frees a slot, so the add-picture button is shown again.
                    if (imageCount < maxImages) {
                        binding.pictureImage.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Tapping the thumbnail (child 0) gets an empty handler.
            itemLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }


    /**
     * Shows the path in slot imageCount and records it in imagePaths. A fourth image is ignored
     * without a message, and a null path, which onActivityResult passes when the gallery query
     * gives no row, shows a failure toast instead.
     */
    private void addImage(String imagePath) {
        // 添加图片的逻辑
        if (imagePath != null) {
            if (imageCount >= maxImages) return;
            final RelativeLayout imageView = (RelativeLayout) binding.contentLayout.getChildAt(imageCount);
            imageCount++;
            // Hide the add button as soon as the third slot is used, so a fourth pick cannot
            // start.
            if (imageCount >= maxImages) {
                binding.pictureImage.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.VISIBLE);
            imagePaths.add(imagePath);
            Uri selectedImageUri = Uri.parse(imagePath);
            Glide.with(this).load("file://" + selectedImageUri).into((ImageView) imageView.getChildAt(0));
        } else {
            ToastUtils2.showToast("获取相册图片失败");
        }
    }


    /**
     * Does nothing if called within 500 ms of the previous call. Otherwise it shows a loading
     * dialog, sends each text field as a text/plain part and each compressed image as a file part,
     * and dismisses the dialog in both callbacks.
     */
    private void submitFeedback() {
        // 提交反馈的逻辑
        Dialog loadingDialog;
        if (isClickAllowed()) {
            loadingDialog = LoadingDialog.showLoading(FeedbackActivity.this, "请稍后");
        } else {
            return;
        }
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("content", contentText.toString());
        bodyParams.put("contactDetails", binding.contactInput.getText().toString());
        bodyParams.put("type", String.valueOf(feedbackType));
        // With a game, "about" is the stored game name; otherwise it is the typed extraInput text.
        if (gameId > 0) {
            bodyParams.put("about", gameName);
        } else {
            bodyParams.put("about", binding.extraInput.getText().toString());
        }
        final List<NamedFile> files = new ArrayList<>();
        // Uses imagePaths.get(i) for each visible slot i, which matches because visible slots are
        // packed first in imagePaths order. An image that fails to compress, or compresses to
        // null, is left out and the upload goes ahead without it.
        for (int i = 0; i < maxImages; i++) {
            RelativeLayout imageView = (RelativeLayout) binding.contentLayout.getChildAt(i);
            if (imageView.getVisibility() != View.GONE) {
                try {
                    File f = ImageCompressor.compressImage(imagePaths.get(i));
                    if (f != null) {
                        files.add(new NamedFile("images", f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Convert bodyParams to RequestBody
        Map<String, RequestBody> partMap = new HashMap<>();
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            partMap.put(entry.getKey(), RequestBody.create(entry.getValue(), MediaType.parse("text/plain")));
        }

        // Convert files to MultipartBody.Part
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (NamedFile namedFile : files) {
            RequestBody requestBody = RequestBody.create(namedFile.file, MediaType.parse("multipart/form-data"));
            // Every image goes under the same form field, "images", with the compressed file's own
            // name as the filename.
            MultipartBody.Part part = MultipartBody.Part.createFormData(namedFile.name, namedFile.file.getName(), requestBody);
            parts.add(part);
        }
        //发送网络请求
        ToolsApi.service.uploadFeedback(partMap, parts).enqueue(new HttpCallback<HttpResponse<Void>>() {
            @Override
            public void onFailure(Call<HttpResponse<Void>> call, int errCode, String errMsg) {
                // On failure the user only sees the dialog close; the message is logged.
                loadingDialog.dismiss();
                Logger.error("FeedbackActivity  onApiFailed  FEEDBACK" + errMsg);
            }

            @Override
            public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
                loadingDialog.dismiss();
                // A null body closes the dialog with no navigation.
                if (response == null) return;
                Logger.error("FeedbackActivity  onApiResponse");
                // Reuses this activity's intent, extras included, retargeted at the success
                // screen; finish() stops back navigation from returning to the filled-in form.
                Intent intent = FeedbackActivity.this.getIntent();
                intent.setClass(getApplicationContext(), FeedbackSuccessActivity.class);
                startActivity(intent);
                finish(); // Navigate to success page
            }
        });

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses extraInput's window token, which belongs to the same window as the other
            // inputs.
            imm.hideSoftInputFromWindow(binding.extraInput.getWindowToken(), 0);
        }
    }


    /**
     * Chooses the subject UI from the gameID extra and starts the game lookup, attaches watchers
     * to extraInput and descriptionInput, then wires the image slots.
     */
    public void initViews() {
        // 初始化视图和点击监听器
        FeedBackViewModel mViewModel = new ViewModelProvider(this).get(FeedBackViewModel.class);
        imagePaths = new ArrayList<>();
        // 根据游戏ID决定显示和输入框的状态
        this.gameId = getIntent().getIntExtra("gameID", 0);
        if (gameId > 0) {
            binding.descriptionLabel.setVisibility(View.VISIBLE);
            binding.extraInput.setVisibility(View.GONE);
            // 异步函数，根据游戏ID查询数据库中的相应的游戏
            ThreadPools.ioExecutor.execute(() -> {
                final GameEntity gameEntity = GameDb.instance.gameDao().findById(gameId);
                if (gameEntity != null) {
                    new Handler(Looper.getMainLooper()).post(()-> {
                        binding.descriptionLabel.setText(gameEntity.getDisplayName());
                        gameName = gameEntity.getName();
                    });
                } else {
                    Logger.error("FeedbackActivity  gameEntity == null");
                }
            });
        } else {
            binding.descriptionLabel.setVisibility(View.GONE);
            binding.extraInput.setVisibility(View.VISIBLE);
        }

        binding.extraInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, an empty field opens an info dialog asking for
                // a user ID with its buttons hidden; the keyboard is hidden either way. Returning
                // false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // "Search" action from the keyboard
                    if (TextUtils.isEmpty(binding.extraInput.getText().toString())) {

                        ConfirmDialog dialog = new ConfirmDialog(FeedbackActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setBody("请输入用户ID");
                        dialog.setButtonsVisible(false);
                        dialog.show();

                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v) {
                                dialog.dismiss();
                            }
                        });


                    }
                    hideKeyboard();
                }
                return false;
            }
        });


        binding.extraInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                String text = s.toString();
                // The watcher is detached around setText because setText fires afterTextChanged
                // again and would recurse without end; the cursor is then moved to the end of the
                // text.
                binding.extraInput.removeTextChangedListener(this);
                binding.extraInput.setText(text);
                binding.extraInput.setSelection(text.length());
                binding.extraInput.addTextChangedListener(this);
            }
        });


        // The hint states the minimum, the same value the submit button checks.
        binding.descriptionInput.setHint("请输入您要反馈的问题（不低于" + minLength + "个字）");
        contentText = binding.descriptionInput.getText();
        binding.countText.setText("0/" + maxLength);
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // On every edit this updates the "n/300" label and counter.length. For example, 301
            // characters shows 301/300 in red and the submit button refuses it, while 300 shows
            // white and passes.
            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                int currentLength = s.toString().length();
                binding.countText.setText(currentLength + "/" + maxLength);
                counter.length = currentLength;
                if (currentLength > maxLength) {
                    binding.countText.setTextColor(Color.RED);
                } else {
                    binding.countText.setTextColor(Color.WHITE);
                }
            }
        });

        // Needs binding and imagePaths, both set earlier in this method.
        initImageSlots();
    }

    /**
     * The submit check uses the full string length, so spaces and line breaks count toward the 10
     * to 300 range.
     */
    public void bindListeners() {
        // 绑定UI组件的监听器
        binding.backImage.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(v -> {
            if (counter.length > maxLength) {
                ToastUtils2.showToast("请不要输入超过" + maxLength + "个字");
            } else if (counter.length < minLength) {
                ToastUtils2.showToast("请输入至少" + minLength + "个字");
            } else {
                submitFeedback();
            }

        });
        binding.pictureImage.setOnClickListener(v -> {

            // Storage and camera permissions are requested on each tap; what follows a grant is
            // left to FeedbackPermissionCallback, and onActivityResult handles request code 2.
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            PermissionX.init(this).permissions(permissions).request(new FeedbackPermissionCallback(this));

        });

        for (int id : optionIds) {
            // A final copy is captured so each lambda compares against its own button.
            final int buttonId = id;
            View root = binding.getRoot();
            root.findViewById(buttonId).setOnClickListener(v -> {
                selectType(buttonId);
                if (buttonId == R.id.select1Text) {
                    feedbackType = 1;
                } else if (buttonId == R.id.select2Text) {
                    feedbackType = 2;
                } else if (buttonId == R.id.select3Text) {
                    feedbackType = 3;
                } else if (buttonId == R.id.select4Text) {
                    feedbackType = 0;
                }
            });
        }
    }

    /**
     * Leaves exactly the tapped button of optionIds selected and in the accent colour; the other
     * three are reset to the normal text colour.
     */
    private void selectType(int buttonId) {
        for (int id : optionIds) {
            TextView button = binding.getRoot().findViewById(id);
            if (id == buttonId) {
                button.setSelected(true);
                button.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                button.setSelected(false);
                button.setTextColor(getResources().getColor(R.color.textColor));
            }
        }
    }

    /**
     * Handles only request code 2. The chosen content URI is resolved to a filesystem path through
     * the MediaStore DATA column, and a missing cursor, column or row becomes addImage(null),
     * which shows a toast. managedQuery ties the cursor to this activity's lifecycle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data == null) return;
            Uri selectedImageUri = data.getData();
            if (selectedImageUri == null) return;
            // MEDIA GALLERY
            Cursor cursor = this.managedQuery(selectedImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            boolean hasRow = column_index >= 0 && cursor.moveToFirst();
            addImage(hasRow ? cursor.getString(column_index) : null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutFeedbackBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.titleDivider);
        mImmersionBar.init();

        initViews();
        bindListeners();

    }

    /**
     * A mutable holder, so the description watcher and the submit lambda share one length value.
     */
    private static class CharCounter {
        public int length;
    }
}
