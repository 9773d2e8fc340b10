/*
 * Shows and edits the note's blog flag, tags and notebook, reading the note and account from the
 * host NoteEditActivity when its view is created. The tag field suggests the account's known tags
 * after each comma. The chosen notebook is kept in mNotebookId rather than in the note, until
 * applyTo writes all three settings back during NoteEditActivity's save.
 */
package org.branerix.leamonax.ui.edit;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.service.NoteService;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The note's settings: public on the blog, tags (comma separated, suggested from known tags) and
 * notebook.
 */
public class SettingFragment extends Fragment {

    Switch mPublicSw;
    MultiAutoCompleteTextView mTagEt;
    TextView mNotebookTv;

    /**
     * The pending notebook choice. It starts as the note's own notebook and stays null if the note
     * has none.
     */
    private String mNotebookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        NoteEditActivity activity = (NoteEditActivity) getActivity();
        Note note = activity.getNote();
        mPublicSw.setChecked(note.isPublicBlog());
        // Tags are shown joined with ", "; applyTo splits on commas and trims, so the added spaces
        // never reach the stored tags.
        mTagEt.setText(TextUtils.join(", ", NoteService.getTagTexts(note)));
        List<String> known = new ArrayList<>();
        for (Tag tag : NoteService.getTags(activity.getAccount())) {
            known.add(tag.getText());
        }
        mTagEt.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, known));
        // CommaTokenizer limits suggestions to the text after the last comma and appends ", "
        // after a chosen tag.
        mTagEt.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        mNotebookId = note.getNoteBookId();
        // A notebook id that finds no notebook shows an empty name but is still kept.
        Notebook notebook = mNotebookId == null ? null : NoteService.getNotebook(activity.getAccount(), mNotebookId);
        mNotebookTv.setText(notebook == null ? "" : notebook.getTitle());
        return view;
    }

    public void selectNotebook() {
        final List<Notebook> notebooks = NoteService.getNotebooks(((NoteEditActivity) getActivity()).getAccount());
        CharSequence[] titles = new CharSequence[notebooks.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = notebooks.get(i).getTitle();
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.notebook)
                .setItems(titles, (dialog, which) -> {
                    // Only the pending id and label change here; the note itself is updated in
                    // applyTo.
                    mNotebookId = notebooks.get(which).getNotebookId();
                    mNotebookTv.setText(notebooks.get(which).getTitle());
                })
                .show();
    }

    /** Writes the settings into the note. */
    void applyTo(Note note) {
        note.setIsPublicBlog(mPublicSw.isChecked());
        List<String> tags = new ArrayList<>();
        // For example, "a, b,,a " gives a and b: parts are trimmed, empty parts are dropped and
        // repeats are kept once in first-seen order, then stored as "a,b".
        for (String tag : mTagEt.getText().toString().split(",")) {
            if (!tag.trim().isEmpty() && !tags.contains(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        note.setTags(TextUtils.join(",", tags));
        note.setNoteBookId(mNotebookId);
    }
}
