/*
 * Hosts the note's editor page in a WebView and drives it by building JavaScript calls on the
 * page's editor object. Commands go out through exec. Answers come back through JsBridge, which
 * parses the page's JSON and hands each result to the listener methods on the main thread. The
 * note is pushed into the page when a CompleteEvent arrives, and those events are received only
 * between onStart and onStop. Saving takes two steps: requestContent asks the page, and
 * onGetHtmlResponse passes the answer to NoteEditActivity.save. Picked images are copied locally,
 * handed to the activity and inserted by local URI.
 */
package org.branerix.leamonax.ui.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.branerix.leamonax.R;
import org.branerix.leamonax.editor.HostApp;
import org.branerix.leamonax.editor.OnJsEditorStateChangedListener;
import org.branerix.leamonax.model.CompleteEvent;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.PictureViewerActivity;
import org.branerix.leamonax.utils.FileUtils;
import org.branerix.leamonax.utils.JSONUtils;
import org.branerix.leamonax.utils.ToastUtils;
import org.branerix.leamonax.widget.ToggleImageButton;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import butterknife.ButterKnife;

/**
 * The note's page (assets/editor.html) in a WebView and its toolbar. The buttons send the page
 * its commands; the page reports back through OnJsEditorStateChangedListener.
 */
public class EditorFragment extends Fragment implements OnJsEditorStateChangedListener {

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQ_IMAGE = 1;

    View mToolContainer;
    ToggleImageButton mBoldBtn;
    ToggleImageButton mItalicBtn;
    ToggleImageButton mQuoteBtn;
    ToggleImageButton mHeadingBtn;
    ToggleImageButton mOrderListBtn;
    ToggleImageButton mUnorderListBtn;
    ToggleImageButton mLinkBtn;
    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        ButterKnife.bind(this, view);
        // The formatting toolbar only applies to rich-text notes, so it is hidden for Markdown
        // notes.
        mToolContainer.setVisibility(getNote().isMarkDown() ? View.GONE : View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Both bridges are added before loadUrl, so the page can reach HostApp and AndroidEditor
        // from its first run.
        mWebView.addJavascriptInterface(new HostApp(), "HostApp");
        mWebView.addJavascriptInterface(new JsBridge(), "AndroidEditor");
        mWebView.loadUrl("file:///android_asset/editor.html");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration lasts only from onStart to onStop, a non-sticky CompleteEvent
        // posted while the fragment is stopped never reaches onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private Note getNote() {
        // The host activity must be a NoteEditActivity; any other activity makes this cast throw
        // ClassCastException.
        return ((NoteEditActivity) getActivity()).getNote();
    }

    private void exec(String function, Object... args) {
        // For example, exec("setContent", "T", "<p>x</p>", true) builds
        // editor.setContent("T","<p>x</p>",true).
        StringBuilder js = new StringBuilder("editor.").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            // Strings go through JSONObject.quote so quotes, backslashes and newlines stay valid
            // JavaScript; other values are inserted as their toString.
            js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : args[i]);
        }
        // The return value of the script is discarded; any answer from the page arrives through
        // JsBridge.
        mWebView.evaluateJavascript(js.append(')').toString(), null);
    }

    /** The page has loaded: put the note into it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompleteEvent event) {
        Note note = getNote();
        exec("setContent", note.getTitle(), note.getContent(), note.isMarkDown());
    }

    /** Asks the page for its title and content; the answer comes to onGetHtmlResponse. */
    void requestContent() {
        exec("getContent");
    }

    public void toggleBold() {
        exec("bold");
    }

    public void toggleItalic() {
        exec("italic");
    }

    public void toggleQuote() {
        exec("quote");
    }

    public void toggleHeading() {
        exec("heading");
    }

    public void toggleOrderList() {
        exec("orderedList");
    }

    public void toggleUnorderList() {
        exec("unorderedList");
    }

    public void undo() {
        exec("undo");
    }

    public void redo() {
        exec("redo");
    }

    public void clickedLink() {
        // Empty values open the dialog for a new link; onLinkTapped reuses the same dialog with
        // the tapped link's values and updateLink.
        showLinkDialog("", "", "insertLink");
    }

    /** Asks for a link's URL and text, then calls the page's function with them. */
    private void showLinkDialog(String url, String text, final String function) {
        final EditText urlEt = new EditText(getActivity());
        urlEt.setHint(R.string.link_url);
        urlEt.setText(url);
        final EditText textEt = new EditText(getActivity());
        textEt.setHint(R.string.link_text);
        textEt.setText(text);
        LinearLayout inputs = new LinearLayout(getActivity());
        inputs.setOrientation(LinearLayout.VERTICAL);
        inputs.addView(urlEt);
        inputs.addView(textEt);
        // Cancel does nothing. OK sends the trimmed URL and the untrimmed text to the given page
        // function.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.link)
                .setView(inputs)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> exec(function, urlEt.getText().toString().trim(), textEt.getText().toString()))
                .show();
    }

    public void handleInsertImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_IMAGE);
    }

    /** Copies the picked image into the account's images and inserts it into the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other requests, cancelled picks and results without a URI all stop here, and nothing is
        // inserted.
        if (requestCode != REQ_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        NoteEditActivity activity = (NoteEditActivity) getActivity();
        // A random UUID names the copy, so picks do not overwrite each other; the same value
        // becomes the file's local id.
        String localId = UUID.randomUUID().toString();
        File image = new File(NoteService.getImageDir(activity, activity.getAccount()), localId);
        try {
            // If copying fails, the error is shown and the image is neither registered nor
            // inserted.
            FileUtils.copy(activity.getContentResolver().openInputStream(data.getData()), image);
        } catch (IOException e) {
            ToastUtils.show(activity, e);
            return;
        }
        NoteFile file = new NoteFile();
        file.setLocalId(localId);
        file.setLocalPath(image.getAbsolutePath());
        // The activity keeps the file only until save, which links it to the note's id and stores
        // it.
        activity.addFile(file);
        // The page loads the image from its local URI.
        exec("insertImage", NoteService.localUri(file));
    }

    @Override
    public void onSelectionChanged(Map<String, String> id) {
    }

    @Override
    public void onSelectionStyleChanged(Map<String, Boolean> status) {
        // A key missing from the page's report counts as unchecked, because
        // Boolean.TRUE.equals(null) is false.
        mBoldBtn.setChecked(Boolean.TRUE.equals(status.get("bold")));
        mItalicBtn.setChecked(Boolean.TRUE.equals(status.get("italic")));
        // The page reports quotes under "blockquote", not under the "quote" command name that
        // toggleQuote sends.
        mQuoteBtn.setChecked(Boolean.TRUE.equals(status.get("blockquote")));
        mHeadingBtn.setChecked(Boolean.TRUE.equals(status.get("heading")));
        mOrderListBtn.setChecked(Boolean.TRUE.equals(status.get("orderedList")));
        mUnorderListBtn.setChecked(Boolean.TRUE.equals(status.get("unorderedList")));
        mLinkBtn.setChecked(Boolean.TRUE.equals(status.get("link")));
    }

    @Override
    public void onGetHtmlResponse(Map<String, String> response) {
        ((NoteEditActivity) getActivity()).save(response.get("title"), response.get("content"));
    }

    @Override
    public void onDomLoaded() {
    }

    @Override
    public void onMediaTapped(String type, String currentURL, JSONObject meta, String size) {
        // Only the URL is passed to the viewer; the type, meta and size are not used.
        startActivity(new Intent(getActivity(), PictureViewerActivity.class).putExtra(PictureViewerActivity.EXT_URL, currentURL));
    }

    @Override
    public void onLinkTapped(String url, String title) {
        showLinkDialog(url, title, "updateLink");
    }

    /** What the page calls, on the WebView's thread; each call is handed to the main thread. */
    public class JsBridge {

        /**
         * Calls that arrive after the fragment has lost its activity are dropped.
         */
        private void post(Runnable runnable) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        }

        @JavascriptInterface
        public void onSelectionStyleChanged(String json) throws JSONException {
            // Malformed JSON throws JSONException out of this call, and nothing is posted.
            JSONObject object = new JSONObject(json);
            final Map<String, Boolean> status = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optBoolean accepts booleans and the strings "true" or "false"; any other value
                // becomes false.
                status.put(key, object.optBoolean(key));
            }
            post(() -> EditorFragment.this.onSelectionStyleChanged(status));
        }

        @JavascriptInterface
        public void onGetHtmlResponse(String json) throws JSONException {
            JSONObject object = new JSONObject(json);
            final Map<String, String> response = new HashMap<>();
            response.put("title", JSONUtils.getString(object, "title"));
            response.put("content", JSONUtils.getString(object, "content"));
            post(() -> EditorFragment.this.onGetHtmlResponse(response));
        }

        @JavascriptInterface
        public void onMediaTapped(String json) throws JSONException {
            final JSONObject object = new JSONObject(json);
            post(() -> {
                // A missing meta, or one that is not an object, is replaced by an empty object, so
                // the listener never receives null for it.
                JSONObject meta = object.optJSONObject("meta");
                EditorFragment.this.onMediaTapped(JSONUtils.getString(object, "type"), JSONUtils.getString(object, "url"),
                        meta != null ? meta : new JSONObject(), JSONUtils.getString(object, "size"));
            });
        }

        @JavascriptInterface
        public void onLinkTapped(final String url, final String title) {
            post(() -> EditorFragment.this.onLinkTapped(url, title));
        }
    }
}
