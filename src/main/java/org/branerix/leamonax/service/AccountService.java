/*
 * Keeps Account rows in step with the server's account calls. Each network method builds a client
 * for the account's host, runs the call through NoteApi.Factory.check, and only then changes and
 * saves the local row. A refused or failed call therefore leaves the row unchanged, except in
 * logout, which clears the token in any case. Because check runs synchronously, these methods must
 * run off the main thread.
 */
package org.branerix.leamonax.service;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;
import org.branerix.leamonax.network.NoteApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.branerix.leamonax.network.NoteApi.Factory.check;

/**
 * Signed-in accounts. An account is signed in while it has a token; the current one is the one
 * used last.
 */
public class AccountService {

    public static Account getCurrent() {
        // Sorted by newest lastUseTime first, so querySingle yields the most recently used account
        // with a token. It returns null when no account has a token.
        return SQLite.select().from(Account.class)
                .where(Account_Table.token.isNotNull())
                .orderBy(Account_Table.lastUseTime, false)
                .querySingle();
    }

    public static List<Account> getSignedIn() {
        return SQLite.select().from(Account.class)
                .where(Account_Table.token.isNotNull())
                .orderBy(Account_Table.lastUseTime, false)
                .queryList();
    }

    public static Account getAccount(String userId) {
        // Matches on userId alone; NoteService.push and revert use this to find a note's account.
        return SQLite.select().from(Account.class).where(Account_Table.userId.eq(userId)).querySingle();
    }

    /**
     * A successful registration stores nothing; the user still has to sign in.
     */
    public static void register(String host, String email, String password) throws IOException {
        check(NoteApi.Factory.create(host).register(email, password));
    }

    /** Logs in and saves the account (updating it when this user on this host is known) as the current one. */
    public static Account signIn(String host, String email, String password) throws IOException {
        Account login = check(NoteApi.Factory.create(host).login(email, password)).getData();
        // Looks the account up by user and host together, so one user on two hosts is kept as two
        // rows.
        Account account = SQLite.select().from(Account.class)
                .where(Account_Table.userId.eq(login.getUserId()))
                .and(Account_Table.host.eq(host))
                .querySingle();
        if (account == null) {
            // A new account is the Gson-built login object itself, with the host added because the
            // answer lacks it. Its lastSyncUsn is 0, so the first pull fetches everything.
            account = login;
            account.setHost(host);
        } else {
            // For a known account only the profile and token are refreshed. Local fields such as
            // lastSyncUsn and defaultEditor are kept.
            account.setEmail(login.getEmail());
            account.setUserName(login.getUserName());
            account.setAvatar(login.getAvatar());
            account.setAccessToken(login.getAccessToken());
        }
        use(account);
        return account;
    }

    /** Makes the account the current one. */
    public static void use(Account account) {
        // Wall-clock milliseconds; getCurrent picks the account with the largest value.
        account.setLastUseTime(System.currentTimeMillis());
        account.save();
    }

    /** Logs out on the server; the local token is cleared even when the server can't be reached. */
    public static void logout(Account account) throws IOException {
        try {
            check(NoteApi.Factory.create(account.getHost()).logout(account.getAccessToken()));
        } finally {
            // This also runs after a failed check, and the IOException still propagates. Once the
            // token is cleared, the account drops out of getCurrent and getSignedIn.
            account.setAccessToken(null);
            account.save();
        }
    }

    public static void updateUserName(Account account, String userName) throws IOException {
        check(NoteApi.Factory.create(account.getHost()).updateUsername(account.getAccessToken(), userName));
        // The local name changes only after the server has accepted it.
        account.setUserName(userName);
        account.save();
    }

    /**
     * A password change stores nothing locally.
     */
    public static void updatePassword(Account account, String oldPassword, String password) throws IOException {
        check(NoteApi.Factory.create(account.getHost()).updatePassword(account.getAccessToken(), oldPassword, password));
    }

    public static void updateAvatar(Account account, File image) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
        account.setAvatar(check(NoteApi.Factory.create(account.getHost()).updateLogo(account.getAccessToken(), body)).getData());
        account.save();
    }
}
