/*
 * Robolectric tests that start ProjectMB, take the DLSDKManager it leaves in
 * CommonSdkManager.mSharedManager and drive it against the Downjoy stub. Dialogs are answered by
 * filling their two fields and clicking a button, then idling the main looper so that posted work
 * runs. Outcomes are read from ShadowLog: tag game for engine calls, DL for payment errors and
 * Downjoy for SDK lifecycle calls.
 */
package com.evveza.common;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getShownDialogs;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DLSDKManagerTest {
    private ActivityController<ProjectMB> controller;
    private DLSDKManager manager;

    @Before
    public void start() {
        // Cleared before setup so that a manager left by an earlier test cannot be read back as
        // this test's.
        CommonSdkManager.mSharedManager = null;
        controller = Robolectric.buildActivity(ProjectMB.class).setup();
        manager = (DLSDKManager) CommonSdkManager.mSharedManager;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    /**
     * Returns every dialog shown so far, not only new ones, so an unchanged count means gologin
     * opened none.
     */
    private int dialogsAfterLogin() {
        manager.gologin();
        idle();
        return getShownDialogs().size();
    }

    /**
     * Child 0 of the stub's form is the umid field and child 1 is the token field; idling
     * afterwards lets the click's callback effects land.
     */
    private static void answer(int dialog, String umid, String token, int button) {
        AlertDialog shown = (AlertDialog) getShownDialogs().get(dialog);
        ViewGroup form = (ViewGroup) shadowOf(shown).getView();
        ((EditText) form.getChildAt(0)).setText(umid);
        ((EditText) form.getChildAt(1)).setText(token);
        shown.getButton(button).performClick();
        idle();
    }

    private void logIn() {
        dialogsAfterLogin();
        answer(0, "123", "abc", BUTTON_POSITIVE);
    }

    @Test
    public void startLoadsTheEngineAndSetsUpTheSdk() {
        assertSame(controller.get(), ProjectMB.getContext());
        assertEquals("com.lanritro.pkq.dl", controller.get().getPackageName());
        // Setup runs onCreate and then onResume, so the stub logs exactly one resume.
        assertEquals(List.of("resume"), log("Downjoy"));
    }

    @Test
    public void loginHandsUmidAndTokenToTheEngineAndOpensNoSecondDialog() {
        logIn();
        assertEquals(List.of("login 123,abc"), log("game"));
        // Still 1: once logged in, gologin opens no further dialog.
        assertEquals(1, dialogsAfterLogin());
    }

    @Test
    public void failedLoginClearsTheFlagAndCancelChangesNothing() {
        manager.gologin();
        manager.gologin();
        manager.gologin();
        idle();
        answer(0, "123", "abc", BUTTON_POSITIVE);
        answer(1, "", "", BUTTON_NEGATIVE);
        // All three dialogs opened before any answer; after success in dialog 0 and cancel in
        // dialog 1, gologin adds none.
        assertEquals(3, dialogsAfterLogin());
        answer(2, "123", "", BUTTON_POSITIVE);
        // An empty token makes the stub report 2001, which clears the logged-in state, so a fourth
        // dialog opens.
        assertEquals(4, dialogsAfterLogin());
        assertEquals(List.of("login 123,abc"), log("game"));
    }

    @Test
    public void logoutCancelsOnTheEngineAndAllowsLoginAgain() {
        logIn();
        manager.logout();
        idle();
        assertEquals(List.of("login 123,abc", "payCancel"), log("game"));
        assertEquals(2, dialogsAfterLogin());
    }

    @Test
    public void setIsNotLoginAllowsLoginAgain() {
        logIn();
        manager.setIsNotLogin();
        assertEquals(2, dialogsAfterLogin());
    }

    @Test
    public void payAsksTheSdkWithThePriceLabelAndLogsItsError() {
        manager.pay("s1", "hero", 6, "order-1");
        idle();
        // The expected label is ten times the amount followed by 宝石, so 6 gives 60宝石.
        assertEquals(List.of("onError:unpaid: 6, 60宝石, 宝石, order-1, s1, hero"), log("DL"));
    }

    @Test
    public void aSecondPayBeforeTheMessageRunsReplacesTheFirst() {
        manager.pay("s1", "hero", 6, "order-1");
        manager.pay("s2", "mage", 1, "order-2");
        idle();
        String second = "onError:unpaid: 1, 10宝石, 宝石, order-2, s2, mage";
        // Both runs carry the second call's values, so that message is logged twice and the first
        // call's never is.
        assertEquals(List.of(second, second), log("DL"));
    }

    @Test
    public void roleNameIsTheOneLastGivenToPay() {
        manager.pay("s1", "hero", 6, "order-1");
        // Checked without idling, so pay records the name before any posted work runs.
        assertEquals("hero", manager.getRoleName());
    }

    @Test
    public void resumeAndPauseReachTheSdk() {
        controller.pause().resume();
        assertEquals(List.of("resume", "pause", "resume"), log("Downjoy"));
    }

    @Test
    public void exitLogsOutOnceAndLeavesTheSdkBehind() {
        manager.exit();
        manager.exit();
        controller.pause().resume();
        // The second exit adds no payCancel, and the later pause and resume leave only setup's
        // resume under Downjoy.
        assertEquals(List.of("payCancel"), log("game"));
        assertEquals(List.of("resume"), log("Downjoy"));
    }
}
