/*
 * Fills and submits the two-page company profile as customer 2 and checks what reaches its
 * cbCustomer record. The form is opened through Profile.open before each test, and both page
 * fragments' root views are kept in fields. Page one must be complete before button_next moves the
 * view pager to page two. A submit on page two sends the user back to page one while page one is
 * incomplete.
 */
package com.syderen.hl.ui.improve;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.ui.improve.Profile.area;
import static com.syderen.hl.ui.improve.Profile.choose;
import static com.syderen.hl.ui.improve.Profile.photos;
import static com.syderen.hl.ui.improve.Profile.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCompanyTest {

    @Rule
    public AppRule mApp = new AppRule(UserCompanyActivity.class);

    /**
     * The form controller and its two page fragments' root views, all set afresh before each test.
     */
    private ActivityController<UserCompanyActivity> mForm;
    private View mOne;
    private View mTwo;

    @Before
    public void openTheCompanyForm() {
        Screens.login("13800000002", "cy123456");
        mForm = Profile.open(UserCompanyActivity.class, null);
        mOne = mForm.get().mUserCompanyOneFragment.getView();
        mTwo = mForm.get().mUserCompanyTwoFragment.getView();
    }

    /**
     * The view pager's current item: 0 for page one, 1 for page two.
     */
    private int page() {
        return ((ViewPager) mForm.get().findViewById(R.id.viewpager)).getCurrentItem();
    }

    /**
     * Page one needs its six text rows and three photos in the photo_1 slots.
     */
    private void fillPageOne() {
        fill(mOne, R.id.text_1, "草原牧业有限公司");
        fill(mOne, R.id.text_2, "李四");
        fill(mOne, R.id.text_3, "150104198505051234");
        fill(mOne, R.id.text_4, "2035-05-05");
        fill(mOne, R.id.text_5, "草原牧业旗舰店");
        fill(mOne, R.id.text_6, "13800000002");
        photos(mForm, mOne, R.id.photo_1, 3);
    }

    @Test
    public void submitsTheCompanyProfileFromTwoPagesAndShowsItAgain() {
        fillPageOne();
        // With page one complete, next moves the pager to page two.
        click(mOne.findViewById(R.id.button_next));
        assertEquals(1, page());

        choose(mTwo, R.id.text_7, "养殖场");
        // The multiple-choice row takes two items before 确定, and they are stored as the ids "1,2".
        choose(mTwo, R.id.text_8, "牛", "羊");
        area(mForm, mTwo, R.id.text_9);
        fill(mTwo, R.id.text_10, "长青街18号");
        fill(mTwo, R.id.text_11, "500");
        fill(mTwo, R.id.text_12, "91150402MA0000001X");
        fill(mTwo, R.id.text_121, "MA0000001");
        // The date picker takes year, month and day; 2015, 6, 1 is stored as "2015-06-01".
        Screens.pickDate(row(mTwo, R.id.text_13).getRightView(), 2015, 6, 1);
        Screens.pickDate(row(mTwo, R.id.text_131).getRightView(), 2035, 5, 31);
        fill(mTwo, R.id.text_14, "0476-8000000");
        fill(mTwo, R.id.text_15, "0476-8000001");
        choose(mTwo, R.id.text_16, "兽医诊疗", "活畜运输");
        fill(mTwo, R.id.text_17, "李四");
        fill(mTwo, R.id.text_18, "13800000012");
        photos(mForm, mTwo, R.id.photo_4, 1);
        click(mTwo.findViewById(R.id.button_submit));

        assertTrue(mForm.get().isFinishing());
        JsonObject company = mApp.server().store().byId("cbCustomer", 2);
        // 养殖场 is stored as type code Q_FARM, the services are joined by name, and the submit sets
        // status 4.
        assertEquals("Q_FARM", company.get("typeCode").getAsString());
        assertEquals("1,2", company.get("majorBusinessIds").getAsString());
        assertEquals("2015-06-01", company.get("buildDate").getAsString());
        assertEquals("兽医诊疗,活畜运输", company.get("majorService").getAsString());
        assertEquals(4, company.get("status").getAsInt());
        mForm.destroy();

        // Reopened with "1", the form shows the stored values read-only until tv_right is tapped.
        mForm = Profile.open(UserCompanyActivity.class, "1");
        View two = mForm.get().mUserCompanyTwoFragment.getView();
        assertEquals("李四", shown(mForm.get().mUserCompanyOneFragment.getView(), R.id.text_2));
        assertEquals("养殖场", shown(two, R.id.text_7));
        assertEquals("牛,羊", shown(two, R.id.text_8));
        assertEquals("2015-06-01", shown(two, R.id.text_13));
        assertEquals(View.GONE, two.findViewById(R.id.button_submit).getVisibility());
        click(mForm.get(), R.id.tv_right);
        assertEquals("编辑中...", text(mForm.get(), R.id.tv_right));
        assertEquals(View.VISIBLE, two.findViewById(R.id.button_submit).getVisibility());
    }

    @Test
    public void sendsTheUserBackToAnUnfilledFirstPage() {
        // An empty page one is refused with a toast for its first missing field, and the pager
        // stays on page 0.
        click(mOne.findViewById(R.id.button_next));
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page());

        ((ViewPager) mForm.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Submitting from page two while page one is empty sends the pager back to page 0 and
        // leaves status at 1.
        click(mTwo.findViewById(R.id.button_submit));
        assertEquals(0, page());
        assertEquals(1, mApp.server().store().byId("cbCustomer", 2).get("status").getAsInt());
    }
}
