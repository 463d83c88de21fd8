package app.web.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

import decoder.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public class ConfigStore {

    public static Hashtable<String, Object> cacheConfig = new Hashtable<>();

    /**
     * 获取所有配置到内存
     *
     * @param context 上下文
     */
    public static void GetAllConfig(Context context) {
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        Map<String, ?> allPreferences = settings.getAll();
        for (Map.Entry<String, ?> preference : allPreferences.entrySet()) {
            String key = preference.getKey();
            Object value = preference.getValue();
            cacheConfig.put(key, value);
        }
    }

    /**
     * 保存配置
     *
     * @param context 上下文
     * @param key     键值
     * @param value   保存的值
     */
    public static void SetConfig(Context context, String key, String value) {
        cacheConfig.put(key, value);
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取保存的配置项
     *
     * @param context 上下文
     * @param key     键值
     * @return 获得的值
     */
    public static String GetConfig(Context context, String key) {
        return GetConfig(context, key, "");
    }

    /**
     * 获取保存的配置项
     *
     * @param context 上下文
     * @param key     键值
     * @param defVal  默认值
     * @return 获得的值
     */
    public static String GetConfig(Context context, String key, String defVal) {
        if (key != null) {
            if (cacheConfig.containsKey(key)) {
                return (String) cacheConfig.get(key);
            } else {
                return defVal;
            }

        }
        return defVal;
    }

    /**
     * 保存配置
     *
     * @param context 上下文
     * @param key     键值
     * @param value   保存的值
     */
    public static void SetConfig(Context context, String key, long value) {
        cacheConfig.put(key, value);
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 获取保存的配置项
     *
     * @param context 上下文
     * @param key     键值
     * @param defVal  默认值
     * @return 获得的值
     */
    public static long GetConfig(Context context, String key, long defVal) {
        if (key != null) {
            if (cacheConfig.containsKey(key)) {
                return (long) cacheConfig.get(key);
            } else {
                return defVal;
            }

        }
        return defVal;
    }

    /**
     * 清除所有设置
     *
     * @param context 上下文
     */
    public static void ClearConfig(Context context, String key) {
        cacheConfig.clear();
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
}
