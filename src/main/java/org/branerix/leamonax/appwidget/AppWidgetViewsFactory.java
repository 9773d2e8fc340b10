/*
 * Supplies the rows of a home-screen collection widget from the local database. The host calls
 * onDataSetChanged to reload the current account's visible notes into mNotes. getCount, getViewAt
 * and getItemId then read that list by position, so they only see what the last reload stored.
 */
package org.branerix.leamonax.appwidget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget's rows: the current account's notes, newest first. Each row's fill-in intent carries
 * ext_note_local_id for RedirActivity.
 */
public class AppWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context mContext;
    /**
     * The list is replaced on each reload. It starts empty, so getCount returns 0 before the first
     * reload.
     */
    private List<Note> mNotes = new ArrayList<>();

    public AppWidgetViewsFactory(Context context, Intent intent) {
        mContext = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        Account account = AccountService.getCurrent();
        // When no account is signed in, getCurrent returns null and the widget shows an empty list
        // instead of failing.
        mNotes = account == null ? new ArrayList<Note>() : NoteService.getNotes(account);
    }

    @Override
    public void onDestroy() {
        mNotes.clear();
    }

    @Override
    public int getCount() {
        return mNotes.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Note note = mNotes.get(position);
        RemoteViews row = new RemoteViews(mContext.getPackageName(), R.layout.item_widget_note);
        // A null or empty title shows the untitled string instead.
        row.setTextViewText(R.id.tv_title, TextUtils.isEmpty(note.getTitle()) ? mContext.getString(R.string.untitled) : note.getTitle());
        // The fill-in intent is merged into the widget's template intent. Only the title view
        // reacts to a tap. It carries the local row id, so a note that has not been pushed yet can
        // still be opened.
        row.setOnClickFillInIntent(R.id.tv_title, new Intent().putExtra("ext_note_local_id", note.getId()));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return mNotes.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        // This holds because getItemId returns the local row id, which stays the same across
        // reloads.
        return true;
    }
}
