/*
 * Robolectric tests of the hall tab inside the main screen: it lists published offers, reloads on
 * a pull-down and opens an offer's detail, and its menu opens the three hall lists and the publish
 * chooser. The offers helper reads the tv_1 title of each laid-out row, so it sees only rows the
 * recycler has attached.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;
import com.syderen.hl.ui.publish.PublishSACSelectedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HallPageTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Titles come from child views rather than the adapter; Screens.rows is called first so that
     * the rows are laid out before they are read.
     */
    private static List<String> offers(MainActivity main) {
        RecyclerView rows = Screens.rows(view(main, R.id.super_recycle));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_1)).getText().toString());
        }
        return names;
    }

    @Test
    public void theHallTabListsPublishedOffersOfEveryKindAndRefreshes() {
        MainActivity main = MainScreens.start();
        MainScreens.tab(main, R.id.rb_hall);
        assertTrue(MainScreens.shown(main) instanceof HallPageFragment);
        assertEquals(Arrays.asList("西门塔尔牛犊出售", "求购安格斯母牛", "活畜运输车队", "杜泊羊羔出售", "求购西门塔尔牛犊"), offers(main));

        // Offer 7 starts revoked and so is missing from the list. Setting its status to 1
        // publishes it, and the drag from y 100 down to 600 pulls the list to reload.
        JsonObject passed = mApp.server().store().byId("cbProductService", 7);
        passed.addProperty("status", 1);                                       // its review passed
        Screens.drag(view(main, R.id.swipe_to_load), 100, 600);
        // After the reload the five rows become six, and the newly published offer sits fifth, at
        // index 4.
        assertEquals(6, offers(main).size());
        assertEquals("安格斯种牛出售", offers(main).get(4));

        // Clicking the second row opens the detail with id 2 as text in the int extra, the same
        // shape that HallDetailTest.open builds.
        Ui.click(Screens.rows(view(main, R.id.super_recycle)).getChildAt(1).findViewById(R.id.linear_root));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra(XActivity.EXTRA_INT));
    }

    @Test
    public void theMenuOpensTheThreeHallsAndThePublishChooser() {
        // Logs in first, as the home grid's publish entry requires; here the fourth menu entry is
        // expected to open the chooser directly.
        Screens.login("13800000002", "cy123456");
        MainActivity main = MainScreens.start();
        MainScreens.tab(main, R.id.rb_hall);
        RecyclerView menu = Screens.rows(view(main, R.id.menu_recycle));
        // Each row is {class name, string extra, int extra}. The three halls differ only in the
        // int extra 1, 2 and 0 and have an empty string extra, while the chooser gets string extra
        // 1 and no int extra, which reads back as null.
        String[][] opens = {{HallCenterActivity.class.getName(), "", "1"}, {HallCenterActivity.class.getName(), "", "2"},
                {HallCenterActivity.class.getName(), "", "0"}, {PublishSACSelectedActivity.class.getName(), "1", null}};
        for (int i = 0; i < opens.length; i++) {
            Ui.click(menu.getChildAt(i).findViewById(R.id.linear));
            Intent next = shadowOf(main).getNextStartedActivity();
            // Comparing whole lists makes a failure show all three values at once.
            assertEquals(Arrays.asList(opens[i]), Arrays.asList(next.getComponent().getClassName(),
                    next.getStringExtra(XActivity.EXTRA_STRING), next.getStringExtra(XActivity.EXTRA_INT)));
        }
    }
}
