// Part of the replacement exchange server: a stand-in for the real backend, which can't be had.
// Accounts: registration, two-step login with issued verification codes, sessions, recovery,
// profile, bound mobile/e-mail/Google, gesture password and KYC level.
package server;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.List;

import static server.Api.*;

final class Accounts {
    static final long CODE_TTL = 10 * 60_000L, FLOW_TTL = 15 * 60_000L;
    final ExchangeServer x;
    final SecureRandom rnd = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Flow> flows = new HashMap<>();
    /** channel:target -> codes issued (newest last). */
    final Map<String, List<Code>> codes = new HashMap<>();

    static final class User {
        long id; String email = "", mobile = "", dial = "", salt, pwHash, nickname = "", gesture = "";
        int authLevel = 2, googleStatus, mobileCheck, accountStatus; boolean bot;
        String googleKey = "", pendingGoogleKey = "", notPassReason = "", inviteCode, invitedBy = "";
        /** The code that signed the session in, which the app sends again to set up a gesture right after. */
        String loginCode = "";
        /** When the gesture was last checked (auth/gesture), which a gesture-verified request (type 4) right after relies on. */
        long gestureCheckedAt;
        long kycAt; Map<String, String> kyc = new LinkedHashMap<>();
        long registeredAt = now();
        String account() { return !email.isEmpty() ? email : dial + mobile; }
        String otcName() {
            if (!nickname.isEmpty()) return nickname;
            String a = !email.isEmpty() ? email : mobile;
            return a.length() <= 4 ? a : a.substring(0, 2) + "***" + a.substring(a.length() - 2);
        }
    }

    record Flow(long user, String purpose, long expires, boolean[] verified) {}

    record Code(String code, String opType, long expires) {}

    Accounts(ExchangeServer x) { this.x = x; }

    // ------------------------------------------------------------------ helpers

    User bySession(String token) {
        if (token == null || token.isBlank()) return null;
        Long id = sessions.get(token.trim());
        return id == null ? null : users.get(id);
    }

    String newSession(User u) { String t = hex(24); sessions.put(t, u.id); return t; }

    String newFlow(User u, String purpose) {
        String t = hex(16);
        flows.put(t, new Flow(u.id, purpose, now() + FLOW_TTL, new boolean[1]));
        return t;
    }

    Flow flow(String token, String purpose) {
        Flow f = flows.get(token);
        if (f == null || f.expires < now() || (purpose != null && !f.purpose.equals(purpose)))
            throw new Err(BAD_STATE, "operation token missing or expired, start again");
        return f;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes]; rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte v : b) sb.append(String.format("%02x", v & 0xff));
        return sb.toString();
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }
    static String mobileOf(String s) { return digits(s).replaceFirst("^0+", ""); }

    User find(String identifier) {
        String id = identifier == null ? "" : identifier.trim();
        if (id.isEmpty()) return null;
        if (id.contains("@")) {
            for (User u : users.values()) if (u.email.equalsIgnoreCase(id)) return u;
            return null;
        }
        String d = mobileOf(id);
        for (User u : users.values())
            if (!u.mobile.isEmpty() && (u.mobile.equals(d) || (u.dial + u.mobile).equals(d) || d.endsWith(u.mobile) && d.equals(u.dial + u.mobile)))
                return u;
        return null;
    }

    String hash(String salt, String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + pw).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    boolean passwordOk(User u, String pw) { return u != null && hash(u.salt, pw).equals(u.pwHash); }

    void setPassword(User u, String pw) {
        if (pw.length() < 6) throw new Err(BAD_PARAM, "password must have at least 6 characters");
        u.salt = hex(8); u.pwHash = hash(u.salt, pw);
    }

    /** Issues a fresh six-digit code for channel (sms|email) and target, logs it, and returns it. */
    String issue(String channel, String target, String opType) {
        if (target.isEmpty()) throw new Err(BAD_PARAM, "no " + (channel.equals("sms") ? "mobile number" : "e-mail address") + " to send to");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.computeIfAbsent(channel + ":" + target.toLowerCase(), k -> new ArrayList<>()).add(new Code(code, opType, now() + CODE_TTL));
        System.out.println("[exchange] verification code " + code + " (" + channel + ", operation " + opType + ") for " + target);
        return code;
    }

    String lastCode(String target) {
        String t = target.toLowerCase();
        for (String ch : List.of("email:", "sms:")) {
            List<Code> l = codes.get(ch + (ch.equals("sms:") ? mobileOf(t) : t));
            if (l != null && !l.isEmpty()) return l.get(l.size() - 1).code;
            for (User u : users.values()) if (ch.equals("sms:") && (u.dial + u.mobile).equals(digits(t))) {
                l = codes.get("sms:" + u.mobile);
                if (l != null && !l.isEmpty()) return l.get(l.size() - 1).code;
            }
        }
        return null;
    }

    boolean consume(String channel, String target, String code) {
        if (target.isEmpty()) return false;
        List<Code> l = codes.get(channel + ":" + target.toLowerCase());
        if (l == null) return false;
        for (Iterator<Code> it = l.iterator(); it.hasNext(); ) {
            Code c = it.next();
            if (c.expires < now()) { it.remove(); continue; }
            if (c.code.equals(code)) { it.remove(); return true; }
        }
        return false;
    }

    static final String[] FACTOR_FIELDS = {"mobile_verification_code", "email_verification_code", "google_auth_code",
            "verification_code", "smsAuthCode", "emailAuthCode", "googleCode", "sms_code", "email_code"};

    /**
     * Checks the second factors sent with a request. Callers sometimes put a code in another
     * field's slot, so each code is matched against every factor the user has (its mobile code,
     * its e-mail code, its Google code). At least one must be valid and none may be wrong.
     */
    void verifyFactors(User u, Req r) {
        int ok = 0;
        for (String f : FACTOR_FIELDS) {
            String c = r.s(f);
            if (c.isEmpty()) continue;
            boolean valid = consume("sms", u.mobile, c) || consume("email", u.email, c)
                    || (u.googleStatus == 1 && totpOk(u.googleKey, c));
            if (!valid) throw new Err(BAD_CODE, "verification code is wrong or expired (" + f + ")");
            ok++;
        }
        if (ok == 0) throw new Err(BAD_CODE, "a verification code is required");
    }

    /** The gesture password's checks send SMS and Google codes only: an account with neither gives its password alone. */
    static boolean smsOrGoogle(User u) { return u.mobileCheck == 1 || u.googleStatus == 1; }

    static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    String newGoogleKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(B32.charAt(rnd.nextInt(32)));
        return sb.toString();
    }

    static boolean totpOk(String key, String code) {
        if (key == null || key.isEmpty()) return false;
        long step = now() / 30_000L;
        for (long s = step - 1; s <= step + 1; s++) if (totp(key, s).equals(code)) return true;
        return false;
    }

    static String totp(String key, long step) {
        try {
            byte[] k = base32(key);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(k, "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] base32(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char c : s.toUpperCase().toCharArray()) {
            int v = B32.indexOf(c);
            if (v < 0) continue;
            buf = (buf << 5) | v; bits += 5;
            if (bits >= 8) { out.write((buf >> (bits - 8)) & 0xff); bits -= 8; }
        }
        return out.toByteArray();
    }

    /** A current Google code for a user (used by in-process tests). */
    public String currentGoogleCode(User u) { return totp(u.googleKey, now() / 30_000L); }

    Map<String, Object> info(User u) {
        return o("id", u.id, "userAccount", u.account(), "nickName", u.nickname, "email", u.email,
                "mobileNumber", u.mobile, "countryCode", u.dial, "authLevel", u.authLevel, "googleStatus", u.googleStatus,
                "isOpenMobileCheck", u.mobileCheck, "gesturePwd", u.gesture.isEmpty() ? "" : "1",
                "gestureStatus", u.gesture.isEmpty() ? 0 : 1, "notPassReason", u.notPassReason,
                "inviteCode", u.inviteCode, "inviteUrl", x.baseUrl() + "invite/" + u.inviteCode,
                "accountStatus", u.accountStatus, "realName", u.kyc.getOrDefault("real_name", ""),
                "otcNickName", u.otcName());
    }

    List<Integer> priority(User u) {
        List<Integer> p = new ArrayList<>();
        if (u.googleStatus == 1) p.add(3);
        if (!u.mobile.isEmpty()) p.add(1);
        if (!u.email.isEmpty()) p.add(2);
        return p;
    }

    User create(String email, String dial, String mobile, String password, String invite, boolean bot) {
        User u = new User();
        u.id = users.size() + 10001;
        u.email = email; u.dial = digits(dial); u.mobile = mobile; u.bot = bot;
        u.inviteCode = Long.toString(u.id * 7919L + 100000, 36).toUpperCase();
        u.invitedBy = invite;
        u.mobileCheck = mobile.isEmpty() ? 0 : 1;
        setPassword(u, password);
        users.put(u.id, u);
        x.assets.welcome(u);
        return u;
    }

    /** Called every second: KYC submissions are reviewed after a few seconds. */
    void review() {
        for (User u : users.values())
            if (u.authLevel == 0 && u.kycAt > 0 && now() - u.kycAt > 5_000) {
                String num = u.kyc.getOrDefault("identity_document_number", "");
                if (num.length() >= 4 && !u.kyc.getOrDefault("real_name", "").isEmpty()) { u.authLevel = 1; u.notPassReason = ""; }
                else { u.authLevel = 3; u.notPassReason = "document number or name is not readable"; }
            }
    }

    String googleImage(String label, String key) {
        try {
            BufferedImage img = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE); g.fillRect(0, 0, 360, 120);
            g.setColor(Color.BLACK); g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
            g.drawString("otpauth://totp/" + label, 10, 45);
            g.drawString("secret=" + key, 10, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Throwable e) {
            return "data:image/png;base64,";
        }
    }

    // ------------------------------------------------------------------ endpoints

    void register(Registrar r) {
        r.route("register/check", false, q -> {
            boolean email = q.s("identifier_type").equals("email") || !q.s("email_address").isEmpty();
            User u = email ? find(q.need("email_address")) : find(q.need("mobile_number"));
            return o("registered", u != null);
        });
        r.route("register", false, q -> {
            String email = q.s("email_address").toLowerCase(), mobile = mobileOf(q.s("mobile_number"));
            String dial = q.s("country_dialing_code", q.s("dialing_code", q.s("country_code")));
            if (email.isEmpty() && mobile.isEmpty()) {
                String acc = q.s("account", q.s("identifier"));
                if (acc.contains("@")) email = acc.toLowerCase(); else mobile = mobileOf(acc);
            }
            if (email.isEmpty() && mobile.isEmpty()) throw new Err(BAD_PARAM, "email_address or mobile_number required");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(BAD_PARAM, "invalid e-mail address");
            if (find(email.isEmpty() ? mobile : email) != null) throw new Err(EXISTS, "account already registered");
            String code = "";
            for (String f : FACTOR_FIELDS) if (code.isEmpty()) code = q.s(f);
            boolean ok = email.isEmpty() ? consume("sms", mobile, code) : consume("email", email, code);
            if (!ok) throw new Err(BAD_CODE, "verification code is wrong or expired");
            String invite = q.s("invite_code");
            User u = create(email, dial, email.isEmpty() ? mobile : "", q.need("password"), invite, false);
            u.loginCode = code;
            Map<String, Object> m = info(u);
            m.put("token", newSession(u));
            return m;
        });
        r.route("verify/sms", false, q -> {
            String target;
            String tok = q.s("token");
            User u = tok.isEmpty() ? null : flows.containsKey(tok) ? users.get(flow(tok, null).user) : bySession(tok);
            if (u == null && q.user != null && q.s("mobile_number").isEmpty()) u = q.user;
            if (u != null) target = u.mobile;
            else target = mobileOf(q.need("mobile_number"));
            issue("sms", target, q.s("operation_type"));
            return "sent";
        });
        r.route("verify/email", false, q -> {
            String tok = q.s("token");
            User u = tok.isEmpty() ? null : flows.containsKey(tok) ? users.get(flow(tok, null).user) : bySession(tok);
            if (u == null && q.user != null && q.s("email_address").isEmpty()) u = q.user;
            String target = u != null ? u.email : q.need("email_address").toLowerCase();
            issue("email", target, q.s("operation_type"));
            return "sent";
        });
        r.route("login/identify", false, q -> {
            String ident = q.need("identifier");
            User u = find(ident);
            if (u == null || u.bot || !passwordOk(u, q.need("password"))) throw new Err(BAD_CREDENTIALS, "wrong account or password");
            String t = newFlow(u, "login");
            boolean mobile = !ident.contains("@");
            List<Integer> pr = priority(u);
            if (mobile && pr.remove(Integer.valueOf(1))) pr.add(u.googleStatus == 1 ? 1 : 0, 1);
            for (int c : pr) if (c != 3) { issue(c == 1 ? "sms" : "email", c == 1 ? u.mobile : u.email, "login"); break; }
            return o("dialing_code", u.dial, "identifier", mobile ? u.mobile : u.email, "gesture_status", u.gesture.isEmpty() ? 0 : 1,
                    "identifier_type", mobile ? "mobile" : "email", "mobile_number", u.mobile, "email_address", u.email,
                    "token", t, "priority", pr);
        });
        r.route("login/confirm", false, q -> {
            Flow f = flow(q.need("token"), "login");
            User u = users.get(f.user);
            verifyFactors(u, q);
            u.loginCode = "";
            for (String c : FACTOR_FIELDS) if (!q.s(c).isEmpty()) u.loginCode = q.s(c);
            flows.remove(q.s("token"));
            x.content.notify(u.id, 4, "New login to your account on " + date(now()) + ".");
            Map<String, Object> m = info(u);
            m.put("token", newSession(u));
            return m;
        });
        r.route("login/logout", true, q -> { sessions.remove(q.token.trim()); return null; });
        r.route("recover/identify", false, q -> {
            User u = find(q.need("identifier"));
            if (u == null || u.bot) throw new Err(NOT_FOUND, "account not found");
            String t = newFlow(u, "recover");
            if (!u.email.isEmpty()) issue("email", u.email, "recover");
            else issue("sms", u.mobile, "recover");
            return o("token", t, "emailAddress", u.email, "mobileNumber", u.mobile, "dialingCode", u.dial,
                    "idStatus", u.authLevel == 1 ? 1 : 0, "googleAuthStatus", u.googleStatus);
        });
        r.route("recover/verify", false, q -> {
            Flow f = flow(q.need("token"), "recover");
            User u = users.get(f.user);
            verifyFactors(u, q);
            if (u.authLevel == 1 && !q.s("identity_document_number").equalsIgnoreCase(u.kyc.getOrDefault("identity_document_number", "")))
                throw new Err(BAD_CODE, "identity document number does not match");
            f.verified[0] = true;
            return o("token", q.s("token"));
        });
        r.route("recover/reset", false, q -> {
            Flow f = flow(q.need("token"), "recover");
            if (!f.verified[0]) throw new Err(BAD_STATE, "verify the account first");
            String pw = q.need("new_password");
            if (!pw.equals(q.s("confirmation_password", pw))) throw new Err(BAD_PARAM, "passwords do not match");
            User u = users.get(f.user);
            setPassword(u, pw);
            flows.remove(q.s("token"));
            sessions.values().removeIf(id -> id == u.id);
            return null;
        });
        r.route("user/info", true, q -> info(q.user));
        r.route("user/info/nickname/update", true, q -> {
            String nick = q.need("nickname");
            if (nick.length() > 32) throw new Err(BAD_PARAM, "nickname too long");
            for (User o : users.values()) if (o != q.user && o.nickname.equalsIgnoreCase(nick)) throw new Err(EXISTS, "nickname taken");
            q.user.nickname = nick;
            return null;
        });
        r.route("user/info/realname/verify", true, q -> {
            if (q.user.authLevel == 1) throw new Err(BAD_STATE, "already verified");
            if (q.user.authLevel == 0) throw new Err(BAD_STATE, "verification under review");
            for (String k : List.of("country_code_pair", "identity_document_type", "identity_document_number", "real_name",
                    "real_name_first_photo", "real_name_second_photo", "real_name_third_photo")) q.user.kyc.put(k, q.s(k));
            q.need("identity_document_number"); q.need("real_name");
            q.user.authLevel = 0; q.user.kycAt = now(); q.user.notPassReason = "";
            return null;
        });
        r.route("user/info/mobile/bind", true, q -> {
            String mobile = mobileOf(q.need("mobile_number"));
            if (find(mobile) != null) throw new Err(EXISTS, "mobile number already bound");
            if (!consume("sms", mobile, q.s("mobile_verification_code", q.s("sms_code"))))
                throw new Err(BAD_CODE, "mobile verification code is wrong or expired");
            if (q.user.googleStatus == 1 && !totpOk(q.user.googleKey, q.s("google_auth_code"))) throw new Err(BAD_CODE, "Google code is wrong");
            q.user.mobile = mobile;
            q.user.dial = digits(q.s("country_dialing_code", q.s("dialing_code", q.s("country_code"))));
            q.user.mobileCheck = 1;
            return null;
        });
        r.route("user/info/email/bind", true, q -> {
            String email = q.s("email_address", q.s("email")).toLowerCase();
            if (email.isEmpty()) throw new Err(BAD_PARAM, "missing parameter email");
            if (find(email) != null) throw new Err(EXISTS, "e-mail already bound");
            if (!consume("email", email, q.s("email_verification_code", q.s("email_code"))))
                throw new Err(BAD_CODE, "e-mail verification code is wrong or expired");
            q.user.email = email;
            return null;
        });
        r.route("user/security/auth/password/update", true, q -> {
            String old = q.s("old_password", q.s("login_password", q.s("password")));
            if (!passwordOk(q.user, old)) throw new Err(BAD_CREDENTIALS, "current password is wrong");
            boolean anyCode = Arrays.stream(FACTOR_FIELDS).anyMatch(f -> !q.s(f).isEmpty());
            if (anyCode) verifyFactors(q.user, q);
            String pw = q.need("new_password");
            if (!pw.equals(q.s("confirmation_password", q.s("confirm_password", pw)))) throw new Err(BAD_PARAM, "passwords do not match");
            setPassword(q.user, pw);
            return null;
        });
        r.route("user/security/auth/gauth/generate", true, q -> {
            q.user.pendingGoogleKey = newGoogleKey();
            return o("googleKey", q.user.pendingGoogleKey, "googleImg", googleImage(q.user.account(), q.user.pendingGoogleKey));
        });
        r.route("user/security/auth/gauth/enable", true, q -> {
            if (q.user.googleStatus == 1) throw new Err(BAD_STATE, "Google authenticator already enabled");
            String key = q.need("google_auth_key");
            if (!key.equals(q.user.pendingGoogleKey)) throw new Err(BAD_PARAM, "Google key does not match the generated one");
            if (!passwordOk(q.user, q.need("password"))) throw new Err(BAD_CREDENTIALS, "password is wrong");
            if (!totpOk(key, q.need("google_auth_code"))) throw new Err(BAD_CODE, "Google code is wrong");
            q.user.googleKey = key; q.user.googleStatus = 1; q.user.pendingGoogleKey = "";
            return null;
        });
        r.route("user/security/auth/gauth/disable", true, q -> {
            if (q.user.googleStatus != 1) throw new Err(BAD_STATE, "Google authenticator is not enabled");
            verifyFactors(q.user, q);
            if (q.user.mobileCheck != 1 && q.user.email.isEmpty()) throw new Err(BAD_STATE, "keep at least one second factor");
            q.user.googleStatus = 0; q.user.googleKey = "";
            return null;
        });
        r.route("user/security/verify/mobile/enable", true, q -> {
            if (q.user.mobile.isEmpty()) throw new Err(BAD_STATE, "bind a mobile number first");
            q.user.mobileCheck = 1;
            return null;
        });
        r.route("user/security/verify/mobile/disable", true, q -> {
            if (q.user.googleStatus != 1) throw new Err(BAD_STATE, "enable Google authenticator before turning off SMS checks");
            verifyFactors(q.user, q);
            q.user.mobileCheck = 0;
            return null;
        });
        r.route("user/security/auth/gesture/enable", true, q -> {
            if (!passwordOk(q.user, q.need("password"))) throw new Err(BAD_CREDENTIALS, "password is wrong");
            // Codes of the checks the app asks for (SMS, Google); right after signing in, the code it signed in with.
            if (smsOrGoogle(q.user) && (q.user.loginCode.isEmpty() || !Arrays.stream(FACTOR_FIELDS).anyMatch(f -> q.s(f).equals(q.user.loginCode)))) verifyFactors(q.user, q);
            q.user.loginCode = "";
            return o("token", newFlow(q.user, "gesture"));
        });
        r.route("user/security/auth/gesture/open", false, q -> {
            Flow f = flow(q.need("token"), "gesture");
            String g = q.need("gesture_password");
            if (g.length() < 4) throw new Err(BAD_PARAM, "gesture must connect at least 4 points");
            users.get(f.user).gesture = g;
            flows.remove(q.s("token"));
            return null;
        });
        r.route("user/security/auth/gesture/confirm", false, q -> {
            String tok = q.s("token");
            User u = q.user;
            if (u == null && flows.containsKey(tok)) u = users.get(flow(tok, null).user);
            if (u == null) u = bySession(tok);
            if (u == null) u = find(tok);
            if (u == null) throw new Err(LOGIN, "login required or expired");
            if (u.gesture.isEmpty()) throw new Err(BAD_STATE, "gesture password not set");
            if (!u.gesture.equals(q.need("gesture_password"))) throw new Err(BAD_CREDENTIALS, "gesture password is wrong");
            return null;
        });
        r.route("user/security/auth/gesture/disable", true, q -> {
            if (!passwordOk(q.user, q.need("password"))) throw new Err(BAD_CREDENTIALS, "password is wrong");
            if (smsOrGoogle(q.user)) verifyFactors(q.user, q);
            q.user.gesture = "";
            return null;
        });
        r.route("auth/gesture", false, q -> {
            User u = users.get(q.l("user_id", -1));
            if (u == null) throw new Err(NOT_FOUND, "user not found");
            if (u.gesture.isEmpty()) throw new Err(BAD_STATE, "gesture password not set");
            if (!u.gesture.equals(q.need("gesture_password"))) throw new Err(BAD_CREDENTIALS, "gesture password is wrong");
            u.gestureCheckedAt = now();
            Map<String, Object> m = info(u);
            m.put("token", newSession(u));
            return m;
        });
    }
}
