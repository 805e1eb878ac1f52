/*
 * Receives location fixes and copies the city, coordinates and address into shared static fields
 * of TagStatic, where other screens read them later.
 */
package lqm.myproject.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import lqm.myproject.constant.TagStatic;

/**
 * 百度定位回调：把定位到的城市、经纬度和地址记到 TagStatic，供物业查询和"我的"页使用
 */
public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // A missing or empty city keeps the last known value, but latitude and longitude are
        // overwritten on every callback.
        if (location.getCity() != null && location.getCity().length() > 0) {
            TagStatic.CITY = location.getCity();
        }
        TagStatic.lati = location.getLatitude();
        TagStatic.longa = location.getLongitude();
        if (location.getAddrStr() != null) {
            TagStatic.ADDRESS = location.getAddrStr();
        }
    }
}
