/*
 * Application singleton: onCreate records the instance and sets up both network managers, and
 * other code reaches shared state through getInstance. It parses the bundled system_state raw
 * resource into a SystemStateBean on first request and keeps sign-in values as strings in the
 * private user_info SharedPreferences.
 */
package com.fenvanor.jiushiwan.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.SystemStateBean;
import com.fenvanor.newxy.MyJsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    private SystemStateBean systemStateBean;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance already works while the managers are built; before onCreate it
        // returns null.
        instance = this;
        // Both managers build their Retrofit service here; the data managers use it directly.
        com.fenvanor.newxy.NetDataManager.getInstance();
        com.fenvanor.shop.net.NetDataManager.getInstance();
    }

    public static String jsonObject(Object object) {
        return MyJsonObject.jsonObject(object);
    }

    /**
     * The switches shipped with the app, read once.
     */
    public SystemStateBean getSystemStateBean() {
        // Parsed on the first call only; later calls return the same cached object.
        if (systemStateBean == null) {
            systemStateBean = MyJsonObject.getInstance().fromJson(new InputStreamReader(
                    getResources().openRawResource(R.raw.system_state), StandardCharsets.UTF_8), SystemStateBean.class);
        }
        return systemStateBean;
    }

    private SharedPreferences userInfo() {
        return getSharedPreferences("user_info", MODE_PRIVATE);
    }

    /**
     * What the sign-in stored under key: token, uid, nick_name, headImg or is_newRole.
     */
    public String getUserInfo(String key) {
        // Gives null for a key never saved, for example before sign-in.
        return userInfo().getString(key, null);
    }

    public void saveUserInfo(Map<String, String> info) {
        SharedPreferences.Editor editor = userInfo().edit();
        // Each entry overwrites its key; keys not in info keep their old values.
        for (Map.Entry<String, String> entry : info.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply writes to disk in the background, but getUserInfo sees the new values at once.
        editor.apply();
    }
}
