/* Stand-in for the Downjoy SDK, written from DLSDKManager's calls: no service is reached,
   sign-in asks in a plain dialog and payment, a billing stand-in, always answers unpaid (2001). */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Keeps one shared instance, which destroy clears, and reports init complete right away on every
 * getInstance call; sign-in reports 2000 only when both fields are filled, 2001 when either is
 * empty and 2002 with null on cancel.
 */
public class Downjoy {
    private static Downjoy instance;
    private LogoutListener logoutListener;

    public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey, InitListener listener) {
        if (instance == null) {
            instance = new Downjoy();
        }
        listener.onInitComplete();
        return instance;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
    }

    public void setInitLocation(int location) {
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void openLoginDialog(Context context, CallbackListener<LoginInfo> listener) {
        EditText umid = new EditText(context);
        EditText token = new EditText(context);
        umid.setHint("umid");
        token.setHint("token");
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(umid);
        form.addView(token);
        new AlertDialog.Builder(context).setTitle("Downjoy login").setView(form)
                .setPositiveButton("OK", (dialog, which) -> {
                    LoginInfo info = new LoginInfo(umid.getText().toString(), token.getText().toString());
                    listener.callback(info.getUmid().isEmpty() || info.getToken().isEmpty() ? 2001 : 2000, info);
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, null))
                .show();
    }

    public void openPaymentDialog(Context context, int amount, String productName, String body, String transNo, String serverName, String playerName, CallbackListener<String> listener) {
        listener.callback(2001, "unpaid: " + amount + ", " + productName + ", " + body + ", " + transNo + ", " + serverName + ", " + playerName);
    }

    public void logout(Context context) {
        logoutListener.onLogoutSuccess();
    }

    public void destroy() {
        instance = null;
    }

    public void resume(Activity activity) {
        Log.i("Downjoy", "resume");
    }

    public void pause() {
        Log.i("Downjoy", "pause");
    }
}
