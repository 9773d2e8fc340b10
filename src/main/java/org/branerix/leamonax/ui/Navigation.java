/*
 * Fills and drives the drawer for MainActivity. On first use, refresh() binds three lists (other
 * accounts, notebooks, tags) to adapters, and every call refills them from AccountService and
 * NoteService. Clicks call back into the activity that built this object: a notebook or tag row
 * narrows the note list through showNotes, and an account row switches the current account and
 * reloads. Menu rows open pages or screens after closing the drawer. The view fields are bound by
 * ButterKnife against the drawer view, so refresh() must not run before that binding.
 */
package org.branerix.leamonax.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.widget.TriangleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer of MainActivity: the current account, the other accounts, notebooks, tags and the
 * menu rows.
 */
public class Navigation {

    DrawerLayout mDrawerLayout;
    View mInfoPanel;
    TextView mEmailTv;
    ImageView mAvatarIv;
    TextView mUserNameTv;
    TriangleView mAccountTr;
    RecyclerView mAccountRv;
    RecyclerView mNotebookRv;
    TriangleView mNotebookTr;
    RecyclerView mTagRv;
    TriangleView mTagTr;

    private final MainActivity mActivity;

    /** The other signed-in accounts; a null row is "add account". */
    private final TextAdapter<Account> mAccountAdapter = new TextAdapter<Account>() {
        @Override
        protected String getTitle(Account account) {
            // A null item is the trailing "add account" row that refresh() appends, so it gets
            // that label instead of an email.
            return account == null ? mActivity.getString(R.string.add_account) : account.getEmail();
        }

        @Override
        protected void onClick(Account account) {
            // The add-account row opens sign-in and leaves the current account as it is.
            if (account == null) {
                mActivity.startActivity(new Intent(mActivity, SignInActivity.class));
                return;
            }
            AccountService.use(account);
            closeDrawer();
            // The filter is cleared before reload(), so the list shows all notes of the new
            // account rather than a notebook or tag from the previous one.
            mActivity.mFilter = null;
            mActivity.reload();
            // reload() shows the stored data at once; pull() then fetches the new account's
            // changes in the background.
            mActivity.pull();
        }
    };

    private final TextAdapter<Notebook> mNotebookAdapter = new TextAdapter<Notebook>() {
        @Override
        protected String getTitle(Notebook notebook) {
            return notebook.getTitle();
        }

        @Override
        protected void onClick(Notebook notebook) {
            mActivity.showNotes(notebook);
            closeDrawer();
        }
    };

    private final TextAdapter<Tag> mTagAdapter = new TextAdapter<Tag>() {
        @Override
        protected String getTitle(Tag tag) {
            return tag.getText();
        }

        @Override
        protected void onClick(Tag tag) {
            mActivity.showNotes(tag);
            closeDrawer();
        }
    };

    public Navigation(MainActivity activity) {
        mActivity = activity;
    }

    /** Shows the current account and fills the lists. */
    void refresh() {
        // A null adapter means the lists were never set up. The setup therefore runs once per
        // Navigation, while the refill below runs on every call.
        if (mAccountRv.getAdapter() == null) {
            setUp(mAccountRv, mAccountAdapter);
            setUp(mNotebookRv, mNotebookAdapter);
            setUp(mTagRv, mTagAdapter);
        }
        Account current = AccountService.getCurrent();
        mUserNameTv.setText(current.getUserName());
        mEmailTv.setText(current.getEmail());
        // No avatar (null) shows the placeholder.
        Picasso.with(mActivity).load(TextUtils.isEmpty(current.getAvatar()) ? null : current.getAvatar()).placeholder(R.drawable.ic_avatar).into(mAvatarIv);
        List<Account> others = new ArrayList<>();
        for (Account account : AccountService.getSignedIn()) {
            // Accounts are matched by local user id, so the current account is left out and each
            // other signed-in account gets a row.
            if (account.getLocalUserId() != current.getLocalUserId()) {
                others.add(account);
            }
        }
        // The null entry always goes last, giving an "add account" row even when no other account
        // is signed in.
        others.add(null);
        mAccountAdapter.setItems(others);
        mNotebookAdapter.setItems(NoteService.getNotebooks(current));
        mTagAdapter.setItems(NoteService.getTags(current));
    }

    private void setUp(RecyclerView list, TextAdapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(adapter);
    }

    private static void toggle(TriangleView triangle, View list) {
        // The list shows when triangle.toggle() returns true and hides when it returns false, so
        // the arrow and the list change together.
        list.setVisibility(triangle.toggle() ? View.VISIBLE : View.GONE);
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    private void openPage(String path) {
        closeDrawer();
        // The path is appended directly to the current account's host, so it must begin with a
        // slash; "/explore" gives the host followed by /explore.
        Uri uri = Uri.parse(AccountService.getCurrent().getHost() + path);
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void clickedAvatar() {
        toggle(mAccountTr, mAccountRv);
    }

    public void clickedNotebook() {
        toggle(mNotebookTr, mNotebookRv);
    }

    public void clickedTag() {
        toggle(mTagTr, mTagRv);
    }

    public void clickedRecent() {
        mActivity.showNotes(null);
        closeDrawer();
    }

    public void clickedMyBlog() {
        openPage("/blog/" + AccountService.getCurrent().getUserId());
    }

    public void clickedExplore() {
        openPage("/explore");
    }

    public void clickedSettings() {
        closeDrawer();
        mActivity.startActivity(new Intent(mActivity, SettingsActivity.class));
    }

    public void clickedAbout() {
        closeDrawer();
        mActivity.startActivity(new Intent(mActivity, AboutActivity.class));
    }
}
