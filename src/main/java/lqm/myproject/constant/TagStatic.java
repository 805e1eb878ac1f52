/*
 * Shares app-wide state through public static fields that any class reads and writes directly,
 * with no accessors or synchronization. Apart from the two initialised strings, every field starts
 * as null, 0, 0.0 or false and only lives as long as the process.
 */
package lqm.myproject.constant;

import android.os.Bundle;

import java.util.List;

import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.bean.accretion.VisitorBean;

/**
 * 全局共享的常量和运行时数据（登录用户、当前物业、定位、预约等）。
 * App.clearData() 在退出登录时把它们清回初始状态。
 */
public class TagStatic {

    /**
     * 请求签名用的密钥：sign = MD5("User_Android" + "id=" + id + ECRET_KEY)
     */
    public static final String ECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 当前登录的用户
     */
    public static UserLoginInfo.UserInfo userInfo;

    /**
     * 游客登录时的游客信息
     */
    public static VisitorBean visitorBean;

    /**
     * 当前选中的物业（小区）
     */
    public static PropertyBean.Property mProperty;

    /**
     * 当前物业名称
     */
    public static String PROPERTY;

    /**
     * 当前物业 id
     */
    public static String PROPERTY_ID;

    /**
     * 是否已绑定房屋（"1" 为已绑定）
     */
    public static String isBindedApartment;

    /**
     * 定位：城市、地址、纬度、经度
     */
    public static String CITY;
    /**
     * Filled along with CITY by whatever does the location lookup; null until then.
     */
    public static String ADDRESS;
    /**
     * Defaults to 0.0, so an unset latitude looks the same as a real value of 0.0.
     */
    public static double lati;
    /**
     * Same default as lati; read the two as a pair.
     */
    public static double longa;

    /**
     * 门禁列表
     */
    public static List<EntranceBean.Entrance> mEntrance;

    /**
     * 消息中心当前选中的页：1 第一页，2 第二页（SimpleMsgFragment 按它决定点击行为）
     */
    public static int type;

    /**
     * 是否有门禁来电，以及来电的参数
     */
    public static boolean haveComingCall;
    /**
     * Only meaningful while haveComingCall is true, so the flag and the bundle should be set and
     * cleared together.
     */
    public static Bundle bundle;

    /**
     * 预约服务类型："1" 来访预约，"2" 老人出行
     */
    public static String roomType;

    /**
     * 来访事由类型："staff" 商务来访（来访预约的默认值），"oldAge" 探访老人（老人出行时设置）
     */
    public static String REASONS_TYPE = "staff";

    /**
     * 来访人员与被访人的关系列表
     */
    public static List<CrowdRelationShipBean.CrowdRelationShip> crowdRelationShips;

    /**
     * 公司可预约的来访时间
     */
    public static List<String> companyVisitTimes;
}
