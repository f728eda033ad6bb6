/*
 * Robolectric test of the mine tab for a logged-in company user: the header shows the account's
 * name, user kind and phone, and each entry on the page opens its own screen. The entries table
 * pairs a view id with the activity it should start and the int extra it should carry. A single
 * loop clicks each entry and checks the intent that was started.
 */
package com.syderen.hl.ui.main.mine;

import android.content.Intent;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.finance.LoanListActivity;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;
import com.syderen.hl.ui.order.OrderCenterActivity;
import com.syderen.hl.ui.pasture.MemberListActivity;
import com.syderen.hl.ui.pasture.PastureInformationActivity;
import com.syderen.hl.ui.personal.CollectionCenterActivity;
import com.syderen.hl.ui.personal.MineHallListActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;
import com.syderen.hl.ui.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syderen.hl.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void mineShowsWhoIsLoggedInAndOpensThePersonalScreens() {
        Screens.login("13800000002", "cy123456");
        MainActivity main = MainScreens.start();
        MainScreens.tab(main, R.id.rb_mine);
        assertTrue(MainScreens.shown(main) instanceof MinePageFragment);
        // Only the first three texts of the fragment's view are checked, in layout order: name,
        // user kind and phone.
        assertEquals(Arrays.asList("草原牧业有限公司", "企业用户", "13800000002"), 
                Ui.texts(MainScreens.shown(main).getView()).subList(0, 3));

        // The two order entries share one screen and tell buying from selling by the int extras 2
        // and 1; every other entry passes no int extra, which reads back as null.
        Object[][] entries = {{R.id.tv_order_buy, OrderCenterActivity.class, "2"}, {R.id.tv_order_sell, OrderCenterActivity.class, "1"},
                {R.id.tv_product, MineProductListActivity.class, null}, {R.id.tv_hall, MineHallListActivity.class, null},
                {R.id.tv_collection, CollectionCenterActivity.class, null},
                {R.id.tv_pasture, PastureInformationActivity.class, null},
                {R.id.tv_loan, LoanListActivity.class, null}, {R.id.tv_member, MemberListActivity.class, null},
                {R.id.tv_setting, SettingActivity.class, null}};
        for (Object[] entry : entries) {
            Ui.click(view(main, (Integer) entry[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // expected is either a string or null, so this one check covers both kinds of entry.
            assertEquals(entry[2], next.getStringExtra(XActivity.EXTRA_INT));
        }
    }
}
