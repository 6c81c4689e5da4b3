/*
 * Shows the signed-in user's profile (name, masked mobile number, membership end date, avatar)
 * from values passed in the launching Intent, and lets the user change the avatar, open the name
 * and privacy screens, or log out. initData reads the extras and calls showUserInfo, and
 * bindListeners wires the buttons. An avatar change goes from showAvatarDialog either straight to
 * uploadAvatar (default image) or through pickImage and onActivityResult, which resolve a local
 * file path before uploading. Logout clears the loggedIn flag, calls the server and then ends in
 * onLogoutDone whatever the outcome. EventBus string events, registered in initData and
 * unregistered in onDestroy, refresh the shown name.
 */
package com.mineza.sollelin.avtivity.user;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityUserInfoBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.UserInfoViewModel;

import com.mineza.sollelin.config.AppConfig;
import app.game.common.dialog.AvatarSourceDialog;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ActivityStack;
import app.game.common.util.LoadingHelper;
import com.mineza.sollelin.utils.http.HttpRequest;

import com.blankj.utilcode.util.SPStaticUtils;
import f.r.a.h_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    /**
     * Created in createContentView and used by every later method, so it must exist before
     * initData and bindListeners touch it.
     */
    public ActivityUserInfoBinding binding;
    public UserInfoViewModel viewModel;

    /**
     * Request codes matched in onActivityResult. showAvatarDialog passes 1 and 2 to pickImage as
     * literals, so these two values must stay 1 and 2.
     */
    public int cameraRequestCode = 1;
    public int albumRequestCode = 2;
    /**
     * Filled from the userVipEndDate extra, or replaced by a placeholder label when that extra is
     * empty or missing.
     */
    public String vipEndDate = "";
    public String userName;
    /**
     * Holds the masked form for display after initData; the unmasked number is stored only in
     * SPStaticUtils under the key userMobile.
     */
    public String userMobile;
    public String avatarUrl = "";
    /**
     * Local file path of the last captured or picked image, set in onActivityResult just before
     * uploadAvatar.
     */
    public String avatarPath;

    @Override
    public void registerActivity() {
        // Adds this screen to the shared ActivityStack list; unregisterActivity removes it, so the
        // two must stay paired.
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }


    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // ViewModelProvider scoped to this activity returns the same UserInfoViewModel across
        // configuration changes, and it is bound to the layout as vm.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        binding.setVm(viewModel);
        // Until onDestroy, getEvent receives every String posted to the default bus, including the
        // refresh that uploadAvatar posts from this same class.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        userMobile = intent.getStringExtra("userMobile");
        // The length-11 check keeps substring(7, 11) in range, and the full number is saved before
        // masking; e.g. abcdefghijk is shown as abc****hijk. A null, empty or differently sized
        // value is shown as a single space.
        if (!TextUtils.isEmpty(userMobile) && userMobile.length() == 11) {
            SPStaticUtils.put("userMobile",userMobile);
            // 隐藏手机号中间四位
            userMobile = userMobile.substring(0, 3) + "****" + userMobile.substring(7, 11);
        } else {
            userMobile = " ";
        }
        vipEndDate = intent.getStringExtra("userVipEndDate");
        if(TextUtils.isEmpty(vipEndDate)){
            vipEndDate = "未开通会员";
        }
        // May be null; showUserInfo falls back to the bundled login_avatar image when it is null
        // or empty.
        avatarUrl = intent.getStringExtra("userHeader");

        showUserInfo();
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });// 返回上一页

        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarDialog();
            }
        });// 设置头像

        binding.userNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UpdateUserNameActivity.class);
               startActivity(intent);
            }
        });// set user name page

        //退出登录
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While accelerating, logout waits for confirmation. Confirm first tears
                // acceleration down through clearLoginState, then logs out, then posts
                // accelerating:stop to other subscribers. Cancel only closes the dialog.
                if (AccelerateState.isAccelerating()) {
                    ConfirmDialog dialog = new ConfirmDialog(UserInfoActivity.this);
                    dialog.setTitle("是否停止加速");
                    dialog.setMessage("退出登录会停止加速可能会导致游戏断线，是否继续");
                    dialog.setDividerVisible(true);
                    dialog.show();
                    dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            clearLoginState(UserInfoActivity.this);
                            dialog.dismiss();
                            logout();
                            EventBus.getDefault().post("accelerating:stop");
                        }

                        @Override
                        public void onCancel(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    logout();
                }
            }
        });

        binding.privacySettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserPrivacySettingActivity.class);
                startActivity(intent);
            }
        });//账号和隐私设置
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if ("refresh".equals(event)) {
            refreshUserName();
        }
    }

    public final void showUserInfo() {
        binding.userNameText.setText(userName);
        binding.mobileText.setText(userMobile);
        binding.vipEndDateText.setText(vipEndDate);
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into(binding.avatarImage);
        } else {
            binding.avatarImage.setImageResource(R.mipmap.login_avatar);
        }
    }

    public final void logout() {
        // Cleared before the request is sent, so the flag is already false even if the call never
        // returns.
        AppConfig.loggedIn = false;
        Dialog dialog = LoadingHelper.show(UserInfoActivity.this, "加载中");
        // All five callbacks end in onLogoutDone. The loading dialog is closed and the local
        // logout runs whether the server succeeds, fails, errors or returns nothing.
        new HttpRequest<Void>(UserInfoActivity.this,
                UrlName.MobileApiAccountLogout,
                new HttpRequestResultHandler<Void>() {
                    @Override
                    public void onSuccess(String responseBody, Void data) {
                        onLogoutDone(dialog);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLogoutDone(dialog);
                    }

                    @Override
                    public void onFail(int code, String message, String responseBody) {
                        onLogoutDone(dialog);

                    }

                    @Override
                    public void onHttpError(int code, String responseBody) {
                        onLogoutDone(dialog);
                    }

                    @Override
                    public void onNull() {
                        onLogoutDone(dialog);
                    }
                },
                Void.class,
                true
        ).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Capture was started without an output Uri, so the photo arrives as a Bitmap in the data
        // extra. It is saved to MediaStore only to get a file path that uploadAvatar can send.
        if (requestCode == cameraRequestCode && data != null) {
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) {
                return;
            }
            ContentResolver cr = getContentResolver();
            // insertImage returns the new content URI as a string, or null when the insert fails,
            // and a null ends handling here.
            String str = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
            if (str == null) {
                return;
            }
            Uri uri = Uri.parse(str);
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            // getColumnIndexOrThrow throws if the DATA column is absent, whereas the album branch
            // below just returns on a missing column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            avatarPath = cursor.getString(columnIndex);
            uploadAvatar(avatarPath);
        } else if (requestCode == albumRequestCode && data != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            // A null cursor, a missing DATA column or an empty result each return without
            // uploading.
            int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex < 0 || !cursor.moveToFirst()) {
                return;
            }
            avatarPath = cursor.getString(columnIndex);
            uploadAvatar(avatarPath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void onLogoutDone(Dialog dialog) {
        // Shared ending for every logout outcome. It closes the loading dialog, clears the session
        // through HttpRequest.logout, tells subscribers with refresh:out and closes this screen.
        dialog.dismiss();
        HttpRequest.logout(UserInfoActivity.this);
        EventBus.getDefault().post("refresh:out");
        finish();
    }

    public final void pickImage(int requestCode) {
        // Both permissions are requested together for either source. Here requestCode 1 means
        // camera and any other value means the album.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        h_2 request = f.r.a.a.a(this);
        request.c(permissions);
        request.d(new f.r.a.c() {
            @Override
            public void a(int code, @NonNull List<String> granted) {
                // The camera needs camera permission; for the album either permission is enough.
                if (requestCode == 1 ? granted.contains(Manifest.permission.CAMERA)
                        : (granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || granted.contains(Manifest.permission.CAMERA))) {
                    // Launching capture without EXTRA_OUTPUT makes the camera return a small
                    // Bitmap in the result's data extra, which onActivityResult reads.
                    if (requestCode == 1) {
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(camera, requestCode);
                    } else {
                        Intent album = new Intent(Intent.ACTION_PICK);
                        album.setType("image/*");
                        startActivityForResult(album, requestCode);
                    }
                } else {
                    Toast.makeText(UserInfoActivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(int code, @NonNull List<String> denied) {
                // Shows the same toast that a shows when the permission needed for the chosen
                // source is not in its list.
                Toast.makeText(UserInfoActivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        });
        request.start();
    }

    //刷新用户名
    public final void refreshUserName() {
        // Reads the static UpdateUserNameActivity.newNickname directly. When it is null or empty,
        // the name from the launching Intent is shown again.
        if (!TextUtils.isEmpty(UpdateUserNameActivity.newNickname)) {
            binding.userNameText.setText(UpdateUserNameActivity.newNickname);
        } else {
            binding.userNameText.setText(userName);
        }
    }

    public final void uploadAvatar(String avatarPath) {
        // Sends the file at avatarPath as multipart/form-data. On success it posts refresh, which
        // also reaches this activity's getEvent, and shows the local file instead of reloading
        // avatarUrl. Of the failure callbacks, only an HTTP 413 response shows a dialog saying the
        // image is too large.
        HttpRequest request = new HttpRequest<Void>(UserInfoActivity.this, UrlName.MobileApiAccountChangeAvatar, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String responseBody, Void data) {
                Log.e("###", "onSuccess refresh ");
                EventBus.getDefault().post("refresh");
                Uri uri = Uri.parse(avatarPath);
                Glide.with(UserInfoActivity.this).load("file://" + uri).into(binding.avatarImage);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(int code, String message, String responseBody) {

            }

            @Override
            public void onHttpError(int code, String responseBody) {
                if (code == 413) {
                    ConfirmDialog dialog = new ConfirmDialog(UserInfoActivity.this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("图片过大！");
                    dialog.setDividerVisible(false);
                    dialog.show();
                    dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            AccelerateState.stop(UserInfoActivity.this);
                            finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNull() {

            }
        }, Void.class, true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", new File(avatarPath));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.upload(new File(avatarPath), "multipart/form-data");
    }

    public final void showAvatarDialog() {
        AvatarSourceDialog dialog = new AvatarSourceDialog(UserInfoActivity.this);
        dialog.show();
        dialog.setDefaultAvatarListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the bundled default avatar into app-specific external storage so
                // uploadAvatar can send it as a file; mkdirs creates the nested directories on
                // first use.
                String avatarResPath = getExternalFilesDir(null).getAbsolutePath() + "/files/Download/image/";
                File files = new File(avatarResPath);
                if (!files.exists()) {
                    files.mkdirs();
                }
                String descFileName = avatarResPath + "login_avatar.png";
                // Builds an android.resource URI from the resource's package, type and entry names
                // so MediaStore can decode the bundled image into a Bitmap.
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        getResources().getResourcePackageName(R.mipmap.login_avatar) + "/" +
                        getResources().getResourceTypeName(R.mipmap.login_avatar) + "/" +
                        getResources().getResourceEntryName(R.mipmap.login_avatar));

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    File file = new File(descFileName);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    // Encoded as JPEG at quality 100 into descFileName.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the upload is started even when decoding or writing
                // threw; the dialog closes after the request starts.
                uploadAvatar(descFileName);
                dialog.dismiss();
            }
        });// 默认头像

        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1, the camera code; the album listener below passes 2.
                pickImage(1);
                dialog.dismiss();
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(2);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public final void clearLoginState(Context context) {
        // Resets the current game id and stops acceleration. The VPN service is stopped only when
        // AccelerateActivity.vpnIntent has been set.
        AccelerateActivity.currentGameId = "";
        AccelerateState.stop(context);
        AccelerateState.stop(context);
        Intent intent = AccelerateActivity.vpnIntent;
        if (intent != null) {
            context.stopService(intent);
        }
    }

}
