/* Stand-in for the Downjoy SDK's CallbackListener, written from DLSDKManager's calls. */
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int status, T t);
}
