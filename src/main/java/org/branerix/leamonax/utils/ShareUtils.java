/*
 * Builds plain-text share intents and reads their text and subject back. The getters return null
 * for a null intent.
 */
package org.branerix.leamonax.utils;

import android.content.Intent;
import android.text.TextUtils;

public class ShareUtils {

    public static Intent create(CharSequence subject, CharSequence body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null or empty subject is left out instead of stored blank; the body is always put.
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, body);

        return intent;
    }

    public static String getBody(Intent intent) {
        return intent != null ? intent.getStringExtra(Intent.EXTRA_TEXT) : null;
    }

    public static String getSubject(Intent intent) {
        return intent != null ? intent.getStringExtra(Intent.EXTRA_SUBJECT) : null;
    }
}
