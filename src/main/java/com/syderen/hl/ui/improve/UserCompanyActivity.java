/*
 * Shows a two-page company-profile form and either submits a new profile or loads an existing one
 * for viewing and editing. initDatas puts both fragments into a ViewPager. When the launch extra
 * is 1, it calls excuteSafe after the pager's first layout; that method fills both pages from the
 * server and locks every field. Tapping the header's right text unlocks the fields and shows the
 * second page's submit button. excuteSubmit reads the fragments' public views, the type and
 * business codes and the SPConfig address ids, then posts them. The address ids are static, so
 * excuteSafe writes them and excuteSubmit reads them.
 */
package com.syderen.hl.ui.improve;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.UserBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.TypeUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善企业信息
 */

public class UserCompanyActivity extends XActivity {

    /**
     * initListeners and initDatas use these views without null checks, so they need initViews to
     * have run first.
     */
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ViewPager mViewpager;

/**
 * Each page is created once and kept for the activity's life. The pager adapter hands out these
 * same instances. The activity reads and writes their public view fields directly, so those fields
 * are usable only after each fragment has built its views.
 */
UserCompanyOneFragment mUserCompanyOneFragment=new UserCompanyOneFragment();
UserCompanyTwoFragment mUserCompanyTwoFragment= new UserCompanyTwoFragment();

    /**
     * Holds the page order: index 0 is the first fragment and index 1 the second. goNext, goFront
     * and the adapter all rely on this order.
     */
    private List<Fragment> mFragments =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that initViews looks up.
        return R.layout.activity_user_company;
    }

    @Override
    protected void initViews() {

        // Each cast must match the view type declared in the layout, or it throws
        // ClassCastException.
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        mTvTitle.setText("完善企业信息");

        // The back arrow closes the screen without saving anything.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    /**
     * Set to true in initDatas only when the launch extra is 1, which means an existing profile is
     * being viewed. It stays false otherwise.
     */
    public boolean isUpdate;
    @Override
    protected void initListeners() {
        // Enters edit mode by unlocking exactly the set of fields and photo pickers that
        // excuteSafe locks. When adding a field, keep the two lists in step. This listener does
        // not check isUpdate, and nothing in this class switches the form back to read-only.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            mTvRight.setText("编辑中...");
                // The submit button lives on the second page. This line needs that page's views to
                // exist, which the offscreen limit set in initDatas provides.
                mUserCompanyTwoFragment.mButtonSubmit.setVisibility(View.VISIBLE);

                mUserCompanyOneFragment.mText1.setRightEditable(true);
                mUserCompanyOneFragment.mText2 .setRightEditable(true);
                mUserCompanyOneFragment.mText3 .setRightEditable(true);
                // Picker-style fields (3, 6, 7, 8, 9, 13, 131, 16) also get the click style and an
                // enabled right view. Plain text fields only become editable.
                mUserCompanyOneFragment.mText3 .setEditClickStyle(true);
                mUserCompanyOneFragment.mText3 .getRightView().setEnabled(true);
                mUserCompanyOneFragment.mText4 .setRightEditable(true);
                mUserCompanyOneFragment.mText5 .setRightEditable(true);
                mUserCompanyOneFragment.mText6 .setRightEditable(true);
                mUserCompanyOneFragment.mText6 .setEditClickStyle(true);
                mUserCompanyOneFragment.mText6 .getRightView().setEnabled(true);
                // Lets the three ID-card photo slots be tapped again.
                mUserCompanyOneFragment.mPhoto1.setCanClick(true);

                mUserCompanyTwoFragment. mText7  .setRightEditable(true);
                mUserCompanyTwoFragment. mText7  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText7  .getRightView().setEnabled(true);
                mUserCompanyTwoFragment. mText8  .setRightEditable(true);
                mUserCompanyTwoFragment. mText8  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText8  .getRightView().setEnabled(true);
                mUserCompanyTwoFragment. mText9  .setRightEditable(true);
                mUserCompanyTwoFragment. mText9  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText9  .getRightView().setEnabled(true);

                mUserCompanyTwoFragment. mText10  .setRightEditable(true);
                mUserCompanyTwoFragment. mText11  .setRightEditable(true);
                mUserCompanyTwoFragment. mText12  .setRightEditable(true);
                // mText121 and mText131 are separate fields, sent as organizationCode and
                // businessExpireDate.
                mUserCompanyTwoFragment. mText121  .setRightEditable(true);
                mUserCompanyTwoFragment. mText13  .setRightEditable(true);
                mUserCompanyTwoFragment. mText131  .setRightEditable(true);
                mUserCompanyTwoFragment. mText13  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText131  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText13  .getRightView().setEnabled(true);
                mUserCompanyTwoFragment. mText131  .getRightView().setEnabled(true);
                mUserCompanyTwoFragment. mText14  .setRightEditable(true);
                mUserCompanyTwoFragment. mText15  .setRightEditable(true);
                mUserCompanyTwoFragment. mText16  .setRightEditable(true);
                mUserCompanyTwoFragment. mText17  .setRightEditable(true);
                mUserCompanyTwoFragment. mText18  .setRightEditable(true);
                mUserCompanyTwoFragment. mText16  .setEditClickStyle(true);
                mUserCompanyTwoFragment. mText16  .getRightView().setEnabled(true);
mUserCompanyTwoFragment.      mPhoto2  .setCanClick(true);
                mUserCompanyTwoFragment.      mPhoto3 .setCanClick(true);
                mUserCompanyTwoFragment.      mPhoto4 .setCanClick(true);
            }
        });

    }

    @Override
    protected void initDatas() {


        // Adding order fixes the page indices: 0 for the first fragment and 1 for the second.
        mFragments.add(mUserCompanyOneFragment);
        mFragments.add(mUserCompanyTwoFragment);

        // The limit equals the page count, 2, so both pages stay alive while swiping. The edit,
        // load and submit code all touch views on both pages.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // The adapter returns the existing instances by index rather than creating new ones.
        // getCount is therefore 2.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });


        // Only the value 1 triggers the load and sets the "编辑" label. Any other value skips both,
        // so the fields keep whatever state the fragments set up.
        if (getExtraInt()==1) {
            isUpdate = true;
            // 两页的控件在 ViewPager 第一次布局时才建好，加载放到那之后
            mViewpager.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread after layout, so both fragments' views exist when
                    // excuteSafe fills them.
                    excuteSafe();
                }
            });
            // Gives the right header text its label. The listener from initListeners then turns a
            // tap into edit mode.
            mTvRight.setText("编辑");
        }

    }

    @Override
    protected void onResume() {
        // Refreshes both pages every time the activity comes to the front, including the first
        // show.
        super.onResume();

        mUserCompanyOneFragment.onRefresh();
        mUserCompanyTwoFragment.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    // sType is static and shared across instances. It goes back to 0 whenever this activity is
    // destroyed.
    sType=0;
        // Passes the destroy call on to the second fragment directly.
        mUserCompanyTwoFragment.onDestroy();
    }

    /**
     * Index 1 is the second page, per the order set in initDatas.
     */
    public  void goNext() {
        mViewpager.setCurrentItem(1);
    }
    public  void goFront() {
        mViewpager.setCurrentItem(0);
    }

    /**
     * Posts the whole profile in one request. customerType is fixed at 0, and id comes from
     * SPConfig.USER_CUSTONER. The three ID photos are slots 0–2 of mPhoto1 (front, back, hand).
     * The qualification photos are slots 0–4 of mPhoto4, sent as YYZZ, SWDJZ, SPAQXKZ, JYXKZ and
     * QT. These slot numbers match the ones excuteSafe fills.
     */
    public void excuteSubmit() {

        // typeCode and majorBusinessIds come from fields, not visible text. excuteSafe or the
        // fragment's own pickers set them. The grade ids come from SPConfig statics, so a loaded
        // address is sent back unless it was changed.
        HttpUtils.Load().setUrl("cbCustomer/perfect")
                .setNetData("customerType",0)
                .setNetData("id", SPConfig.USER_CUSTONER)

                .setNetData("name",mUserCompanyOneFragment.mText1.getRightText())
                .setNetData("legalPerson",mUserCompanyOneFragment.mText2.getRightText())
                .setNetData("legalPersonIdcard",mUserCompanyOneFragment.mText3.getRightText())
                .setNetData("legalPersonIdcardEndDate",mUserCompanyOneFragment.mText4.getRightText())

                .setNetData("shopName",mUserCompanyOneFragment.mText5.getRightText())
                .setNetData("contactTelephone",mUserCompanyOneFragment.mText6.getRightText())

                .setNetData("idcardFrontImage",mUserCompanyOneFragment.mPhoto1.getImage(0))
                .setNetData("idcardBackImage",mUserCompanyOneFragment.mPhoto1.getImage(1))
                .setNetData("idcardHandImage",mUserCompanyOneFragment.mPhoto1.getImage(2))

                .setNetData("typeCode",mUserCompanyTwoFragment .mTypeCode)
                .setNetData("majorBusinessIds",mUserCompanyTwoFragment.mMajorIds)

                .setNetData("grade1",SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2",SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3",SPConfig.ADDRESS_GRADE3_ID)

                .setNetData("positionDes",mUserCompanyTwoFragment.mText10.getRightText())
                .setNetData("asset",mUserCompanyTwoFragment.mText11.getRightText())
                .setNetData("businessLicenseNo",mUserCompanyTwoFragment.mText12.getRightText())
                .setNetData("organizationCode",mUserCompanyTwoFragment.mText121.getRightText())
                .setNetData("buildDate",mUserCompanyTwoFragment.mText13.getRightText())
                .setNetData("businessExpireDate",mUserCompanyTwoFragment.mText131.getRightText())
                .setNetData("companyLandline",mUserCompanyTwoFragment.mText14.getRightText())
                .setNetData("companyFax",mUserCompanyTwoFragment.mText15.getRightText())
                .setNetData("majorService",mUserCompanyTwoFragment.mText16.getRightText())
                .setNetData("contactPerson",mUserCompanyTwoFragment.mText17.getRightText())
                .setNetData("companyContactTelephone",mUserCompanyTwoFragment.mText18.getRightText())

             .setNetData("logoImage",mUserCompanyTwoFragment. mPhoto2.getImage(0))
             .setNetData("adImage",mUserCompanyTwoFragment. mPhoto3.getImage(0))

                .setNetData("YYZZ",mUserCompanyTwoFragment. mPhoto4.getImage(0))
                .setNetData("SWDJZ", mUserCompanyTwoFragment.  mPhoto4.getImage(1))
                .setNetData("SPAQXKZ", mUserCompanyTwoFragment. mPhoto4.getImage(2))
                .setNetData("JYXKZ", mUserCompanyTwoFragment. mPhoto4.getImage(3))
                .setNetData("QT", mUserCompanyTwoFragment.mPhoto4.getImage(4))


                .setCallBack(new NetDataBack<String>() {
                    // Only a success callback is given. On success the screen closes.
                    @Override
                    public void success(String data) {
                        finishSelf();

                    }
                })
                .LoadNetData(mContext);

    }
    /**
     * Fetches the saved profile without a loading dialog or toast and parses it into a UserBean.
     * It acts only when the code is 200; any other code leaves the form untouched. On 200 it fills
     * every field, copies the type and business codes, writes the address ids to SPConfig, and
     * then locks the form read-only.
     */
    private void excuteSafe() {


        HttpUtils.Load().setUrl("cbCustomer/queryForPerfect")

                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {

                        // Parses the raw JSON body with Gson into the same bean layout the server
                        // returns.
                        UserBean bean= JsonUtils.gson(data, UserBean.class);

                        if (bean.getCode() == 200) {
// All later values come from this one nested customer object.
UserBean.DataBean.RsBean.CbCustomerVoBean customer = bean.getData().getRs().getCbCustomerVo();


                            mUserCompanyOneFragment. mText1 .setRigntText(customer.getName());
                            // Values go in as they come: a null one shows as an empty field and
                            // is sent back empty, never as the text "null".
                            mUserCompanyOneFragment. mText2 .setRigntText(customer.getLegalPerson());
                            mUserCompanyOneFragment. mText3 .setRigntText(customer.getLegalPersonIdcard());
                            mUserCompanyOneFragment. mText4 .setRigntText(customer.getLegalPersonIdcardEndDate());
                            mUserCompanyOneFragment. mText5 .setRigntText(customer.getShopName());
                            mUserCompanyOneFragment. mText6 .setRigntText(customer.getContactTelephone());
                            // The array has six slots, but only 0–2 are filled. They are read back
                            // as getImage(0), getImage(1) and getImage(2) in excuteSubmit.
                            String[] idcardImages = new String[6];
                            idcardImages[0] = customer.getIdcardFrontImage();
                            idcardImages[1] = customer.getIdcardBackImage();
                            idcardImages[2] = customer.getIdcardHandImage();
                            mUserCompanyOneFragment.mPhoto1.setImage(idcardImages);

                            // Shows the type's name, looked up from its code by TypeUtils. The raw
                            // code goes into mTypeCode because excuteSubmit sends the code, not
                            // the name.
                            mUserCompanyTwoFragment. mText7 .setRigntText(TypeUtils.getNameByCompanyTypeCode(customer.getTypeCode()));
                            mUserCompanyTwoFragment. mTypeCode= customer.getTypeCode();
                            mUserCompanyTwoFragment. mText8.setRigntText(customer.getMajorBusiness());
                            // The text field shows business names, while the ids are kept
                            // separately for submission.
                            mUserCompanyTwoFragment. mMajorIds=customer.getMajorBusinessIds();
                            // The three region names are joined with no separator. For example,
                            // names "X", "Y" and "Z" show as "XYZ".
                            mUserCompanyTwoFragment. mText9 .setRigntText(customer.getGrade1Name()+customer.getGrade2Name()+customer.getGrade3Name());

                            // These statics are what excuteSubmit sends as grade1–grade3. Writing
                            // them here keeps the loaded region on resubmission.
                            SPConfig.ADDRESS_GRADE1_ID=customer.getGrade1();
                            SPConfig.ADDRESS_GRADE2_ID=customer.getGrade2();
                            SPConfig.ADDRESS_GRADE3_ID=customer.getGrade3();


                            mUserCompanyTwoFragment. mText10.setRigntText(customer.getPositionDes());
                            mUserCompanyTwoFragment. mText11.setRigntText(customer.getAsset());
                            mUserCompanyTwoFragment. mText12.setRigntText(customer.getBusinessLicenseNo());
                            mUserCompanyTwoFragment. mText121.setRigntText(customer.getOrganizationCode());
                            mUserCompanyTwoFragment. mText13.setRigntText(customer.getBuildDate());
                            mUserCompanyTwoFragment. mText131.setRigntText(customer.getBusinessExpireDate());
                            mUserCompanyTwoFragment. mText14.setRigntText(customer.getCompanyLandline());
                            mUserCompanyTwoFragment. mText15.setRigntText(customer.getCompanyFax());
                            mUserCompanyTwoFragment. mText16.setRigntText(customer.getMajorService());
                            mUserCompanyTwoFragment. mText17.setRigntText(customer.getContactPerson());
                            mUserCompanyTwoFragment. mText18.setRigntText(customer.getCompanyContactTelephone());
                            // Only slot 0 is used. excuteSubmit reads it back with getImage(0) as
                            // logoImage.
                            String[] logoImages = new String[6];
                            logoImages[0] = customer.getLogoImage();
                            mUserCompanyTwoFragment.  mPhoto2.setImage(logoImages);
                            // Likewise, slot 0 holds the ad image, sent as adImage.
                            String[] adImages = new String[6];
                            adImages[0] = customer.getAdImage();
                            mUserCompanyTwoFragment.  mPhoto3.setImage(adImages);

                            // Slots stay empty for qualifications the server does not return
                            String[] qualificationImages = new String[6];
                            // Reads list entries 0–4 in order, and the first missing index throws
                            // and ends the block, keeping the slots filled so far. For example, a
                            // list of 3 fills slots 0–2 and leaves 3 and 4 null. Entry i is sent
                            // under the i-th qualification key, so the server's list order decides
                            // which key each image lands in.
                            try {
                                qualificationImages[0] = customer.getQualificationsVo2List().get(0).getImageUrl();
                                qualificationImages[1] = customer.getQualificationsVo2List().get(1).getImageUrl();
                                qualificationImages[2] = customer.getQualificationsVo2List().get(2).getImageUrl();
                                qualificationImages[3] = customer.getQualificationsVo2List().get(3).getImageUrl();
                                qualificationImages[4] = customer.getQualificationsVo2List().get(4).getImageUrl();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Set after the try block, so a partial array still reaches the view.
                            mUserCompanyTwoFragment.  mPhoto4.setImage(qualificationImages);


                            // Locks the form for viewing. This is the exact reverse of the
                            // edit-mode listener, including the same picker-style fields that get
                            // their click style and right view disabled.
                            mUserCompanyOneFragment. mText1  .setRightEditable(false);
                            mUserCompanyOneFragment. mText2  .setRightEditable(false);
                            mUserCompanyOneFragment. mText3  .setRightEditable(false);
                            mUserCompanyOneFragment. mText3  .setEditClickStyle(false);
                            mUserCompanyOneFragment. mText3  .getRightView().setEnabled(false);
                            mUserCompanyOneFragment. mText4  .setRightEditable(false);
                            mUserCompanyOneFragment. mText5  .setRightEditable(false);
                            mUserCompanyOneFragment. mText6  .setRightEditable(false);
                            mUserCompanyOneFragment. mText6  .setEditClickStyle(false);
                            mUserCompanyOneFragment. mText6  .getRightView().setEnabled(false);
                            // Stops the ID-card photo slots from opening a picker while viewing.
                            mUserCompanyOneFragment.mPhoto1.setCanClick(false);

                            mUserCompanyTwoFragment. mText7  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText7  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText7  .getRightView().setEnabled(false);
                            mUserCompanyTwoFragment. mText8  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText8  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText8  .getRightView().setEnabled(false);
                            mUserCompanyTwoFragment. mText9  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText9  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText9  .getRightView().setEnabled(false);

                            mUserCompanyTwoFragment. mText10  .setRightEditable(false);

                            mUserCompanyTwoFragment. mText11  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText12  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText121  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText13  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText131  .setRightEditable(false);

                            mUserCompanyTwoFragment. mText13  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText131  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText13  .getRightView().setEnabled(false);
                            mUserCompanyTwoFragment. mText131  .getRightView().setEnabled(false);

                            mUserCompanyTwoFragment. mText14  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText15  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText16  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText17  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText18  .setRightEditable(false);
                            mUserCompanyTwoFragment. mText16  .setEditClickStyle(false);
                            mUserCompanyTwoFragment. mText16  .getRightView().setEnabled(false);

                            // Disables the logo, ad and qualification photo pickers until edit
                            // mode turns them back on.
                            mUserCompanyTwoFragment.mPhoto2.setCanClick(false);
                            mUserCompanyTwoFragment.mPhoto3.setCanClick(false);
                            mUserCompanyTwoFragment.mPhoto4.setCanClick(false);


                        }
                    }
                })
                .GetNetData(mContext);

    }
    /**
     * Static, so it is shared across instances and outlives this activity. onDestroy resets it to
     * 0.
     */
    public static int sType;
}
