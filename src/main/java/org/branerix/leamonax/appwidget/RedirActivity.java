/*
 * Opens NotePreviewActivity for the note id carried by the launching intent, or shows a toast if
 * it is missing, then always finishes itself.
 */
package org.branerix.leamonax.appwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.branerix.leamonax.ui.NotePreviewActivity;
import org.branerix.leamonax.utils.ToastUtils;

public class RedirActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing extra, so a stored id of -1 is also rejected.
        long noteLocalId = getIntent().getLongExtra("ext_note_local_id", -1);
        Intent intent = new Intent(this, NotePreviewActivity.class);
        Bundle bundle = new Bundle();
        if (noteLocalId == -1)
        {
            ToastUtils.show(this, "笔记编号错误");
        }
        else{
            bundle.putLong("ext_note_local_id", noteLocalId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

}
