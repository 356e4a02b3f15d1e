/*
 * Connects the game's native code to the Downjoy SDK for login, logout and payment. The
 * constructor sets up the SDK, registers a logout listener and builds a Handler. `gologin`,
 * `logout` and `pay` store their inputs in fields and post a message code. The handler then opens
 * the matching SDK dialog, and results come back through the native methods. The `login` flag is
 * shared by the login callback, the logout listener, the handler and `gologin`.
 */
package com.evveza.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;

public class DLSDKManager extends CommonSdkManager {
    private Downjoy downjoy;
    private final String TAG = "DL";
    private boolean login;
    /**
     * Status 2000 with non-null info sets the flag and passes "umid,token" to native login; for
     * example, umid 42 and token abc give "42,abc". Statuses 2001 and 2002 with non-null info
     * clear the flag. Null info or any other status changes nothing.
     */
    private CallbackListener<LoginInfo> login_callback = new CallbackListener<LoginInfo>() {
    	@Override
    	public void callback(int status, LoginInfo info) {
    		switch (status) {
    		case 2000:
    			if (info != null) {
    				DLSDKManager.this.login = true;
    				DLSDKManager.this.login(info.getUmid() + "," + info.getToken());
    				return;
    			}
    			return;
    		case 2001:
    			if (info != null) {
    				DLSDKManager.this.login = false;
    				return;
    			}
    			return;
    		case 2002:
    			if (info != null) {
    				DLSDKManager.this.login = false;
    				return;
    			}
    			return;
    		default:
    			return;
    		}
    	}
    };
    private Handler mHandler = null;
    /**
     * `handleMessage` only switches on `MSG_PAY`, `MSG_TO_LOGIN` and `MSG_TO_LOGOUT`; any other
     * `what` value only reaches `super.handleMessage`.
     */
    private final int MSG_GAME_CENTER = 4;
    private final int MSG_LOGIN = 0;
    private final int MSG_PAY = 1;
    private final int MSG_TO_LOGIN = 2;
    private final int MSG_TO_LOGOUT = 3;
    /**
     * `pay` writes these payment fields before it posts `MSG_PAY`, and the handler reads them when
     * it runs. A second `pay` made before that overwrites them.
     */
    private String mRoleName;
    private String mServerName;
    private int mAmount;
    private String payinfo;
    private String serverName;
    private String serverid;
    private String uid;

    public native void login(String str);

    public native void payCancel();

    public native void payFail();

    public native void switchAccount();

    public static String getAppid() {
        return "YOUR_APP_ID";
    }

    /**
     * Lazily stores the instance in the inherited `mSharedManager`; the cast needs that field to
     * hold a `DLSDKManager`.
     */
    public static DLSDKManager instance() {
        if (mSharedManager == null) {
            mSharedManager = new DLSDKManager();
        }
        return (DLSDKManager) mSharedManager;
    }

    /**
     * `new Handler()` binds to the Looper of the constructing thread, so construction must happen
     * on a thread that has one.
     */
    public DLSDKManager() {
        this.downjoy = Downjoy.getInstance(ProjectMB.getContext(), "YOUR_MERCHANT_ID", getAppid(), "1", "YOUR_APP_KEY", new InitListener() {
            @Override
            public void onInitComplete() {
            }
        });
        this.downjoy.showDownjoyIconAfterLogined(true);
        this.downjoy.setInitLocation(0);
        // Clearing the flag lets the next `gologin` open the login dialog again; native
        // `payCancel` is then notified.
        this.downjoy.setLogoutListener(new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
            	DLSDKManager.this.login = false;
            	DLSDKManager.this.payCancel();
            }

            @Override
            public void onLogoutError(String error) {
            }
        });
        // SDK dialogs are opened on the handler's thread
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PAY:
                    	// The amount is multiplied by 10 and turned into text before the item
                    	// name, so amount 6 gives "60" followed by that name.
                    	DLSDKManager.this.downjoy.openPaymentDialog(ProjectMB.getContext(), 
                    			DLSDKManager.this.mAmount, DLSDKManager.this.mAmount * 10 + "宝石", "宝石", DLSDKManager.this.payinfo, DLSDKManager.this.mServerName, 
                    			DLSDKManager.this.mRoleName, new CallbackListener<String>() {
                    				@Override
                    				public void callback(int status, String message) {
                    					// Only logs: 2000 as success, 2001 as error, and any other
                    					// status is ignored.
                    					if (status == 2000) {
                    						Log.v(DLSDKManager.this.TAG, "payment success! \n data:" + message);
                    					} else if (status == 2001) {
                    						Log.v(DLSDKManager.this.TAG, "onError:" + message);
                    					}
                    				}
                    			});
                        break;
                    case MSG_TO_LOGIN:
                        try {
                            DLSDKManager.this.downjoy.openLoginDialog(ProjectMB.getContext(), DLSDKManager.this.login_callback);
                            break;
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                            break;
                        }
                    case MSG_TO_LOGOUT:
                        try {
                            // The flag is cleared before the SDK call, so it stays reset even if
                            // `logout` throws.
                            DLSDKManager.this.login = false;
                            DLSDKManager.this.downjoy.logout(ProjectMB.getContext());
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                }
                super.handleMessage(msg);
            }
        };
    }

    public void gologin() {
        try {
            // While the flag is set, repeated calls post nothing.
            if (!this.login) {
                this.mHandler.sendEmptyMessage(MSG_TO_LOGIN);
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    public void logout() {
        try {
            this.mHandler.sendEmptyMessage(MSG_TO_LOGOUT);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public String getRoleName() {
        return this.mRoleName;
    }

    /**
     * Lets the caller reset the flag so the next `gologin` posts `MSG_TO_LOGIN` again.
     */
    public void setIsNotLogin() {
        this.login = false;
    }

    public void pay(String serverName, String roleName, int amount, String jpayinfo) {
        Log.v("dl", "pay");
        this.mServerName = serverName;
        this.mRoleName = roleName;
        this.mAmount = amount;
        this.payinfo = jpayinfo;
        this.mHandler.sendEmptyMessage(MSG_PAY);
    }

    @Override
    public void exit() {
        // Nulling the SDK makes a second `exit`, and later `onResume` and `onPause` calls, skip
        // the SDK.
        if (this.downjoy != null) {
            this.downjoy.logout(ProjectMB.getContext());
            this.downjoy.destroy();
            this.downjoy = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.downjoy != null) {
            // The cast requires the context to be a `ProjectMB`, otherwise a `ClassCastException`
            // is thrown.
            this.downjoy.resume((ProjectMB) ProjectMB.getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.downjoy != null) {
            this.downjoy.pause();
        }
    }
}
