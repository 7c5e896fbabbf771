package com.syveno.android;

import static org.junit.Assert.assertTrue;

import com.syveno.android.core.application.IXApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertTrue(IXApplication.getIntance() != null);
        TestSupport.await("failure", () -> TestSupport.actions().contains(com.syveno.android.core.common.NetStatus.TRADE_FAILURE));
    }
}
