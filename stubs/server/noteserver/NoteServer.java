/*
 * Stand-in for the note server, which can't be had here: a small HTTP server (JDK httpserver and
 * Gson) that keeps its users, notebooks, notes and images in memory and does the real work of each
 * call the app makes. It listens on localhost, port 9000 unless another is given.
 */
package noteserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NoteServer {

    static class User {
        String userId = UUID.randomUUID().toString();
        String email;
        String password;
        String username;
        String logo = "";
        int usn;
    }

    static class Entry {
        String UserId;
        int Usn;
    }

    static class Notebook extends Entry {
        String NotebookId = UUID.randomUUID().toString();
        String ParentNotebookId = "";
        String Title;
        int Seq;
        String CreatedTime = String.valueOf(System.currentTimeMillis());
        String UpdatedTime = CreatedTime;
        boolean IsDeleted;
    }

    static class Note extends Entry {
        String NoteId = UUID.randomUUID().toString();
        String NotebookId;
        String Title;
        String Content;
        String Tags = "";
        boolean IsMarkdown;
        boolean IsBlog;
        boolean IsTrash;
        boolean IsDeleted;
        long CreatedTime = System.currentTimeMillis();
        long UpdatedTime = CreatedTime;
        long PublicTime;
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Notebook> notebooks = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public NoteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static void main(String[] args) throws IOException {
        NoteServer server = new NoteServer(args.length > 0 ? Integer.parseInt(args[0]) : 9000);
        server.start();
        System.out.println("Note server stand-in on http://localhost:" + server.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        synchronized (this) {
            if (path.equals("/api/file/getImage")) {
                byte[] image = files.get(params.get("fileId"));
                send(exchange, image == null ? 404 : 200, "image/*", image == null ? new byte[0] : image);
            } else if (path.startsWith("/blog/") || path.equals("/explore")) {
                String userId = path.equals("/explore") ? null : path.substring("/blog/".length());
                send(exchange, 200, "text/html; charset=utf-8", page(userId).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(api(path, params, body, base)).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private Map<String, Object> api(String path, Map<String, String> p, byte[] body, String base) {
        if (path.equals("/api/auth/register")) {
            String email = p.getOrDefault("email", "").trim();
            if (!email.contains("@")) {
                return answer(false, "Invalid email", null);
            }
            if (p.getOrDefault("pwd", "").length() < 6) {
                return answer(false, "Password must be at least 6 characters", null);
            }
            if (usersByEmail.containsKey(email)) {
                return answer(false, "User already exists", null);
            }
            User user = new User();
            user.email = email;
            user.password = p.get("pwd");
            user.username = email.substring(0, email.indexOf('@'));
            usersByEmail.put(email, user);
            Notebook notebook = new Notebook();
            notebook.UserId = user.userId;
            notebook.Title = "My notebook";
            notebook.Usn = ++user.usn;
            notebooks.add(notebook);
            return answer(true, "", null);
        }
        if (path.equals("/api/auth/login")) {
            User user = usersByEmail.get(p.getOrDefault("email", "").trim());
            if (user == null || !user.password.equals(p.get("pwd"))) {
                return answer(false, "Wrong email or password", null);
            }
            String token = UUID.randomUUID().toString();
            usersByToken.put(token, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Token", token);
            data.put("UserId", user.userId);
            data.put("Email", user.email);
            data.put("Username", user.username);
            data.put("Logo", user.logo);
            // Verified is always false in this stub, while the real note server reports whether
            // the account's email has been confirmed.
            data.put("Verified", false);
            return answer(true, "", data);
        }
        User user = usersByToken.get(p.get("token"));
        if (user == null) {
            return answer(false, "Not logged in", null);
        }
        switch (path) {
            case "/api/auth/logout":
                usersByToken.remove(p.get("token"));
                return answer(true, "", null);
            case "/api/user/getSyncState": {
                Map<String, Object> state = answer(true, "", null);
                state.put("LastSyncUsn", user.usn);
                state.put("LastSyncTime", System.currentTimeMillis() / 1000);
                return state;
            }
            case "/api/user/updateUsername": {
                String username = p.getOrDefault("username", "").trim();
                for (User other : usersByEmail.values()) {
                    if (other != user && other.username.equals(username)) {
                        return answer(false, "User name is taken", null);
                    }
                }
                user.username = username;
                return answer(true, "", null);
            }
            case "/api/user/updatePwd":
                if (!user.password.equals(p.get("oldPwd"))) {
                    return answer(false, "Wrong old password", null);
                }
                if (p.getOrDefault("pwd", "").length() < 6) {
                    return answer(false, "Password must be at least 6 characters", null);
                }
                user.password = p.get("pwd");
                return answer(true, "", null);
            case "/api/user/updateLogo":
                user.logo = base + "/api/file/getImage?fileId=" + store(body);
                return answer(true, "", user.logo);
            case "/api/file/upload":
                return answer(true, "", store(body));
            case "/api/notebook/getSyncNotebooks":
                return answer(true, "", after(notebooks, user, p));
            case "/api/note/getSyncNotes":
                return answer(true, "", after(notes, user, p));
            case "/api/note/getNote": {
                Note note = find(user, p.get("noteId"));
                return note == null ? answer(false, "Note not found", null) : answer(true, "", note);
            }
            case "/api/note/addNote": {
                Note note = new Note();
                note.UserId = user.userId;
                notes.add(note);
                return answer(true, "", apply(note, user, p));
            }
            case "/api/note/updateNote": {
                Note note = find(user, p.get("NoteId"));
                if (note == null) {
                    return answer(false, "Note not found", null);
                }
                if (!String.valueOf(note.Usn).equals(p.get("Usn"))) {
                    return answer(false, "The note was changed on the server", null);
                }
                return answer(true, "", apply(note, user, p));
            }
            default:
                return answer(false, "Unknown call " + path, null);
        }
    }

    private Note apply(Note note, User user, Map<String, String> p) {
        note.NotebookId = p.getOrDefault("NotebookId", note.NotebookId);
        note.Title = p.getOrDefault("Title", note.Title);
        note.Content = p.getOrDefault("Content", note.Content);
        note.Tags = p.getOrDefault("Tags", note.Tags);
        note.IsMarkdown = Boolean.parseBoolean(p.getOrDefault("IsMarkdown", String.valueOf(note.IsMarkdown)));
        boolean blog = Boolean.parseBoolean(p.getOrDefault("IsBlog", String.valueOf(note.IsBlog)));
        if (blog && !note.IsBlog) {
            note.PublicTime = System.currentTimeMillis();
        }
        note.IsBlog = blog;
        note.IsTrash = Boolean.parseBoolean(p.getOrDefault("IsTrash", String.valueOf(note.IsTrash)));
        note.IsDeleted = Boolean.parseBoolean(p.getOrDefault("IsDeleted", String.valueOf(note.IsDeleted)));
        note.UpdatedTime = System.currentTimeMillis();
        note.Usn = ++user.usn;
        return note;
    }

    private Note find(User user, String noteId) {
        for (Note note : notes) {
            if (note.UserId.equals(user.userId) && note.NoteId.equals(noteId)) {
                return note;
            }
        }
        return null;
    }

    private <T extends Entry> List<T> after(List<T> entries, User user, Map<String, String> p) {
        int afterUsn = Integer.parseInt(p.getOrDefault("afterUsn", "0"));
        int maxEntry = Integer.parseInt(p.getOrDefault("maxEntry", "100"));
        List<T> result = new ArrayList<>();
        for (T entry : entries) {
            if (entry.UserId.equals(user.userId) && entry.Usn > afterUsn) {
                result.add(entry);
            }
        }
        result.sort((a, b) -> Integer.compare(a.Usn, b.Usn));
        return new ArrayList<>(result.subList(0, Math.min(maxEntry, result.size())));
    }

    /** The blog of one user (or, for null, explore): everyone's public notes. */
    private String page(String userId) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(userId == null ? "Explore" : "Blog").append("</title></head><body>");
        for (Note note : notes) {
            if (note.IsBlog && !note.IsTrash && !note.IsDeleted && (userId == null || note.UserId.equals(userId))) {
                html.append("<article><h2>").append(escape(note.Title)).append("</h2>")
                        .append(note.IsMarkdown ? "<pre>" + escape(note.Content) + "</pre>" : note.Content)
                        .append("</article>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private String store(byte[] image) {
        String id = UUID.randomUUID().toString();
        files.put(id, image);
        return id;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, Object> answer(boolean ok, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Ok", ok);
        answer.put("Msg", msg);
        if (data != null) {
            answer.put("Data", data);
        }
        return answer;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
