/*
 * Collects device identifiers and build details for sending with requests. getDeviceInfoIfAllowed
 * returns the map from getDeviceInfo only when the agreement preference is set. That map pulls the
 * OAID and Android ID through getters that first read SPStaticUtils and then store whatever they
 * fetch. The OAID arrives asynchronously, so the first call with nothing stored returns an empty
 * string, and a later call returns the saved value.
 */
package app.device;

import android.os.Build;
import android.provider.Settings;

import com.mineza.sollelin.App;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.data.AppPref;
import app.logging.Logger;
import app.util.text.Strings;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import q.z.d.OaidHelper;
import q.z.d.j.IdListener;

public class DeviceInfo {
    public static final String brand = Build.BRAND;
    public static final String model = Build.MODEL;
    public static final String release = Build.VERSION.RELEASE;

    /** The value hashed (SHA-256, hex) together with this device's brand, model and release. */
    public static String hashWithDeviceInfo(String value) {
        try {
            // No separator is inserted, so value "abc" on brand X, model Y and release 13 hashes
            // the string "abcXY13". If SHA-256 is unavailable, the raw value comes back unhashed.
            return app.util.CryptoUtils.sha256Hex(value + brand + model + release);
        } catch (java.security.NoSuchAlgorithmException e) {
            return value;
        }
    }

    public static void requestOaid(OaidCallback callback){
        OaidHelper.requestIds(App.appContext, new IdListener() {
            @Override
            public void onIdReceived(String oaid) {
                Logger.error("getDeviceIds 已获取完成oaid :" + oaid);
                callback.onOaidReceived(oaid);
            }
        });
    }

    public static Map<String, String> getDeviceInfo(){
        Map<String, String> map = new HashMap<>();
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        map.put("OAID", DeviceInfo.getOaid());
        map.put("androidId", DeviceInfo.getAndroidId());
        map.put("DeviceSystemVersion", Build.VERSION.RELEASE);
        // The ROM name and version are joined without a separator, then URL-encoded with the
        // platform default charset through the one-argument encode.
        map.put("DeviceRomVersion", URLEncoder.encode(romInfo.getName() + romInfo.getVersion()));
        map.put("DeviceBrand", Build.BRAND);
        map.put("DeviceModel", Build.MODEL);
        return map;
    }

    public static Map<String, String> getDeviceInfoIfAllowed(){
        if (AppPref.agreement.getValue()){
            return DeviceInfo.getDeviceInfo();
        } else {
            return new HashMap<>();
        }
    }

    public static String getAndroidId(){
        String androidId = SPStaticUtils.getString("androidId", "");
        if (!Strings.isEmpty(androidId)){
            return androidId;
        }
        androidId = Settings.System.getString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!Strings.isEmpty(androidId)){
            SPStaticUtils.put("androidId", androidId);
        }
        return androidId;
    }


    public static String getOaid(){
        String oaid = SPStaticUtils.getString("onlyOaid", "");
        if (Strings.isEmpty(oaid) || oaid.equals("")){
            // Each call that finds nothing stored starts another request. The callback only saves
            // the id, so this call's result stays empty.
            requestOaid(id -> SPStaticUtils.put("onlyOaid", id));
            return "";
        }
        return oaid;
    }

    @FunctionalInterface
    public interface OaidCallback {
        void onOaidReceived(String oaid);
    }

}
