/*
 * Robolectric tests for RegisterActivity. fill() builds a new screen and types the phone and the
 * same password twice. The tests then either request a code, submit and check the new cbCustomer
 * record, or check the toasts that stop a bad form before any record is made. The last test walks
 * the two clickable spans in the agreement text and checks that each starts the agreement page
 * with the type its title names.
 */
package com.syderen.hl.ui.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Each fill() call replaces it, so the second half of a test works on a new screen.
     */
    private RegisterActivity mActivity;

    private void fill(String phone, String password) {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.fill(mActivity, R.id.edit_phone, phone);
        Screens.fill(mActivity, R.id.edit_password, password);
        // Confirm always gets the same value, so only emptiness or length can fail the password
        // check.
        Screens.fill(mActivity, R.id.edit_password_confirm, password);
    }

    @Test
    public void registersWithPhoneSmsCodeAndPassword() {
        fill("13900000009", "abc12345");
        click(mActivity, R.id.bt_phone_code);
        type(mActivity, R.id.edit_update_code, mApp.server().sms().lastCode("13900000009"));
        click(mActivity, R.id.bt_submit);

        assertTrue(mActivity.isFinishing());
        // Looked up by phone; the password is stored exactly as typed.
        JsonObject user = mApp.server().store().first("cbCustomer", "telephone", "13900000009");
        assertEquals("abc12345", user.get("password").getAsString());
    }

    @Test
    public void formRefusesEmptyPhoneAndBadPassword() {
        fill("", "abc12345");
        click(mActivity, R.id.bt_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        fill("13900000009", "abc12");
        click(mActivity, R.id.bt_submit);
        // "abc12" has five characters, below the 8 to 16 range, so it is refused.
        assertEquals("请输入8-16的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
        // No record for the phone shows that neither refused form created a user.
        assertNull(mApp.server().store().first("cbCustomer", "telephone", "13900000009"));
    }

    @Test
    public void eachAgreementLinkCoversItsOwnTitle() {
        // Empty fields, since only the agreement text is needed.
        fill("", "");
        Spanned text = (Spanned) ((TextView) view(mActivity, R.id.tv_agreement)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // The title is the span's own range of text, so a span over the wrong words fails
            // here.
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(title, title.startsWith("《") && (title.endsWith("个人版") || title.endsWith("企业版")));
            // The click starts the agreement page, and its type extra must match the title: "3"
            // for personal and "4" for enterprise.
            link.onClick(view(mActivity, R.id.tv_agreement));
            String type = shadowOf(mActivity).getNextStartedActivity().getStringExtra(XActivity.EXTRA_INT);
            assertEquals(title.endsWith("个人版") ? "3" : "4", type);
        }
    }
}
