/* Stand-in for the Downjoy SDK's InitListener, written from DLSDKManager's calls. */
package com.downjoy;

public interface InitListener {
    void onInitComplete();
}
