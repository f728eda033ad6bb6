/*
 * Drives the shop tab inside MainActivity: switches tags with radio buttons, reads product names
 * from whichever fragment is shown, and applies a filter from the sort panel. It reuses
 * ShopMallTest's names and pick helpers and the same tall-screen qualifier, so every row is laid
 * out. The last step checks that a filter picked under one tag does not carry into the next tag.
 */
package com.syderen.hl.ui.main.shop;

import android.widget.PopupWindow;

import com.syderen.hl.R;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.syderen.hl.ui.main.shop.ShopMallTest.names;
import static com.syderen.hl.ui.main.shop.ShopMallTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab: one tag's products at a time; a tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ShopPageTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void theShopTabListsATagsProductsAndFiltersWithinIt() {
        MainActivity main = MainScreens.start();
        MainScreens.tab(main, R.id.rb_shop);
        // names is only meaningful once the shown fragment is the shop page.
        assertTrue(MainScreens.shown(main) instanceof ShopPageFragment);
        // Five products of the default tag.
        assertEquals(Arrays.asList("西门塔尔母牛", "小尾寒羊出租", "杜泊羊羔", "安格斯牛犊", "西门塔尔牛犊"), names(MainScreens.shown(main).getView()));

        MainScreens.tab(main, R.id.rb_tag_2);                                  // 农资: the unlisted ones stay out
        assertEquals(Arrays.asList("育肥牛精饲料"), names(MainScreens.shown(main).getView()));
        MainScreens.tab(main, R.id.rb_tag_1);                                  // 肉品
        assertEquals(Arrays.asList("羊排", "牛里脊", "冷鲜牛腱子"), names(MainScreens.shown(main).getView()));

        Ui.click(MainScreens.view(main, R.id.linear_sort));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking an entry of the first grid narrows the current tag's list.
        pick(panel, R.id.recycle_1, "羊肉");
        assertEquals(Arrays.asList("羊排"), names(MainScreens.shown(main).getView()));
        MainScreens.tab(main, R.id.rb_tag_4);                                  // a new tag starts unfiltered
        assertEquals(Arrays.asList("活畜运输服务", "上门诊疗服务"), names(MainScreens.shown(main).getView()));
    }
}
