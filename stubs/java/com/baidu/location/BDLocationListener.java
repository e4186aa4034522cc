// Stand-in for Baidu's location service: the listener a LocationClient hands locations to.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
