package com.evveza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        CommonSdkManager.mSharedManager = null;
        controller = Robolectric.buildActivity(ProjectMB.class).setup();
        manager = (DLSDKManager) CommonSdkManager.mSharedManager;
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void startLoadsTheEngineAndSetsUpTheSdk() {
        assertSame(controller.get(), ProjectMB.getContext());
        assertEquals("com.lanritro.pkq.dl", controller.get().getPackageName());
        assertEquals(List.of("resume"), log("Downjoy"));
    }
}
