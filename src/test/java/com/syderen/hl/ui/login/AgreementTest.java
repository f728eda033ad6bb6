/*
 * Robolectric tests for AgreementActivity, which shows common questions, the personal and
 * enterprise agreements or the privacy policy. The page is chosen by a type string passed under
 * XActivity.EXTRA_INT. open() builds it that way with an empty EXTRA_STRING, while the
 * login-screen tests follow the intent that LoginActivity actually starts. Text pages are compared
 * with the fake server's store, and the privacy page is checked to load into the WebView instead.
 */
package com.syderen.hl.ui.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** Opens the page the way the login screen does: its "常见问题" link, or goActivity("", type). */
    private AgreementActivity open(String type) {
        // The type goes in as a string: "3" and "4" give the personal and enterprise agreements,
        // and "5" gives the privacy page.
        Intent intent = new Intent().putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, type);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // Lets the text request finish before tv is read.
        AppRule.settle();
        return activity;
    }

    /**
     * Reads one field of the index-th record of an entity directly from the server store.
     */
    private String serverText(String entity, String field, int index) {
        return mApp.server().store().all(entity).get(index).get(field).getAsString();
    }

    @Test
    public void loginScreenOpensCommonQuestionsFromTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_question);
        Intent next = shadowOf(login).getNextStartedActivity();
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        AppRule.settle();

        assertEquals("常见问题", text(activity, R.id.tv_title));
        assertTrue(text(activity, R.id.tv).length() > 10);
        // Matching the first four characters against the stored description ties the shown text to
        // the server, not to a built-in string.
        assertTrue(serverText("cbBaseNavigationItem", "description", 0).contains(text(activity, R.id.tv).substring(0, 4)));
    }

    @Test
    public void personalAndEnterpriseAgreementsAreDifferentTexts() {
        String personal = text(open("3"), R.id.tv);
        String enterprise = text(open("4"), R.id.tv);
        // Each agreement is told apart by one word in its text, personal or enterprise.
        assertTrue(personal.contains("个人"));
        assertTrue(enterprise.contains("企业"));
    }

    @Test
    public void privacyPageOpensInTheWebView() {
        AgreementActivity activity = open("5");
        assertEquals("隐私协议", text(activity, R.id.tv_title));
        WebView web = view(activity, R.id.web);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The privacy type hides the text view and shows the WebView.
        assertEquals(View.GONE, view(activity, R.id.tv).getVisibility());
        // Only the end of the loaded URL is fixed, so the page must be /AppProtocol.html on
        // whatever base is in use.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/AppProtocol.html"));
    }

    @Test
    public void contactPageOpensFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Follows the contact link's started intent rather than building ContactUsActivity
        // directly.
        click(login, R.id.tv_contact);
        Intent next = shadowOf(login).getNextStartedActivity();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, next).setup().get();
        assertEquals("联系我们", text(contact, R.id.tv_title));
    }
}
