/*
 * Shows a Toast with the given text for the platform's short or long duration; each call builds
 * and shows a new Toast with the given Context.
 */
package cn.elvotro.helpbrother.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示 Toast
 */
public class ToastUtils {

    public static void showToastShort(String content, Context context) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
    public static void showToastLong(String content, Context context) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
}
