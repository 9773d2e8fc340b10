package org.branerix.leamonax;

import android.os.Looper;
import android.view.View;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.network.NoteApi;
import org.branerix.leamonax.service.AccountService;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import noteserver.NoteServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a server stand-in of its own, on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Support {

    protected NoteServer server;
    protected String host;

    @Before
    public void startServer() throws IOException {
        server = new NoteServer(0);
        server.start();
        host = "http://localhost:" + server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers the user and signs in through the app's own service. */
    protected Account signIn(String email) throws IOException {
        AccountService.register(host, email, "secret1");
        return AccountService.signIn(host, email, "secret1");
    }

    /** Adds a note on the server as another client of this account would. */
    protected Note addRemoteNote(Account account, String title, String tags) throws IOException {
        Map<String, String> fields = new HashMap<>();
        fields.put("Title", title);
        fields.put("Content", "<p>" + title + " text</p>");
        fields.put("Tags", tags);
        return NoteApi.Factory.check(NoteApi.Factory.create(host).addNote(account.getAccessToken(), fields)).getData();
    }

    /** Taps the view and lets the main thread run, as a frame passes between two taps. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work, the main thread and the clock run until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
