// Stand-in for Baidu location's BDLocationListener (the Baidu location SDK is not served by any
// registry): told of each position the LocationClient finds.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
