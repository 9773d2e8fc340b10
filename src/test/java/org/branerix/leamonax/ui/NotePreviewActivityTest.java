/*
 * Exercises NotePreviewActivity against the Support server. It covers pushing a dirty note that
 * holds a local image, refusing a push whose usn is stale and then reverting, rendering Markdown,
 * and the share and edit menu items. It also checks that PictureViewerActivity loads a local file.
 * Finally it tests the widget's views factory and RedirActivity, which forwards a note id on to
 * the preview. open starts the preview with the note's local id as its only extra.
 */
package org.branerix.leamonax.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.R;
import org.branerix.leamonax.Support;
import org.branerix.leamonax.appwidget.AppWidgetViewsFactory;
import org.branerix.leamonax.appwidget.RedirActivity;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.network.NoteApi;
import org.branerix.leamonax.service.NoteService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotePreviewActivityTest extends Support {

    private Account me;

    @Before
    public void signInFirst() throws Exception {
        me = signIn("me@x.org");
    }

    private NotePreviewActivity open(Note note) {
        return Robolectric.buildActivity(NotePreviewActivity.class,
                new Intent().putExtra(MainActivity.EXT_NOTE_LOCAL_ID, note.getId())).setup().get();
    }

    @Test
    public void pushUploadsImagesAndCleansTheNote() throws Exception {
        // A one-byte temporary file acts as the image the push has to upload.
        File image = File.createTempFile("image", ".png");
        new FileOutputStream(image).write(new byte[]{7});
        NoteFile file = new NoteFile();
        file.setLocalId("local");
        file.setLocalPath(image.getAbsolutePath());
        final Note note = new Note();
        note.setTitle("pic");
        // The content points at the image through NoteService.localUri, the form that the push
        // replaces with the server's image URL.
        note.setContent("<p><img src=\"" + NoteService.localUri(file) + "\"></p>");
        // The NoteFile is linked only after saveLocal, once the new note has an id.
        NoteService.saveLocal(me, note);
        file.setNoteId(note.getId());
        file.save();
        final NotePreviewActivity activity = open(note);
        // A dirty note shows the save and revert actions; for this note, which has no server copy
        // yet, revert is disabled.
        assertEquals(View.VISIBLE, activity.mActionContainer.getVisibility());
        assertFalse(activity.mRevertBtn.isEnabled());
        click(activity.findViewById(R.id.tv_save));
        // Save hides the actions at once, but the push finishes in the background. The test
        // therefore waits until the stored note is no longer dirty.
        assertEquals(View.GONE, activity.mActionContainer.getVisibility());
        waitFor(() -> !NoteService.getNote(note.getId()).isDirty());
        Note pushed = NoteService.getNote(note.getId());
        Note remote = NoteApi.Factory.check(NoteApi.Factory.create(host).getNote(me.getAccessToken(), pushed.getNoteId())).getData();
        // After the push the single NoteFile has a server id. The server's content then links to
        // host/api/file/getImage with that id in place of the local URI.
        String serverId = SQLite.select().from(NoteFile.class).querySingle().getServerId();
        assertEquals("<p><img src=\"" + host + "/api/file/getImage?fileId=" + serverId + "\"></p>", remote.getContent());
        assertEquals(remote.getUsn(), pushed.getUsn());
        assertFalse(pushed.isDirty());
    }

    @Test
    public void staleUsnIsRefusedAndRevertRestoresServerCopy() throws Exception {
        // The note is added, pulled and edited locally, then edited on the server using the usn
        // from when it was added. The server's usn thus moves past the one stored locally.
        Note remote = addRemoteNote(me, "shared", "");
        NoteService.pull(me);
        final Note local = NoteService.getNotes(me).get(0);
        local.setContent("mine");
        NoteService.saveLocal(me, local);
        Map<String, String> fields = new HashMap<>();
        fields.put("NoteId", remote.getNoteId());
        fields.put("Usn", String.valueOf(remote.getUsn()));
        fields.put("Content", "theirs");
        NoteApi.Factory.check(NoteApi.Factory.create(host).updateNote(me.getAccessToken(), fields));
        NotePreviewActivity activity = open(local);
        // Pushing with the stale usn is refused: a toast reports the conflict and the local note
        // stays dirty.
        click(activity.findViewById(R.id.tv_save));
        waitFor(() -> "The note was changed on the server".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(NoteService.getNote(local.getId()).isDirty());
        // Revert drops the local edit and takes the server copy, giving "theirs" without adding a
        // second note.
        click(activity.mRevertBtn);
        waitFor(() -> !NoteService.getNote(local.getId()).isDirty());
        assertEquals("theirs", NoteService.getNote(local.getId()).getContent());
        assertEquals(1, NoteService.getNotes(me).size());
    }

    @Test
    public void markdownIsRenderedAndMenuSharesAndEdits() {
        Note note = new Note();
        note.setTitle("md");
        note.setIsMarkDown(true);
        note.setContent("# Head\n* a");
        NoteService.saveLocal(me, note);
        NotePreviewActivity activity = open(note);
        WebView page = (WebView) activity.findViewById(R.id.web_preview);
        // Markdown content is converted to HTML before being loaded into the WebView.
        assertEquals("<h1>Head</h1>\n<ul>\n<li>a</li>\n</ul>\n", shadowOf(page).getLastLoadDataWithBaseURL().data);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share starts a chooser; the actual share intent travels inside it as EXTRA_INTENT, with
        // the title as subject and the raw content as text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("md", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("# Head\n* a", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        assertEquals(note.getId().longValue(), shadowOf(activity).getNextStartedActivity().getLongExtra("ext_note_local_id", -1));
    }

    @Test
    public void viewerShowsTheImage() throws Exception {
        // The URL is a file URI of a drawable in the source tree, resolved from the directory the
        // tests run in. The image appears asynchronously, so the test waits for the first child to
        // get a drawable.
        final PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, new Intent().putExtra(
                PictureViewerActivity.EXT_URL, new File("src/main/res/drawable/ic_avatar.png").toURI().toString())).setup().get();
        waitFor(() -> ((ImageView) viewer.mBigImageView.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void widgetListsNotesAndRowsOpenPreview() {
        Note note = new Note();
        note.setTitle("widget");
        NoteService.saveLocal(me, note);
        AppWidgetViewsFactory factory = new AppWidgetViewsFactory(RuntimeEnvironment.getApplication(), new Intent());
        // onDataSetChanged is called first, as a widget host does before asking for rows.
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        // Row ids are the notes' local ids.
        assertEquals(note.getId().longValue(), factory.getItemId(0));
        assertNotNull(factory.getViewAt(0));
        RedirActivity redir = Robolectric.buildActivity(RedirActivity.class,
                new Intent().putExtra("ext_note_local_id", note.getId().longValue())).setup().get();
        // RedirActivity passes the id on under the same extra name.
        assertEquals(note.getId().longValue(), shadowOf(redir).getNextStartedActivity().getLongExtra("ext_note_local_id", -1));
        // Built with no id extra, RedirActivity shows the toast checked next.
        Robolectric.buildActivity(RedirActivity.class).setup();
        assertEquals("笔记编号错误", ShadowToast.getTextOfLatestToast());
    }
}
