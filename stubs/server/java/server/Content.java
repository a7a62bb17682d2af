// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Content: home page data, announcements, per-user messages, questions/complaints, image
// uploads (served back under /images/), the about page and the app version check.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

import static server.Api.*;

final class Content {
    final ExchangeServer x;
    final Map<String, byte[]> images = new HashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final Map<Long, Map<String, Object>> questions = new LinkedHashMap<>();
    /** The newest app build the server knows of; -Dexchange.appBuild raises it to offer an update. */
    int latestBuild = Integer.getInteger("exchange.appBuild", 0);

    /** The question rqId, seen by its asker or by either party of the order it disputes. */
    Map<String, Object> question(Req q) {
        long id = q.l("rqId", -1);
        Map<String, Object> qu = questions.get(id);
        boolean party = x.otc.orders.stream().anyMatch(o -> o.complainId == id && (o.buyer == q.user.id || o.seller == q.user.id));
        if (qu == null || (!Objects.equals(qu.get("uid"), q.user.id) && !party)) throw new Err(NOT_FOUND, "question not found");
        return qu;
    }

    String orderOf(Map<String, Object> qu) {
        return x.otc.orders.stream().filter(o -> Objects.equals(o.complainId, qu.get("complainId"))).map(o -> String.valueOf(o.seq)).findFirst().orElse("");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> replies(Map<String, Object> qu) {
        return (List<Map<String, Object>>) qu.computeIfAbsent("replies", k -> new ArrayList<Map<String, Object>>());
    }

    static final class Msg { long id, uid, time; int type; boolean read; String text; }

    Content(ExchangeServer x) {
        this.x = x;
        notice("Local exchange server started", "This server keeps all state in memory; it resets when it restarts.");
        notice("Trading pairs", "Spot pairs open: " + String.join(", ", x.market.pairs.keySet()).toUpperCase() + ".");
    }

    /** Gives each notice the address of its page here, "/notice/ID", once the server's address is known. */
    void linkNoticePages() {
        notices.forEach(n -> n.put("httpUrl", x.baseUrl() + "notice/" + n.get("id")));
    }

    void notice(String title, String content) {
        notices.add(0, o("id", notices.size() + 1, "title", title, "content", content, "ctime", now(), "mtime", now(), "stime", now(), "timeLong", now(), "lang", "en_US", "httpUrl", ""));
    }

    /** Adds a message to a user's inbox. Types as the app labels them: 0 system, 1 deposit, 2 withdrawal, 4 login, 7 customer service. */
    void notify(long uid, int type, String text) {
        Msg m = new Msg();
        m.id = nextId(); m.uid = uid; m.time = now(); m.type = type; m.text = text;
        messages.add(m);
    }

    void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (x) { b = images.get(name); }
        if (b == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".jpg") ? "image/jpeg" : "image/png");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /**
     * The server's own plain pages: "/" is the web products page that the option and finance screens load (it asks the
     * app's JS bridge for the token and offers deposit and close), "/support" the customer service page, "/guide" the
     * beginner guide, "/invite" the invitation centre, "/notice/ID" a notice; Fiat.webPage gives "/pay/NO", "/fil6",
     * "/deposit" and "/withdraw". False for any other path.
     */
    boolean servePlainPage(HttpExchange ex, String path) throws IOException {
        String body;
        synchronized (x) {
            if (path.equals("/")) {
                StringBuilder sb = new StringBuilder("<h1>Products</h1><p id=s></p><ul>");
                x.market.pairs.values().forEach(p -> sb.append("<li>").append(p.base).append('/').append(p.quote).append(" rise or fall, 60 s: ")
                        .append(n(p.price, p.pp)).append("</li>"));
                body = sb + "</ul><button onclick=\"a({action:'exchangeAccountPage'})\">Deposit</button> "
                        + "<button onclick=\"a({action:'exitWebView'})\">Close</button><script>"
                        + "function a(m){if(window.androidobj)androidobj.doAppAction(JSON.stringify(m));}"
                        + "var page={onToken:function(t){document.getElementById('s').innerHTML=t?'Signed in.'"
                        + ":'<button onclick=\"a({action:\\'login\\'})\">Log in</button>';}};"
                        + "a({action:'getToken',callback:'page.onToken'});</script>";
            } else if (path.equals("/support")) {
                String q = Objects.toString(ex.getRequestURI().getRawQuery(), "");
                long uid = q.matches("uid=\\d{1,18}") ? Long.parseLong(q.substring(4)) : -1;
                StringBuilder sb = new StringBuilder("<h1>Customer service</h1><p>Your questions:</p><ul>");
                questions.values().stream().filter(qu -> Objects.equals(qu.get("uid"), uid))
                        .forEach(qu -> sb.append("<li>#").append(qu.get("complainId")).append(' ')
                                .append(String.valueOf(qu.get("question_description")).replace("&", "&amp;").replace("<", "&lt;")).append("</li>"));
                body = sb + "</ul>";
            } else if (path.startsWith("/invite")) {
                // The signed-in user is the one of the token cookie, as the app's browser sets it.
                String cookie = Objects.toString(ex.getRequestHeaders().getFirst("Cookie"), "");
                Accounts.User u = x.accounts.bySession(cookie.replaceAll("(^|.*;\\s*)token=([^;]*).*", "$2"));
                body = "<h1>Invitation centre</h1>" + (u == null ? "<p>Log in to see your invitation code.</p>" : "<p>Invitation code: "
                        + u.inviteCode + "</p><p>Link: " + x.baseUrl() + "invite/" + u.inviteCode + "</p><p>Friends invited: "
                        + x.accounts.users.values().stream().filter(f -> f.invitedBy.equals(u.inviteCode)).count() + "</p>");
            } else if (path.equals("/guide")) {
                body = "<h1>Beginner guide</h1><ol><li>Deposit a coin from Assets.</li><li>Pick a pair in Markets.</li>"
                        + "<li>Place a limit or market order in Trade.</li></ol>";
            } else if (path.matches("/notice/\\d{1,9}")) {
                Map<String, Object> n = notices.stream().filter(m -> path.equals("/notice/" + m.get("id"))).findFirst().orElse(null);
                if (n == null) return false;
                body = "<h1>" + n.get("title") + "</h1><p>" + n.get("content") + "</p>";
            } else if (path.startsWith("/pay/") || path.matches("/(fil6|deposit|withdraw)")) {
                body = x.fiat.webPage(path, Objects.toString(ex.getRequestURI().getRawQuery(), ""));
            } else return false;
        }
        byte[] b = ("<html><head><meta name=viewport content=\"width=device-width\"></head><body>" + body + "</body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        return true;
    }

    String store(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) sb.append(String.format("%02x", d[i] & 0xff));
            boolean jpg = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
            String name = sb + (jpg ? ".jpg" : ".png");
            images.put(name, data);
            return name;
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    void register(Registrar r) {
        r.route("public/index/refresh", false, q -> {
            // Shortcuts as HomepageIndexBean.HomeFunc: the app knows the targets kyc_page, otc_page, guides_page and
            // invitation_page; "web" entries open their url.
            List<Map<String, Object>> quick = List.of(o("type", "native", "target", "kyc_page", "url", ""),
                    o("type", "native", "target", "otc_page", "url", ""),
                    o("type", "web", "target", "guides_page", "url", x.baseUrl() + "guide"),
                    o("type", "web", "target", "invitation_page", "url", x.baseUrl() + "invite"));
            // Service entries (CmsAppData), routed by their nativeUrl ("route?argument") in the app.
            List<Map<String, Object>> services = List.of(
                    o("id", 1, "title", "Markets", "subhead", "All spot pairs", "type", "native", "nativeUrl", "coinmap_market", "httpUrl", "", "imageUrl", "", "sort", 1, "lang", q.lang()),
                    o("id", 2, "title", "BTC chart", "subhead", "BTC/USDT K-line", "type", "native", "nativeUrl", "coinmap_details?btcusdt", "httpUrl", "", "imageUrl", "", "sort", 2, "lang", q.lang()),
                    o("id", 3, "title", "My accounts", "subhead", "Spot, P2P and deposit accounts", "type", "native", "nativeUrl", "coin_account", "httpUrl", "", "imageUrl", "", "sort", 3, "lang", q.lang()));
            return o("cmsAdvertList", o("id", 1, "title", "Welcome", "imageUrl", "", "httpUrl", "", "nativeUrl", "", "sort", 1, "lang", q.lang()), "cmsAppDataList", services,
                    // The home banner: the app opens its fiat trading page (fiatUrl + "fil6") for this link.
                    "cmsAppAdvertList", List.of(o("id", 1, "title", "Fiat trading", "imageUrl", "", "httpUrl", "https://mfiat.exchange.example/fil6",
                            "nativeUrl", "", "sort", 1, "lang", q.lang())),
                    "noticeInfo", notices.isEmpty() ? null : notices.get(0), "noticeInfoList", notices.subList(0, Math.min(5, notices.size())),
                    "risingListIsOpen", 1, "fallingListIsOpen", 1, "dealListIsOpen", 1, "index_quick_links", quick);
        });
        r.route("public/about", false, q -> List.of(
                o("title", "Version", "content", "Server build " + latestBuild + ", started " + date(x.market.pairs.values().iterator().next().bars.get("1min").get(0).id * 1000)),
                o("title", "Markets", "content", x.market.pairs.size() + " spot pairs, " + x.contract.contracts.size() + " contracts"),
                o("title", "Users", "content", String.valueOf(x.accounts.users.values().stream().filter(u -> !u.bot).count()))));
        r.route("app/version", false, q -> {
            int client = 0;
            try { client = Integer.parseInt(Objects.requireNonNullElse(q.headers.getFirst("Build-CU"), "0").trim()); } catch (NumberFormatException ignored) { }
            int build = Math.max(latestBuild, client);
            return o("build", build, "version", "1." + build / 100 + "." + build % 100, "downloadUrl", build > client ? x.baseUrl() + "download/app-" + build + ".apk" : "",
                    "force", 0, "title", build > client ? "New version available" : "Up to date",
                    "content", build > client ? "Build " + build + " is available (you have " + client + ")." : "You have the latest build.");
        });
        r.route("public/image/token", false, q -> o("accessKeyId", "local", "accessKeySecret", x.accounts.hex(12), "bucketName", "local",
                "ossUrl", x.baseUrl() + "images/", "securityToken", x.accounts.hex(16), "catalog", "op" + q.s("operation_type", "1") + "/"));
        r.route("public/image/upload", false, q -> {
            String data = q.need("image_data");
            if (data.startsWith("data:")) data = data.substring(data.indexOf(',') + 1);
            byte[] b;
            try { b = Base64.getMimeDecoder().decode(data); } catch (IllegalArgumentException e) { throw new Err(BAD_PARAM, "image_data is not base64"); }
            if (b.length < 8) throw new Err(BAD_PARAM, "image is empty");
            if (b.length > 8 << 20) throw new Err(BAD_PARAM, "image too large");
            String name = store(b);
            return o("filename", name, "base_image_url", x.baseUrl() + "images/", "filenameStr", x.baseUrl() + "images/" + name, "purpose", q.s("purpose"));
        });
        r.route("announcements", false, q -> {
            int size = q.i("page_size", 20);
            return o("count", notices.size(), "noticeInfoList", page(notices, q.i("page_number", 1), size));
        });
        r.route("messages", true, q -> {
            int type = q.i("message_type", 0);
            List<Map<String, Object>> l = messages.stream().filter(m -> m.uid == q.user.id && (type == 0 || m.type == type))
                    .sorted(Comparator.comparingLong((Msg m) -> m.time).reversed())
                    .map(m -> o("id", m.id, "status", m.read ? 1 : 0, "messageType", m.type, "ctime", m.time, "messageContent", m.text))
                    .collect(Collectors.toList());
            List<Map<String, Object>> types = List.of(o("id", 0, "title", "All"), o("id", 1, "title", "Deposit"), o("id", 2, "title", "Withdrawal"),
                    o("id", 4, "title", "Login"), o("id", 7, "title", "Customer service"));
            return o("typeList", types, "count", l.size(), "userMessageList", page(l, q.i("page_number", 1), q.i("page_size", 20)));
        });
        r.route("messages/read", true, q -> {
            long id = q.l("message_id", 0);
            int n = 0;
            for (Msg m : messages) if (m.uid == q.user.id && (id == 0 || m.id == id)) { m.read = true; n++; }
            if (id != 0 && n == 0) throw new Err(NOT_FOUND, "message not found");
            return null;
        });
        r.route("messages/unread/count", true, q -> o("noReadMsgCount", messages.stream().filter(m -> m.uid == q.user.id && !m.read).count()));
        r.route("questions/ask", true, q -> {
            long id = nextId();
            questions.put(id, o("complainId", id, "uid", q.user.id, "question_description", q.need("question_description"),
                    "question_type", q.s("question_type"), "image_data", q.s("image_data"), "ctime", now()));
            notify(q.user.id, 7, "We received your question #" + id + ".");
            return o("complainId", String.valueOf(id));
        });
        r.route("questions/details", true, q -> {
            Map<String, Object> qu = question(q);
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(o("from", String.valueOf(qu.get("uid")), "to", "support", "content", qu.get("question_description"),
                    "time", String.valueOf(qu.get("ctime")), "orderId", orderOf(qu)));
            l.addAll(replies(qu));
            return o("rqList", l);
        });
        r.route("questions/reply", true, q -> {
            Map<String, Object> qu = question(q);
            String text = q.need("rqReplyContent");
            if (text.isBlank()) throw new Err(BAD_PARAM, "empty reply");
            if (text.length() > 500) throw new Err(BAD_PARAM, "reply longer than 500 characters");
            replies(qu).add(o("from", String.valueOf(q.user.id), "to", "support", "content", text, "time", String.valueOf(now()),
                    "orderId", orderOf(qu), "contentType", q.s("contentType", "1")));
            return null;
        });
    }
}
