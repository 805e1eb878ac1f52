package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.utility.bitrate.BitrateController;
import com.netease.nrtc.utility.bitrate.BitrateRange;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /** The engine's bitrate rules: a poor network lowers the target, a good one raises it, in range. */
    @Test public void bitrateFollowsTheNetwork() {
        BitrateController.getInstance().release();
        BitrateController c = BitrateController.getInstance();
        c.setVideoResolution(640, 480);
        c.onNetworkTypeChanged(50);                 // 2G
        BitrateRange poor = c.computeTargetBitrate();
        assertEquals(Arrays.asList(11, 400, 900), Arrays.asList(c.getNetworkCode(), c.getMinRtt(), c.getMaxRtt()));
        c.onNetworkTypeChanged(10);                 // wifi / ethernet
        BitrateRange good = c.computeTargetBitrate();
        assertEquals(2, c.getNetworkCode());
        assertTrue(good.target > poor.target);
        assertTrue(good.min < good.max && good.max <= good.target);
        c.setLimitLevel(50);                        // a limit keeps the poorer level
        assertEquals(poor.target, c.computeTargetBitrate().target);
        c.release();
    }
}
