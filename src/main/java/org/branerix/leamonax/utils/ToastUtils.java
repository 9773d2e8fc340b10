package org.branerix.leamonax.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the error's message, or its class name when it has none. */
    public static void show(Context context, Exception error) {
        show(context, error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName());
    }
}
