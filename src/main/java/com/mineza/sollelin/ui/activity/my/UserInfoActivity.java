/*
 * Shows the signed-in user's profile and lets them replace the avatar. onCreate binds the layout
 * and observes AppPref.selfInfo for the nickname. initData then reads name, mobile, VIP end date
 * and avatar URL from the launching intent, and refreshViews draws them. Tapping the avatar opens
 * showAvatarDialog, whose buttons either write the bundled default icon to a PNG or start the
 * camera or picker through the permission helpers; onActivityResult turns the returned image into
 * a file path. Each route ends in uploadAvatar, which posts the file as multipart and, on success,
 * refreshes the stored profile and shows the local file.
 */
package com.mineza.sollelin.ui.activity.my;

import com.gyf.immersionbar.ImmersionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.UserInfoViewModel;
import com.mineza.sollelin.databinding.ActivityUserInfoBinding;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.ui.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.permissionx.guolindev.PermissionX;
import com.blankj.utilcode.util.SPStaticUtils;
import app.data.AppPref;
import app.logging.Logger;
import app.net.api.AccountApi;
import app.ui.dialog2.ConfirmDialog;
import app.ui.dialog2.OptionSheetDialog;
import app.util.ToastUtils2;

import retrofit2.Call;

public class UserInfoActivity extends BaseActivity {

    public ActivityUserInfoBinding binding;
    public String userName;
    public String userMobile;
    public String vipEndDate = "";
    public String avatarUrl = "";
    /**
     * Path of the last camera or album image, set in onActivityResult just before it is handed to
     * uploadAvatar.
     */
    public String imagePath;
    /**
     * Must stay 1: both permission helpers compare their requestCode with the literal 1 to choose
     * the camera over the picker.
     */
    public int CAMERA_REQUEST_CODE = 1; // 相机
    /**
     * Any value other than 1 makes the permission helpers open the image picker.
     */
    public int ALBUM_REQUEST_CODE = 2; // 相册


    /**
     * 请求相机
     */
    public final void requestCameraPermission(int requestCode) {
        String[] permissions = {"android.permission.CAMERA"};
        // Anything short of the asked permission being granted shows the denial toast.
        PermissionX.init(this).permissions(permissions).request((allGranted, grantList, denyList) -> {
                if (grantList.contains("android.permission.CAMERA")) {
                    // 调用系统相机
                    if (requestCode == 1) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, requestCode);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, requestCode);
                    }
                } else {
                    ToastUtils2.showToast("权限被拒绝");
                }
        });
    }

    /**
     * 请求存储权限
     */
    public final void requestStoragePermission(int requestCode) {
        // 新版本系统不再授予旧的存储写权限，选图也无需该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and above the picker opens for every requestCode, including 1, with no
            // permission prompt.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
            return;
        }
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Anything short of the asked permission being granted shows the denial toast.
        PermissionX.init(this).permissions(permissions).request((allGranted, grantList, denyList) -> {
                if (grantList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // 调用系统相机
                    if (requestCode == 1) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, requestCode);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, requestCode);
                    }
                } else {
                    ToastUtils2.showToast("权限被拒绝");
                }
        });
    }


    // 发送multipart/form-data类型的请求
    public final void uploadAvatar(String imgPath) {

        // The second argument to uploadAvatar is a text/plain body whose content is this literal
        // string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "multipart/form-data");

        File requestFileFile = new File(imgPath);
        // The file is sent in form field "image" under the name image.png whatever its real
        // format; OkHttp reads it from imgPath when the request is written, so the file must still
        // exist then.
        RequestBody requestFileFile1 = RequestBody.create(requestFileFile, MediaType.get("multipart/form-data"));

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", "image.png", requestFileFile1);


        AccountApi.instance.uploadAvatar(filePart, requestBody)
                .enqueue(new HttpCallback<HttpResponse<Void>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<Void>> call, int code, String msg) {
                        // HTTP 413 means the server refused the body size, so the user sees a
                        // too-large notice; every other failure is only logged.
                        if (code == 413) {
                            ConfirmDialog dialog = new ConfirmDialog(UserInfoActivity.this);
                            dialog.setTitle("温馨提示");
                            dialog.setBody("图片过大！");
                            dialog.setButtonsVisible(false);
                            dialog.show();
                            // Confirming closes this activity as well as the dialog; cancelling
                            // closes only the dialog.
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(View v) {
                                    UserInfoActivity.this.finish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else Logger.error("修改用户头像 onFailure : " + msg);
                    }

                    @Override
                    public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
                        // A null body leaves both the avatar and the stored profile untouched.
                        if (response == null) {
                            return;
                        }

                        Logger.error("onSuccess refresh ");
                        AppPref.refreshSelfInfo("更换头像");

                        // 本地显示
                        File file = new File(imgPath);
                        // The view shows the uploaded local file directly rather than fetching a
                        // new URL.
                        Glide.with(UserInfoActivity.this)
                                .load(file)
                                .into(binding.avatar);
                    }
                });
    }

    public final void showAvatarDialog() {
        // The upper button resets to the default icon, the lower uses the camera, the bottom uses
        // the album, and the top only dismisses.
        OptionSheetDialog dialog = new OptionSheetDialog(this);
        dialog.show();
        dialog.setUpperButtonListener(v -> {
            // The directory must exist before FileOutputStream can create login_avatar.png inside
            // it; mkdirs builds any missing parents.
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/files/Download/image/");
            if (!file.exists()) {
                file.mkdirs();
            }

            String IMG_PATH = getExternalFilesDir(null).getAbsolutePath() + "/files/Download/image/" + "login_avatar" + ".png";
            // An android.resource URI for the bundled default icon, built from its package, type
            // and entry names, so the content resolver can decode it into a Bitmap.
            Uri uri = Uri.parse("android.resource://" + getResources().getResourcePackageName(R.drawable.default_avatar_icon)
                    + "/" + getResources().getResourceTypeName(R.drawable.default_avatar_icon) + "/" + getResources().getResourceEntryName(R.drawable.default_avatar_icon));
            try {
                Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                File f1 = new File(IMG_PATH);
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(f1));
                // PNG is lossless, so the quality value of 100 has no effect; the bitmap is
                // recycled once written because nothing uses it afterwards.
                bit.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                bit.recycle();
            } catch (IOException e) {
                // An IOException only prints a trace; the upload below still runs with whatever
                // file is at IMG_PATH.
                e.printStackTrace();
            }
            uploadAvatar(IMG_PATH);
            dialog.dismiss();
        });
        dialog.setLowerButtonListener(v -> {
            requestCameraPermission(CAMERA_REQUEST_CODE);
            dialog.dismiss();
        });
        dialog.setBottomButtonListener(v -> {
            requestStoragePermission(ALBUM_REQUEST_CODE);
            dialog.dismiss();
        });
        dialog.setTopButtonListener(v -> dialog.dismiss());
    }

    /**
     * 使用bundle处理返回的图片数据，将文件流保存至本地，再通过文件路径转为file，上传至服务器
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled camera or picker normally returns null data,
        // which the null checks below turn into a no-op.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == CAMERA_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the "data" extra.
                Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                // 需要解析成绝对路径并上传到服务器
                // 将bitmap转成uri
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null));

                Cursor actualimagecursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();

                String img_path = actualimagecursor.getString(actual_image_column_index);
                imagePath = img_path;

                uploadAvatar(imagePath);
            } else if (requestCode == ALBUM_REQUEST_CODE) {
                // 更换头像
                // 选图后没有进行头像裁剪
                if (data == null) {
                    return;
                }
                // The picked content URI is copied to a local file, since uploads are built from a
                // path.
                Uri partition = data.getData();
                if (partition == null) {
                    return;
                }
                // 将所选图片复制到本地缓存文件
                File picked = new File(getCacheDir(), "picked_avatar");
                // try-with-resources closes both streams even if the copy fails; the loop moves 8
                // KB at a time until read returns -1.
                try (InputStream in = getContentResolver().openInputStream(partition);
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(picked))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                imagePath = picked.getAbsolutePath();

                uploadAvatar(imagePath);
            }

        } catch (Exception e) {
            // A failure in either branch is printed and swallowed, so no upload starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The title bar is handed to ImmersionBar for status-bar handling, so the binding must
        // already be inflated.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(binding.titleBar);
        statusBar.init();

        // Whenever this observer gets a value, its nickname overwrites the intent name that
        // refreshViews set; a null value logs the user out.
        AppPref.selfInfo.liveData.observe(this, data -> {
            if (data == null) {
                AppPref.logout();
                return;
            }
            String tempNickName = data.getNickname();
            // Names longer than 8 characters keep the first 5 plus "..", so "abcdefghij" shows as
            // "abcde.."; names of 6 to 8 characters are shown whole.
            if (tempNickName.length() > 8) {
                tempNickName = tempNickName.substring(0, 5) + "..";
            }
            binding.nickname.setText(tempNickName);
        });


        // initData ends in refreshViews, so it must run after the binding is set.
        initData();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // 实例化ViewModel
        UserInfoViewModel userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);

        Intent intent = getIntent();

        userName = intent.getStringExtra("userName");

        userMobile = intent.getStringExtra("userMobile");

        // Only an 11-character number is stored by SPStaticUtils.put and then masked,
        // e.g. "12345678901" becomes "123****8901"; anything else shows a single space.
        if (!TextUtils.isEmpty(userMobile) && userMobile.length() == 11) {

            SPStaticUtils.put("userMobile", userMobile);

            userMobile = userMobile.substring(0, 3) + "****" + userMobile.substring(7, 11);

        } else {
            userMobile = " ";
        }

        vipEndDate = intent.getStringExtra("userVipEndDate");

        // A missing or empty end date shows the not-yet-a-member label.
        if (TextUtils.isEmpty(vipEndDate))
            vipEndDate = "未开通会员";

        // May be null or empty, in which case refreshViews shows the default icon.
        avatarUrl = intent.getStringExtra("userHeader");

        // 刷新界面
        refreshViews();
    }

    /**
     * 绑定监听
     */
    public void bindListeners() {
        binding.back.setOnClickListener(
                view -> finish());
        // 修改头像
        binding.avatar.setOnClickListener(
                view -> showAvatarDialog());
        // 修改昵称
        binding.nicknameItem.setOnClickListener(
                view -> startActivity(new Intent(this, UpdateUserNameActivity.class)));
    }

    /**
     * 刷新界面效果
     */
    public final void refreshViews() {

        binding.nickname.setText(userName);

        binding.mobile.setText(userMobile);
        binding.vipEndDate.setText(vipEndDate);

        // With a URL, Glide shows the default icon as a placeholder until the remote image loads;
        // with none, the icon is set directly.
        if (!TextUtils.isEmpty(avatarUrl)) {
            RequestBuilder<Drawable> mRequestBuilder = Glide.with(this)
                    .load(avatarUrl);
            Drawable placeHolder = ResourcesCompat.getDrawable(getResources(), R.drawable.default_avatar_icon, null);
            mRequestBuilder.placeholder(placeHolder)
                    .into(binding.avatar);

        } else {
            binding.avatar.setImageResource(R.drawable.default_avatar_icon);
        }
    }
}
