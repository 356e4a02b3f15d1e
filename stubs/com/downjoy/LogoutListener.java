/* Stand-in for the Downjoy SDK's LogoutListener, written from DLSDKManager's calls. */
package com.downjoy;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String error);
}
