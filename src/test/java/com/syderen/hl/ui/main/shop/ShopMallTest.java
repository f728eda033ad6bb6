/*
 * Opens the mall screen the way the home grid does and checks the service mall's title, rows,
 * filter panel and the intent a row starts. The h3000dp qualifier makes the screen tall enough for
 * the RecyclerView to lay out every row, which names relies on since it reads laid-out children
 * only. mall, names and pick are package-level static helpers that ShopPageTest reuses.
 */
package com.syderen.hl.ui.main.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A mall as the home grid opens it: goActivity(ShopMallActivity.class, tagCode, ""); a tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ShopMallTest {

    @Rule
    public AppRule mApp = new AppRule();

    static ShopMallActivity mall(String tagCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallActivity.class)
                .putExtra(XActivity.EXTRA_STRING, tagCode).putExtra(XActivity.EXTRA_INT, "");
        ShopMallActivity mall = Robolectric.buildActivity(ShopMallActivity.class, intent).setup().get();
        AppRule.settle();
        return mall;
    }

    /** The product names the list under screen shows. */
    static List<String> names(View screen) {
        // Reads child views, not adapter data, so rows below the screen's height would be missed.
        RecyclerView rows = Screens.rows(screen.findViewById(R.id.super_recycle));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name_goods)).getText().toString());
        }
        return names;
    }

    /** Taps an entry of a grid of the filter panel. */
    static void pick(PopupWindow panel, int grid, String entry) {
        // withText finds the label; its parent is the clickable cell of the grid.
        Ui.click((View) Ui.withText(Screens.rows(panel.getContentView().findViewById(grid)), entry).getParent());
    }

    @Test
    public void theServiceMallHasNoBreedsAndARowOpensItsProduct() {
        ShopMallActivity mall = mall("4");
        assertEquals("服务商城", Ui.text(mall, R.id.tv_title));
        // The list sits inside the frame view, which names searches for super_recycle.
        assertEquals(Arrays.asList("活畜运输服务", "上门诊疗服务"), names(mall.findViewById(R.id.frame)));
        Ui.click(mall, R.id.linear_sort);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The service mall hides the second type row of the filter panel.
        assertEquals(View.GONE, panel.getContentView().findViewById(R.id.linear_type_2).getVisibility());

        Ui.click(Screens.rows(mall.findViewById(R.id.super_recycle)).getChildAt(0).findViewById(R.id.linear_goods));
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's product is id 10, passed as the "id" extra the detail reads.
        assertEquals(10, detail.getIntExtra("id", 0));
    }
}
