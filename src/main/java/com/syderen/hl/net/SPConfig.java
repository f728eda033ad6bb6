/*
 * Keeps app-wide state in public static fields that any screen can read and change: login and user
 * details, selected region names and ids, cart and form markers, and preset option lists for
 * selection popups. Ints that are not yet set mostly start at -1 and strings at "", while counters
 * and USER_TOKEN start at 0. NetUtils reads USER_TOKEN and sends it as loginUserId with every POST
 * and GET request. The option lists are filled once by the static block when the class is first
 * loaded and stay mutable afterwards.
 */
package com.syderen.hl.net;

import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.bean.CartListBean;

import java.util.ArrayList;
import java.util.List;

public class SPConfig {

    public static int MESSAGE_NUM = 0;    //消息数量
    public static int FRAGMENT_POS_MAIN = 0;  //activity_main碎片位置
    public static int LOGIN_TYPE = 1;    //登录类型
    public static int MENU_TYPE = -1;    //菜单子标签类型
    public static int TO_LOGIN = -1;    //登录跳转标志
    public static boolean IS_LOGIN = false; //登录状态
    public static boolean IS_BS_OPEN = false; //白条状态
    public static int USER_TYPE = 0;    //真登录时的用户类型
    /**
     * Sent by NetUtils as the loginUserId parameter; the default 0 is what goes out before a login
     * sets it.
     */
    public static int USER_TOKEN = 0;    //userID
    public static String USER_PHONE = ""; //手机号
    public static String USER_NAME = "", CREAT_NAME = "", CREAT_PHONE = "", USER_BUSINESS_NAME = "", USER_BUSINESS_PHONE = "", USER_SAFE_PHONE = "", USER_SAFE_NAME = "", USER_SAFE_CARD = "", USER_SAFE_CARD2 = ""; //真实姓名
    public static String USER_HEAD_IMAGE = "", USER_HEAD_TOKEN = ""; //用户头像
    public static int USER_IS_AUTH = -1; //用户认证
    public static String USER_CASH_BALANCE = "", USER_CASH_ACCOUNT = "", USER_LIMIT_BALANCE = "", USER_LIMIT_ACCOUNT = ""; //资金信息
    public static String PAY_ACCOUNT = "";
    /**
     * Shared mutable lists like this one start empty and keep their contents across screens until
     * code clears them.
     */
    public static List<String> TEMP_BANK = new ArrayList<>();
    public static String ADDRESS_GRADE1_NAME = "", ADDRESS_GRADE2_NAME = "", ADDRESS_GRADE3_NAME = "", TEMP_ADDRESS_TOWN = "", TEMP_ADDRESS_VILLAGE = ""; //三级行政区域
    /**
     * -1 marks a region level with no selection, which keeps it apart from a real id such as 0.
     */
    public static int ADDRESS_GRADE1_ID = -1, ADDRESS_GRADE2_ID = -1, ADDRESS_GRADE3_ID = -1, TEMP_ADDRESS_TOWN_ID = -1, TEMP_ADDRESS_VILLAGE_ID = -1;//三级行政区域ID
    public static String ADDRESS_TWO_GRADE1_NAME = "", ADDRESS_TWO_GRADE2_NAME = "", ADDRESS_TWO_GRADE3_NAME = ""; //二级行政区域
    public static int ADDRESS_TWO_GRADE1_ID = -1, ADDRESS_TWO_GRADE2_ID = -1, ADDRESS_TWO_GRADE3_ID = -1;//二级行政区域ID

    /****
     * 状态类型字段及列表
     ****/
    public final static String PRODUCT_CODE_R = "1";    //品种来源
    /**
     * Fixed string codes "1" to "4"; unlike the fields above they are final and cannot be changed
     * at run time.
     */
    public final static String PRODUCT_CODE_NZ = "2";    //品种来源
    public final static String PRODUCT_CODE_HX = "3";    //品种来源
    public final static String PRODUCT_CODE_FW = "4";    //品种来源

    public static List<PopTempletBean> sEducationTypes = new ArrayList<>();
    public static List<PopTempletBean> sOccupationTypes = new ArrayList<>();
    public static List<PopTempletBean> sSelectPhotoTypes = new ArrayList<>();
    /**
     * Not filled by the static block below, so it stays empty until other code adds entries.
     */
    public static List<PopTempletBean> sSortProvinces = new ArrayList<>();
    public static List<PopTempletBean> sOriginsProjects = new ArrayList<>();
    public static List<PopTempletBean> sAnimalSexs = new ArrayList<>();
    public static List<PopTempletBean> sAnimalTypes = new ArrayList<>();
    public static List<PopTempletBean> sCompanyTypes = new ArrayList<>();
    public static List<PopTempletBean> sAnimalInsurances = new ArrayList<>();
    /**
     * Six slots that start as null, not "", until they are assigned.
     */
    public static String sPhoto[] = new String[6];

    static {
        // Static initialisers run in textual order, so this block has to stay below the list
        // declarations it fills; each entry is added in display order and passes false as its last
        // argument.
        sEducationTypes.add(new PopTempletBean(4, "小学", false));
        sEducationTypes.add(new PopTempletBean(5, "初中", false));
        sEducationTypes.add(new PopTempletBean(6, "高中", false));
        sEducationTypes.add(new PopTempletBean(7, "大专", false));
        sEducationTypes.add(new PopTempletBean(8, "本科", false));
        sEducationTypes.add(new PopTempletBean(9, "硕士", false));
        sEducationTypes.add(new PopTempletBean(10, "博士", false));
        sEducationTypes.add(new PopTempletBean(11, "其他", false));

        sOccupationTypes.add(new PopTempletBean(5, "执业兽畜牧师", false));
        sOccupationTypes.add(new PopTempletBean(6, "职业助理兽畜牧师", false));
        sOccupationTypes.add(new PopTempletBean(7, "饲料营养师", false));
        sOccupationTypes.add(new PopTempletBean(8, "技术专家", false));

        sSelectPhotoTypes.add(new PopTempletBean(0, "相册", false));
        sSelectPhotoTypes.add(new PopTempletBean(1, "现在拍一张", false));
        sSelectPhotoTypes.add(new PopTempletBean(2, "查看大图", false));

        sOriginsProjects.add(new PopTempletBean(0, "出生", false));
        sOriginsProjects.add(new PopTempletBean(1, "饲养", false));
        sOriginsProjects.add(new PopTempletBean(2, "用药", false));
        sOriginsProjects.add(new PopTempletBean(3, "检验检疫", false));
        sOriginsProjects.add(new PopTempletBean(4, "交易", false));
        sOriginsProjects.add(new PopTempletBean(5, "死亡", false));

        sAnimalSexs.add(new PopTempletBean(0, "雌性", false));
        sAnimalSexs.add(new PopTempletBean(1, "雄性", false));

        sAnimalInsurances.add(new PopTempletBean(0, "没有", false));
        sAnimalInsurances.add(new PopTempletBean(1, "有", false));

        sAnimalTypes.add(new PopTempletBean(0, "养殖中", false));
        sAnimalTypes.add(new PopTempletBean(1, "已出租", false));
        sAnimalTypes.add(new PopTempletBean(2, "已出售", false));
        sAnimalTypes.add(new PopTempletBean(3, "已死亡", false));

        // Company types use the four-argument constructor, adding a string key such as "Q_FARM"
        // next to each label.
        sCompanyTypes.add(new PopTempletBean(0, "合作社", "Q_TEAM", false));
        sCompanyTypes.add(new PopTempletBean(1, "屠宰企业", "Q_BUTCHER", false));
        sCompanyTypes.add(new PopTempletBean(2, "养殖场", "Q_FARM", false));
        sCompanyTypes.add(new PopTempletBean(3, "供应商", "Q_SUPPLY", false));

    }

    /*******
     * 购物车
     ******/
    public static List<CartListBean> TEMP_LIST = new ArrayList();
    public static int FORM_DETAIL = -1;  //来自商品详情
    public static int FORM_ORDER = -1;
    public static List<String> TEMP_ADDRESS = new ArrayList<>();
    public static int FORM_RECHARGE = -1;  //来自充值

    /**
     * Plain static flag with no notification, so any reader has to check it and reset it itself.
     */
    public static boolean isUpdate = false;//审核状态发生改变
    public static int SELECTED_USER_ID = -1;
    public static int IsPrimary = -1;
    public static int USER_CUSTONER = 0;  //公司id


    /**
     * These -1 and "" defaults differ from UserInfo, whose grade ids start at 0 and names at null.
     */
    public static int USER_GRADE1_ID = -1;
    public static int USER_GRADE2_ID = -1;
    public static int USER_GRADE3_ID = -1;
    public static String USER_GRADE1_NAME = "";
    public static String USER_GRADE2_NAME = "";
    public static String USER_GRADE3_NAME = "";
}
