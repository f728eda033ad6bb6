/*
 * Tests the vet list screen, which is fed by "cbCustomer" records with customerType 2 and status
 * 1. open() builds the list and settles so the first page has loaded. The tests cover the default
 * order by praise count and the sort toggle, a name search, the intent a row tap starts, paging
 * after a re-sort, and the "我要认证" button for a guest, an incomplete profile, an individual user
 * and a vet.
 */
package com.syderen.hl.ui.vet;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.login.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "畜牧师列表", started from the home grid with no extras; vet 3 王医生 (12 praises) and a second vet added here. */
@RunWith(RobolectricTestRunner.class)
public class VetListTest {

    @Rule
    public AppRule mApp = new AppRule();

    private static VetListActivity open() {
        VetListActivity list = Robolectric.buildActivity(VetListActivity.class).setup().get();
        AppRule.settle();
        return list;
    }

    /**
     * In the assertions, each row reads as its name, unit and praise count joined by " | ".
     */
    private static List<String> rows(VetListActivity list) {
        return Screens.rowTexts(view(list, R.id.super_recycle));
    }

    @Test
    public void sortsByPraiseSearchesByNameAndOpensAVet() {
        // A second vet with 40 praises, so that the opening order can be checked against vet 3's
        // 12.
        mApp.server().store().add("cbCustomer", JsonParser.parseString("{\"telephone\":\"13800000020\",\"name\":\"李兽医\","
                + "\"customerType\":2,\"status\":1,\"unitName\":\"松山区畜牧站\",\"praiseNum\":40,\"answerNum\":5}").getAsJsonObject());
        VetListActivity list = open();
        assertEquals("畜牧师列表", text(list, R.id.tv_title));
        // On opening, 40 praises comes before 12.
        assertEquals(Arrays.asList("李兽医 | 松山区畜牧站 | 40", "王医生 | 红山区兽医站 | 12"), rows(list));
        // The sort control puts 王医生 first.
        click(list, R.id.linear_sort_default);
        assertEquals(Arrays.asList("王医生 | 红山区兽医站 | 12", "李兽医 | 松山区畜牧站 | 40"), rows(list));

        // Searching "王" leaves only the row whose name contains it.
        Screens.search(list, "王");
        assertEquals(Arrays.asList("王医生 | 红山区兽医站 | 12"), rows(list));

        // The row tap starts VetDetailActivity with id 3 and a six-string "data" array. The array
        // holds the literal "null", then name, position, unit, answer count ("30") and praise
        // count ("12").
        click(Screens.rows(view(list, R.id.super_recycle)).getChildAt(0));
        Intent vet = shadowOf(list).getNextStartedActivity();
        assertEquals(VetDetailActivity.class.getName(), vet.getComponent().getClassName());
        assertEquals(3, vet.getIntExtra("id", 0));
        assertEquals(Arrays.asList("null", "王医生", "执业兽医师", "红山区兽医站", "30", "12"),
                Arrays.asList(vet.getStringArrayExtra("data")));
    }

    /** Adds a vet (customer type 2, reviewed) with these fields. */
    private void addVet(String fields) {
        mApp.server().store().add("cbCustomer", JsonParser.parseString("{\"customerType\":2,\"status\":1," + fields + "}")
                .getAsJsonObject());
    }

    @Test
    public void aSortAfterLoadMoreLoadsTheNextPageOfItsOrder() {
        // Together with vet 3 these make 12 vets: 10 on the first page and 2 on the next.
        for (int i = 1; i <= 11; i++) {
            addVet("\"name\":\"兽医" + i + "\",\"praiseNum\":" + i);
        }
        VetListActivity list = open();
        RecyclerView rows = Screens.rows(view(list, R.id.super_recycle));
        rows.scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        // Changing the sort drops the list back to its first page of 10. One more load brings the
        // count back to 12.
        click(list, R.id.linear_sort_default);
        assertEquals(10, rows.getAdapter().getItemCount());
        Screens.loadMore(rows);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void aVetsPageShowsFieldsThatHoldACommaWhole() {
        // positionDes contains a comma, and the page must still show "兽医师,高级" as one field in
        // tv_2.
        addVet("\"name\":\"李兽医\",\"positionDes\":\"兽医师,高级\",\"unitName\":\"松山区畜牧站\",\"praiseNum\":40,\"answerNum\":5");
        VetListActivity list = open();
        click(Screens.rows(view(list, R.id.super_recycle)).getChildAt(0));
        VetDetailActivity page = Screens.follow(list, VetDetailActivity.class).get();
        assertEquals(Arrays.asList("李兽医", "兽医师,高级", "松山区畜牧站", "5", "40"), Arrays.asList(text(page, R.id.tv_name),
                text(page, R.id.tv_2), text(page, R.id.tv_business), text(page, R.id.tv_num), text(page, R.id.tv_praise)));
    }

    /** The dialog 我要认证 shows, confirmed: the screen it leads to. */
    private static Intent confirm(VetListActivity list, String content) {
        click(list, R.id.tv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_right));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void certifyingAsAVetNeedsALoginAndACompletedProfile() {
        VetListActivity guest = open();
        // A guest gets no dialog; the tap goes straight to the login screen.
        click(guest, R.id.tv_right);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Screens.login("13800000004", "xh123456");
        // This user's profile is incomplete, so confirming leads to ImproveInformationActivity
        // with EXTRA_INT "1".
        Intent improve = confirm(open(), "您还没有完善信息\n请先完善信息");
        assertEquals(ImproveInformationActivity.class.getName(), improve.getComponent().getClassName());
        assertEquals("1", improve.getStringExtra(XActivity.EXTRA_INT));

        Screens.login("13800000002", "cy123456");
        Intent register = confirm(open(), "个人用户无法认证畜牧师用户\n请重新注册");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        Screens.login("13800000003", "wy123456");
        // 13800000003 is vet 3's own login (shown masked as 138****0003 on his profile), and for
        // him the button is hidden.
        assertEquals(View.GONE, view(open(), R.id.tv_right).getVisibility());
    }
}
