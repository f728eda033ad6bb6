/*
 * Robolectric test of the inspection list and its detail for a logged-in company. The list shows
 * each inspection's project, company and date, a dialog filters it by a date range, and a row
 * opens the detail. The detail is built from the intent the list started, so the check is that the
 * intent alone carries the record, including a signature image kept in the fake server.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syderen.hl.testing.Screens.login;
import static com.syderen.hl.testing.Screens.pickDate;
import static com.syderen.hl.testing.Screens.rows;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XunJianTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void inspectionsFilterByDateAndOpenWithTheSignature() {
        login("13800000002", "cy123456");
        // keepFile stores three bytes and returns a reference, which is then set as inspection 2's
        // signUrl so the detail's signature view can be compared with it.
        String sign = mApp.server().keepFile("sign.png", new byte[]{1, 2, 3});
        mApp.server().store().byId("cbCustomerInspect", 2).addProperty("signUrl", sign);
        MyXunJianActivity list = Robolectric.buildActivity(MyXunJianActivity.class).setup().get();
        AppRule.settle();
        // Before filtering, the list holds two inspections at three texts each.
        assertEquals(asList("饮水检查", "草原牧业有限公司", "2024-04-12", "圈舍消毒", "草原牧业有限公司", "2024-03-05"),
                texts(rows(view(list, R.id.super_recycle))));

        // The sort control opens the filter as a dialog, which is taken as the latest dialog
        // shown.
        click(list, R.id.linear_sort);
        Dialog filter = ShadowDialog.getLatestDialog();
        // pickDate fills the dialog's start and end fields; the range covers only one of the two
        // inspections.
        pickDate(filter.findViewById(R.id.tv_start), 2024, 4, 1);
        pickDate(filter.findViewById(R.id.tv_end), 2024, 4, 30);
        click(filter.findViewById(R.id.tv_sure));
        RecyclerView rows = rows(view(list, R.id.super_recycle));
        // After confirming, one row of three texts is left.
        assertEquals(asList("饮水检查", "草原牧业有限公司", "2024-04-12"), texts(rows));

        click(rows.getChildAt(0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Robolectric records the start without running it, so the recorded intent is replayed
        // into a new detail activity.
        XunJianDetailActivity detail = Robolectric.buildActivity(XunJianDetailActivity.class, intent).setup().get();
        AppRule.settle();
        assertEquals("饮水检查", shown(detail, R.id.project_ctv));
        assertEquals("王医生", shown(detail, R.id.server_name_ctv));
        assertEquals("2024-04-12", shown(detail, R.id.date_ctv));
        // The signature view's first image must be exactly the reference keepFile returned.
        assertEquals(sign, ((CustomSinglePhotoView) view(detail, R.id.sign_cpv)).getImage(0));
    }
}
