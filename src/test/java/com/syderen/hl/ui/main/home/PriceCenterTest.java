/*
 * Robolectric tests of the price centre screen: its two fragment pages, the livestock page's price
 * rows, the line chart of the price trend and the variety picker popup. page builds and settles a
 * fresh activity on every call and returns one fragment's root view. trend reads back what the
 * chart was given as label=value strings, and picker clicks the sort row and returns the content
 * of the latest popup window. Picking a variety or switching the first-level type changes both the
 * price list and the drawn trend.
 */
package com.syderen.hl.ui.main.home;

import android.view.View;
import android.widget.PopupWindow;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceCenterTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** The home tab starts the price centre with no extras; page 0 is live stock, page 1 meat. */
    private View page(int i) {
        // A new activity is built on every call, and the indicator titles are asserted each time
        // before a page is handed back.
        PriceCenterActivity activity = Robolectric.buildActivity(PriceCenterActivity.class).setup().get();
        AppRule.settle();
        assertEquals(Arrays.asList("活畜交易价格", "肉品销售价格"), texts(view(activity, R.id.indicator)));
        return activity.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** The trend as drawn: "label=value" per point. */
    private static List<String> trend(View page) {
        // Reads the data given to the chart, not its pixels: x labels come from the bottom axis
        // and y values from the first line only.
        LineChartData data = ((LineChartView) page.findViewById(R.id.line_chart)).getLineChartData();
        List<AxisValue> labels = data.getAxisXBottom().getValues();
        List<PointValue> points = data.getLines().get(0).getValues();
        List<String> drawn = new ArrayList<>();
        // Labels and points are paired by index, so the bottom axis needs at least as many values
        // as the first line has points. getY returns a float, so a price of 1620 prints as 1620.0.
        for (int i = 0; i < points.size(); i++) {
            drawn.add(new String(labels.get(i).getLabelAsChars()) + "=" + points.get(i).getY());
        }
        return drawn;
    }

    /** Opens the variety picker; answers its content. */
    private static View picker(View page) {
        click(page.findViewById(R.id.linear_sort));
        // The popup is not part of the activity's view tree, so it is fetched through the
        // application's shadow as the latest popup shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void livestockPricesTheirTrendAndTheVarietyPicker() {
        View page = page(0);
        // texts searches a view tree, so get(0) takes the single text of the tv view.
        assertEquals("活畜交易价格", texts(page.findViewById(R.id.tv)).get(0));
        assertEquals(Arrays.asList("牛", "羊"), texts(page.findViewById(R.id.indicator)));
        assertEquals(Arrays.asList("西门塔尔牛", "1620.00元/百斤", "2024-06-10", "安格斯牛", "1680.00元/百斤", "2024-06-10"),
                texts(page.findViewById(R.id.animal_recycle)));
        // The default variety's trend has seven points, each with its own label, and its last
        // value 1620 matches the first price row.
        assertEquals(Arrays.asList("06-04=1560.0", "06-05=1575.0", "06-06=1570.0", "06-07=1590.0", "06-08=1610.0",
                "06-09=1605.0", "06-10=1620.0"), trend(page));

        View picker = picker(page);
        assertEquals("品种", texts(picker.findViewById(R.id.tv_title)).get(0));
        // The picker offers the same varieties in the same order as the price rows.
        assertEquals(Arrays.asList("西门塔尔牛", "安格斯牛"), texts(picker.findViewById(R.id.linear_content)));
        click(withText(picker, "安格斯牛"));
        // Choosing the second variety replaces the trend with that variety's two points.
        assertEquals(Arrays.asList("06-09=1650.0", "06-10=1680.0"), trend(page));
    }

    @Test
    public void anotherFirstLevelTypeReloadsListPickerAndTrend() {
        View page = page(0);
        // Switching to the second type reloads the price rows, the picker's choices and the trend.
        click(withText(page.findViewById(R.id.indicator), "羊"));
        assertEquals(Arrays.asList("小尾寒羊", "1305.00元/百斤", "2024-06-10", "杜泊羊", "1450.00元/百斤", "2024-06-10"),
                texts(page.findViewById(R.id.animal_recycle)));
        // The new trend belongs to the type's first variety, whose last value 1305 matches its
        // price row.
        assertEquals(Arrays.asList("06-09=1320.0", "06-10=1305.0"), trend(page));
        assertEquals(Arrays.asList("小尾寒羊", "杜泊羊"), texts(picker(page).findViewById(R.id.linear_content)));
    }
}
