/*
 * Checks that ImproveInformationActivity leads each logged-in customer to the matching profile
 * screen: UserCompanyActivity for customer 2, UserMedicalActivity for customer 3 and
 * UserPersonActivity for customer 4.
 */
package com.syderen.hl.ui.improve;

import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syderen.hl.testing.Ui.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImproveInformationTest {

    @Rule
    public AppRule mApp = new AppRule(UserPersonActivity.class, UserMedicalActivity.class, UserCompanyActivity.class);

    @Test
    public void opensTheProfileThatFitsTheCustomerType() {
        Screens.login("13800000002", "cy123456");
        assertEquals("完善企业信息", text(Profile.open(UserCompanyActivity.class, null).get(), R.id.tv_title));

        Screens.login("13800000003", "wy123456");
        assertEquals("完善畜牧师信息", text(Profile.open(UserMedicalActivity.class, null).get(), R.id.tv_title));

        // 畜牧师列表的"去完善"带 ("", "1")：打开已有信息，锁定，"编辑"解锁
        Screens.login("13800000004", "xh123456");
        // With the extra "1", the person screen opens locked: tv_right reads 编辑, submit is hidden
        // and text_3 shows empty.
        UserPersonActivity person = Profile.open(UserPersonActivity.class, "1").get();
        assertEquals("编辑", text(person, R.id.tv_right));
        assertEquals(View.GONE, person.findViewById(R.id.button_submit).getVisibility());
        assertEquals("", Screens.shown(person, R.id.text_3));
    }
}
