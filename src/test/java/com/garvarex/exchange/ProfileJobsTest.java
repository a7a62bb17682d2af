/*
 * Robolectric tests that drive the personal centre as a user would, against a local ExchangeServer
 * with one account. start() clears any session left in the process-wide LoginManager and signs in
 * through MainActivity, and stop() hands the server to AppSession.stop. Each test clicks views by
 * id, takes the screen each click starts with AppSession.next, and polls with waitFor for work
 * that finishes later. It then checks both the screens and what the server recorded. The
 * invitation tests change a server flag that the app copies into a shared static store, so they
 * restore it before returning.
 */
package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.login.LoginActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationSuccessActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ExchangeServer;

/** Personal centre jobs from the homepage avatar against the replacement server (A4, A5, A6, A15, A16). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Address of the one account each test creates on the server and signs in with; tests also
     * read the server's record by it.
     */
    private static final String EMAIL = "pia@example.com";
    private ExchangeServer server;
    /**
     * Main screen left after the sign-in in start(); tests begin their clicks from its avatar or
     * its tabs.
     */
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        // The app's store outlives a test in this process: drop an earlier test's session, as a fresh install has none.
        LoginManager.getInstance().logout();
        // As used here, logIn signs the given account in from the freshly set up main screen and
        // returns the main activity the tests click from.
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /** The homepage avatar opens the personal centre. */
    private PersonalCenterActivity openPersonalCentre() {
        main.findViewById(R.id.iv_personal_logo).performClick();
        // Fails the test unless the click started the personal centre, and returns that screen to
        // work on.
        return next(main, PersonalCenterActivity.class);
    }

    /** The centre's header shows the ID, the account and the KYC badge from user/info. */
    @Test
    public void personalCentreShowsIdAccountAndKycBadge() {
        PersonalCenterActivity centre = openPersonalCentre();
        View screen = centre.getWindow().getDecorView();
        // The expected header text is built from the user info the sign-in stored, so it matches
        // whatever ID the server gave the new account.
        String id = "ID:" + LoginManager.getInstance().getUserInfo().getId();
        // The header fills in only after user/info answers, so the check is polled for up to ten
        // seconds; the screen's texts are the failure message, showing what was there instead.
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains(id)
                && texts(screen).contains(EMAIL) && texts(screen).contains("Not certified"), 10_000));
        // The row with id aiv_service is the one that must be visible and read Log out.
        View logOutRow = centre.findViewById(R.id.aiv_service);
        assertTrue(texts(logOutRow), logOutRow.isShown() && texts(logOutRow).contains("Log out"));
    }

    /**
     * The avatar opens personal info, whose account row reads normal; the nickname row's dialog sends the new name,
     * which the row then shows.
     */
    @Test
    public void editTheNickname() {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.iv_head).performClick();
        PersonalInfoActivity info = next(centre, PersonalInfoActivity.class);
        assertTrue(texts(info.findViewById(R.id.v_account_state)).contains(info.getString(R.string.state_normal)));
        info.findViewById(R.id.v_edit_nick).performClick();
        // The nickname dialog and its view are created after the click, so both are polled for
        // before use.
        assertTrue(waitFor(() -> info.dialog != null && info.dialog.getView() != null, 5_000));
        View dialog = info.dialog.getView();
        type(dialog.findViewById(R.id.binding_layer_single), "Pia");
        dialog.findViewById(R.id.btn_submit).performClick();
        View row = info.findViewById(R.id.v_edit_nick);
        assertTrue(waitFor(() -> texts(row).contains("Pia"), 10_000));
        // Besides the row, the app's cached user info must carry the new name, which shows the
        // server's answer was stored.
        assertEquals("Pia", LoginManager.getInstance().getUserInfo().getNickName());
    }

    /** An empty nickname leaves the dialog's button inactive; a form without an ID number does not go on. */
    @Test
    public void anEmptyNicknameOrIdNumberIsNotSent() {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.iv_head).performClick();
        PersonalInfoActivity info = next(centre, PersonalInfoActivity.class);
        info.findViewById(R.id.v_edit_nick).performClick();
        assertTrue(waitFor(() -> info.dialog != null && info.dialog.getView() != null, 5_000));
        // Submit is pressed with the name field left empty.
        info.dialog.getView().findViewById(R.id.btn_submit).performClick();
        // The condition never holds, so this only lets one second pass for the app to react; the
        // result is ignored.
        waitFor(() -> false, 1_000);
        assertTrue("the dialog stays", info.dialog.isAdded());
        // The server's record still has an empty nickname, so nothing was sent.
        assertEquals("", server.account(EMAIL).get("nickName"));

        info.findViewById(R.id.v_verify).performClick();
        RealNameCertificationActivity form = next(info, RealNameCertificationActivity.class);
        type(form.findViewById(R.id.tet_name), "Pia Example");
        // Only the name is filled in; the ID number field stays empty when next is pressed.
        form.findViewById(R.id.cub_next).performClick();
        waitFor(() -> false, 1_000);
        // No further screen was started and the form stays open, so the empty ID number stopped
        // the flow.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    /** The badge opens the form; name and number, then three photos from the gallery, are sent for review. */
    @Test
    public void verifyTheRealName() {
        PersonalCenterActivity centre = openPersonalCentre();
        View header = centre.findViewById(R.id.title_layout);
        // The badge's Not certified text must be in the header before it is pressed, since the
        // form is reached from it.
        assertTrue(waitFor(() -> texts(header).contains("Not certified"), 10_000));
        centre.findViewById(R.id.tv_certification).performClick();
        RealNameCertificationActivity form = next(centre, RealNameCertificationActivity.class);
        type(form.findViewById(R.id.tet_name), "Pia Example");
        type(form.findViewById(R.id.tet_id_number), "X1234567");
        form.findViewById(R.id.cub_next).performClick();

        RealNameCertificationDownloadImgActivity photos = next(form, RealNameCertificationDownloadImgActivity.class);
        // Photo slots in the order they are filled, matching the front, back and handheld paths
        // that pickGallery waits on.
        int[] slots = {R.id.iv_first, R.id.iv_second, R.id.iv_third};
        for (int slot = 0; slot < 3; slot++) {
            photos.findViewById(slots[slot]).performClick();
            pickGallery(photos, slot);
        }
        // The third photo's path is filled last, so once it is set all three slots hold pictures
        // before upload is pressed.
        assertTrue(waitFor(() -> !photos.handheldImagePath.isEmpty(), 10_000));
        photos.findViewById(R.id.cub_download).performClick();
        next(photos, RealNameCertificationSuccessActivity.class);

        Map<String, String> kyc = server.account(EMAIL);
        // After the upload the server's record holds the submitted name and number and a non-empty
        // third photo, with authLevel at 0.
        assertEquals("0", kyc.get("authLevel"));
        assertEquals("Pia Example", kyc.get("real_name"));
        assertEquals("X1234567", kyc.get("identity_document_number"));
        assertFalse(kyc.get("real_name_third_photo").isEmpty());
    }

    /** Chooses the gallery in the image-source list and answers the album with a picture. */
    private static void pickGallery(RealNameCertificationDownloadImgActivity photos, int slot) {
        // The image-source dialog appears after the slot click and its list fills in later, so
        // both are polled for.
        assertTrue(waitFor(() -> photos.dialog != null && photos.dialog.getView() != null, 5_000));
        RecyclerView list = photos.dialog.getView().findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 5_000));
        // The first row of the list is the gallery choice; pressing it must start an ACTION_PICK
        // album intent.
        list.getChildAt(0).performClick();
        Intent album = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A small 40 by 30 picture whose red part differs by slot, 0, 40 and 80, so the three
        // uploads are not identical.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40 * slot, 90, 160));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each slot gets its own content URI, ending 100, 101 or 102, and the PNG bytes are
        // registered on it so the app can read the picked image.
        Uri uri = Uri.parse("content://media/external/images/media/" + (100 + slot));
        shadowOf(photos.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Answers the album request as the gallery would, handing back the URI as the result's
        // data.
        shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        // Slot 0 fills frontImagePath, 1 backImagePath and 2 handheldImagePath; the wait ends when
        // the app has stored the picture's path for this slot.
        assertTrue(waitFor(() -> !(slot == 0 ? photos.frontImagePath : slot == 1 ? photos.backImagePath
                : photos.handheldImagePath).isEmpty(), 10_000));
    }

    /** Settings' log-out button asks first; after it the session is gone and the trade tab asks for a login again. */
    @Test
    public void logOut() {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.aiv_setting).performClick();
        NewSettingActivity settings = next(centre, NewSettingActivity.class);
        settings.findViewById(R.id.login_out).performClick();
        View dialog = AppSession.dialogOf(settings);
        // The dialog's tvCancle button is pressed; the test then expects the settings screen to
        // finish and the session to be gone.
        dialog.findViewById(R.id.tvCancle).performClick();
        assertTrue(waitFor(settings::isFinishing, 10_000));
        assertFalse(LoginManager.getInstance().isLogin());

        // The third tab is pressed; without a session it must start the login screen.
        tabs(main).getChildAt(2).performClick();
        next(main, LoginActivity.class);
    }

    /** The invite row opens the server's invitation centre in the in-app browser, signed in with the session. */
    @Test
    public void openTheInvitationCentre() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.aiv_invite_friends_enter).performClick();
        InnerBrowserActivity browser = next(centre, InnerBrowserActivity.class);
        // The invitation centre is expected on the server's own base URL, where the session cookie
        // is to be sent.
        String url = server.baseUrl() + "invite";
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebView's cookie store must carry the session token for that URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + LoginManager.getInstance().getToken()));
        // The shadow WebView only records the URL it was asked to load, so the page is fetched
        // here with the same cookie to check that the server answers with an invitation code.
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (java.io.InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Invitation code: "));
        }
    }

    /** An invitation centre the server places on a partner's host opens there without the session token. */
    @Test
    public void aPartnerInvitationPageGetsNoSessionToken() {
        // A host other than the server's, which the app is told to open through the flag.
        String url = "http://partner.example/invite";
        invitationCentreAt(url);
        try {
            PersonalCenterActivity centre = openPersonalCentre();
            centre.findViewById(R.id.aiv_invite_friends_enter).performClick();
            InnerBrowserActivity browser = next(centre, InnerBrowserActivity.class);
            assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
            // String.valueOf turns a missing cookie, null, into the text null, so the check passes
            // whether there is no cookie or one without a token.
            assertFalse(String.valueOf(CookieManager.getInstance().getCookie(url)).contains("token="));
        } finally {
            // Runs even when an assertion fails, so later tests open the server's usual invitation
            // centre.
            invitationCentreAt(server.baseUrl() + "invite"); // the store outlives the test
        }
    }

    /** Has the server name the invitation centre's address and the app read public/index again, as a new start does. */
    private void invitationCentreAt(String url) {
        // Set on the server first, so the reload below reads the new value.
        server.setFlag("invitation_center_url", url);
        // The new instance is not kept; its creation makes the app fetch public/index again, and
        // the next line polls the shared static store until it holds the URL.
        new app.market.coin.CoinMarketCache();
        assertTrue(waitFor(() -> url.equals(app.market.coin.CoinMarketCache.store.getString("invitation_center_url")), 10_000));
    }
}
