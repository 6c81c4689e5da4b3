/*
 * Collects a feedback text, an optional contact and up to three gallery images, then uploads them
 * in one request and opens the success screen when the upload succeeds. The text watcher stores
 * the current length in inputCounter. The submit handler checks that length against minLength and
 * maxLength before anything is sent. Picked images fill the rows of contentLayout in order, and
 * imageCount and imagePaths mirror the visible rows. The remove handlers shift rows so the visible
 * ones always sit at the front, which lets addImage and the upload loop address rows and paths by
 * plain index.
 */
package com.mineza.sollelin.avtivity.self.qa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutFeedbackBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.FeedBackViewModel;

import app.logging.Logger;
import app.util.ImageCompressor;
import app.util.LoadingDialog;
import app.file.NamedFile;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    public LayoutFeedbackBinding binding;
    public FeedBackViewModel viewModel;
    /**
     * Captured from this when the object is built and passed to HttpRequest as its context.
     */
    public Context context = this;
    /**
     * Both bounds are inclusive at submit time: 10 and 300 characters are accepted, while 9 or 301
     * are rejected with a toast.
     */
    public int maxLength = 300;
    public int minLength = 10;

    /**
     * Holds the last length seen by the text watcher. It starts at 0, so submitting untouched
     * input fails the minimum check.
     */
    public static class InputCounter {
        public int length;
    }

    public InputCounter inputCounter = new InputCounter();
    /**
     * imageCount is the number of visible image rows, and imagePaths holds their paths in the same
     * order, so imagePaths.get(i) belongs to child i of contentLayout.
     */
    public int imageCount = 0;
    public int maxImages = 3;
    public List<String> imagePaths;


    /**
     * Static, so the 500 ms guard is shared by every instance of this activity.
     */
    public static long lastClickTime;

    /**
     * Returns true only when at least 500 ms have passed since the previous call. The timestamp is
     * updated on every call, including rejected ones: taps at 0, 400 and 800 ms reject the second
     * and third taps, because each is measured from the tap before it.
     */
    public static boolean isNotDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = (currentTime - lastClickTime);
        boolean isNotFastClick;
        if (timeInterval >= 500) {
            isNotFastClick = true;
        } else {
            isNotFastClick = false;
        }
        lastClickTime = currentTime;
        return isNotFastClick;
    }


    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutFeedbackBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(FeedBackViewModel.class);
        binding.setViewModel(viewModel);

        imagePaths = new ArrayList<>();
        binding.descriptionInput.setHint("请输入您要反馈的问题（不低于" + minLength + "个字）");
        // This Editable is captured once here and read at submit time for the content parameter.
        Editable editable = binding.descriptionInput.getText();


        binding.countText.setText("0/" + maxLength);
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The length is the char count of the whole text. A 301-char text shows
                    // 301/300 in red, and the submit check uses the same stored value.
                    int length = s.toString().length();
                    binding.countText.setText(length + "/" + maxLength);
                    inputCounter.length = length;
                    if (length > maxLength) {
                        binding.countText.setTextColor(Color.RED);
                    } else {
                        binding.countText.setTextColor(Color.WHITE);
                    }
                }
            }
        });


        //点击提交
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both length checks run before isNotDoubleClick, so a rejected tap does not reset
                // the 500 ms window.
                if (inputCounter.length > maxLength) {
                    Toast.makeText(getApplicationContext(), "请不要输入超过" + maxLength + "个字", Toast.LENGTH_LONG).show();
                    return;
                }

                if (inputCounter.length < minLength) {
                    Toast.makeText(getApplicationContext(), "请输入至少" + minLength + "个字", Toast.LENGTH_LONG).show();
                    return;
                }

                if (isNotDoubleClick()) {

                    LoadingDialog.showLoading(FeedbackActivity.this, "请稍后");

                    // On success the incoming intent is retargeted, so its extras travel to the
                    // success screen, and this form is finished so Back does not return to it. The
                    // other callbacks only log under the FEEDBACK tag.
                    HttpRequest<Void> httpRequest = new HttpRequest<>(context, UrlName.MobileApiToolsFeedback, new HttpRequestResultHandler<Void>() {
                        @Override
                        public void onSuccess(String message, Void data) {
                            Intent i = getIntent();
                            i.setClass(getApplicationContext(), FeedbackSuccessActivity.class);
                            startActivity(i);
                            FeedbackActivity.this.finish();
                        }

                        @Override
                        public void onHttpError(int code, String message) {
                            Logger.debug("FEEDBACK", "" + code);
                        }

                        @Override
                        public void onFail(int code, String message, String method) {
                            Logger.debug("FEEDBACK", message);
                        }

                        @Override
                        public void onNull() {
                            Logger.debug("FEEDBACK", "NULL");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.debug("FEEDBACK", e.getMessage());
                        }

                    }, Void.class, true);

                    Map<String, String> params = new HashMap<>();
                    params.put("content", editable.toString());
                    params.put("contactDetails", binding.contactInput.getText().toString());

                    List<NamedFile> files = new ArrayList<>();

                    // Only rows that are not GONE are sent. Visible rows are packed at the front
                    // in imagePaths order, so with two images, rows 0 and 1 map to paths 0 and 1
                    // and row 2 is skipped. An image whose compression throws or returns null is
                    // left out, but the upload still goes ahead.
                    for (int i = 0; i < maxImages; i++) {
                        if (((RelativeLayout) binding.contentLayout.getChildAt(i)).getVisibility() != View.GONE) {
                            try {
                                File file = ImageCompressor.compressImage(imagePaths.get(i));
                                if (file != null) {
                                    files.add(new NamedFile("images", file));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    httpRequest.upload(params, files);

                }
            }
        });

        binding.pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
                // Request code 2 ties the picker result to onActivityResult. The picker opens only
                // if the list given to onGranted contains either permission. Otherwise, and whenever
                // onDenied is called, a denial toast is shown.
                PermissionMediator req = PermissionX.init(FeedbackActivity.this);
                req.permissions(permissions).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> granted, @NonNull List<String> denied) {
                        // An empty granted list is treated as a denial. A partial grant goes to
                        // onGranted, which opens the picker if either requested permission is in
                        // the list.
                        if (granted.isEmpty()) onDenied(0, denied); else onGranted(0, granted);
                    }

                    public void onGranted(int requestCode, @NonNull List<String> tipPermissions) {
                        if (tipPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || tipPermissions.contains(Manifest.permission.CAMERA)) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2);


                        } else {
                            Toast.makeText(FeedbackActivity.this, "权限被拒绝", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        Toast.makeText(FeedbackActivity.this, "权限被拒绝", Toast.LENGTH_SHORT)
                                .show();

                    }
                });
            }
        });

        // Called once per initData. The listeners hold row views rather than indexes, so they stay
        // correct after rows are reordered.
        this.setupImageRemoveListeners();

    }

    @Override
    public void initListeners() {
        binding.backImage.setOnClickListener(view -> {
            this.finish();
        });

    }

    @Override
    public void onPrepareByAll() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回码是否等于2
        if (requestCode == 2) {
            if (data != null) {
                //通过managedQuery函数获取选择图片的所在数据库的索引
                Cursor cursor = this.managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                //获取所在列的索引值
                int image_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                //将光标移至开头
                boolean hasRow = image_index >= 0 && cursor.moveToFirst();
                String path = hasRow ? cursor.getString(image_index) : null;

                this.addImage(path);

            }
        }
    }


    /**
     * For each of the first maxImages rows, child 1 acts as the remove button and child 0 as the
     * image view. The closure captures the row view itself, so its current position has to be
     * looked up when clicked.
     */
    public final void setupImageRemoveListeners() {
        for (int i = 0; i < maxImages; i++) {
            RelativeLayout row = (RelativeLayout) binding.contentLayout.getChildAt(i);
            row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout item = row;
                    item.setVisibility(View.GONE);
                    imageCount--;
                    //遍历当前图片所在位置之后的关闭按钮，把所有的关闭按钮往前移一格
                    int index = binding.contentLayout.indexOfChild(item);
                    imagePaths.remove(index);
                    // Moves each following row one slot forward, which pushes the hidden row to
                    // the back. With rows [A,B,C] all shown and A removed, imageCount becomes 2,
                    // and steps at index 0 and 1 give [B,A,C] and then [B,C,A]. The maxImages - 1
                    // bound keeps index + 1 within the three rows.
                    for (; index < imageCount + 1 && index < maxImages - 1; index++) {
                        LinearLayout images = binding.contentLayout;
                        View v = images.getChildAt(index + 1);
                        binding.contentLayout.removeView(v);
                        binding.contentLayout.addView(v, index);
                    }
                    // The picker button, hidden once three images were added, is shown again as
                    // soon as one is removed.
                    if (imageCount < maxImages) {
                        binding.pictureImage.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Clicking the image itself does nothing.
            row.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * A null path only shows the failure toast. When three images are already shown, the call
     * returns without any message.
     */
    public final void addImage(String path) {
        if (path == null) {
            Toast.makeText(this, "获取相册图片失败", Toast.LENGTH_SHORT).show();
        } else {
            if (imageCount >= maxImages) {
                return;
            }
            // Because visible rows are packed at the front, the child at imageCount is the first
            // hidden row. With one image shown, the new image goes into row 1.
            RelativeLayout imageArea = (RelativeLayout) binding.contentLayout.getChildAt(imageCount);
            imageCount++;
            // Reaching maxImages hides the picker button, so no further pick can start until an
            // image is removed.
            if (imageCount >= maxImages) {
                binding.pictureImage.setVisibility(View.GONE);
            }
            imageArea.setVisibility(View.VISIBLE);
            imagePaths.add(path);
            Uri uri = Uri.parse(path);
            // The path comes from the media DATA column, so it is a file-system path, and Glide is
            // given it with a file scheme.
            Glide.with(this).load("file://" + uri).into((ImageView) imageArea.getChildAt(0));
        }
    }


}
