/*
 * Checks that a role report with type 3 reaches AggregationServer's ROLE_REPORT endpoint as one
 * signed request carrying the role id and type. The SDK's success log line quotes the server
 * answer, and the test waits for that line before reading the server's requests.
 */
package com.meltevia.integrate.helper;

import app.AppHarness;

import aggregation.AggregationServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {

    @Test
    public void roleReportIsPostedSignedAndTheAnswerLogged() {
        AppHarness.startAndAgree();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", "20");
        // Sends type 3 with roleId "20"; both arrive at the server as strings.
        ReportEventHelper.getInstance().reportEvent(3, map);
        // The report runs in the background, so the test waits for the success line.
        AppHarness.await(() -> logged("reportEvent success") != null);

        List<Map<String, String>> rows = AppHarness.server().requests(AggregationServer.ROLE_REPORT);
        assertEquals(1, rows.size());
        assertEquals("20", rows.get(0).get("roleId"));
        assertEquals("3", rows.get(0).get("type"));
        // Only that a sign is present is checked, not its value.
        assertNotNull(rows.get(0).get("sign"));
        assertEquals("Integrate SDK reportEvent success:{\"code\":200,\"data\":{\"type\":3}}", logged("reportEvent success"));
    }

    private static String logged(String part) {
        // Returns the first Road7SDK line containing the text, or null when there is none.
        return AppHarness.logged("Road7SDK").stream().filter(msg -> msg.contains(part)).findFirst().orElse(null);
    }
}
