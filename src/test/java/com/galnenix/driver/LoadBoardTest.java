/*
 * Checks the home screen, the load board and its loader-group filter, load requests and location
 * updates against the stub. Each test logs in a new driver, so its balance and request count start
 * at zero.
 */
package com.galnenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnenix.driver.model.DriverInfo;
import com.galnenix.driver.model.Load;
import com.galnenix.driver.model.LoadSelection;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Loads 1 (group 1) and 2 (group 2) stay on the board: no test here has them confirmed. */
public class LoadBoardTest extends StubTest {
    /**
     * Keeps the server's order, so tests can check both which loads appear and in what sequence.
     */
    private static List<Integer> ids(List<Load> loads) {
        return loads.stream().map(Load::getLoadId).collect(Collectors.toList());
    }

    @Test
    public void home() throws IOException {
        String key = logIn(newPhone());
        DriverInfo home = API.getMainInfo(key).execute().body();
        List<Integer> ids = ids(home.getLoadsMain());
        // The stub keeps loads in descending id order, so load 2 comes before load 1.
        assertTrue(ids.indexOf(2) >= 0 && ids.indexOf(2) < ids.indexOf(1));
        assertEquals(2, home.getSlides().size());
        // The balance comes as a string inside a one-item list.
        assertEquals("0", home.getBalance().get(0).getBalance());
        assertEquals(0, home.getCountReq());
        // This call takes no api_key, and the phone comes from the stub's seed.
        assertEquals("02188776655", API.getInfoBazargah().execute().body().getInfoAdak().get(0).getPhone());
        // Any token the stub did not issue gives 401.
        assertEquals(401, API.getMainInfo("unknown").execute().code());
    }

    @Test
    public void loadBoard() throws IOException {
        String key = logIn(newPhone());
        assertEquals("Refrigerated", API.getLoaderDriver(key).execute().body().getLoaders().get(1).getGroupName());
        // Filter 1 keeps only group 1's open loads; filter 0 below keeps all of them.
        List<Load> trailers = API.getLoads(key, 1).execute().body().getLoads();
        assertTrue(ids(trailers).contains(1) && !ids(trailers).contains(2));
        assertTrue(trailers.stream().allMatch(load -> load.getGroupName().equals("Trailer")));
        assertTrue(ids(API.getLoads(key, 0).execute().body().getLoads()).containsAll(List.of(1, 2)));
    }

    @Test
    public void loadRequests() throws IOException {
        String key = logIn(newPhone());
        API.requestLoad(key, "5000000", 24, 1).execute();
        // The stub keys requests by load id, so this second request replaces the first: one
        // request remains, at fare 6000000.
        API.requestLoad(key, "6000000", 24, 1).execute();
        DriverInfo board = API.getLoads(key, 0).execute().body();
        assertEquals(1, board.getCountReq());
        LoadSelection selection = board.getSelection().get(0);
        assertEquals(1, selection.getLoadId());
        assertEquals("6000000", selection.getRequestedFare());

        assertEquals(200, API.deleteRequest(key, 1).execute().code());
        assertEquals(0, API.getMainInfo(key).execute().body().getCountReq());
        // The request is gone, so a second delete finds nothing and gives 404.
        assertEquals(404, API.deleteRequest(key, 1).execute().code());
        // Load 1 is open, so the check reaches the fare, and an empty fare gives 400.
        assertEquals(400, API.requestLoad(key, "", 24, 1).execute().code());
        // No load 99 exists, so 404 comes before any fare check.
        assertEquals(404, API.requestLoad(key, "5000000", 24, 99).execute().code());
    }

    @Test
    public void location() throws IOException {
        String key = logIn(newPhone());
        // Two decimals within 90 and 180 in size are accepted.
        assertEquals(200, API.updateLocation(key, "35.6892,51.3890").execute().code());
        // A latitude of 91 is past 90.
        assertEquals(400, API.updateLocation(key, "91.0,51.3890").execute().code());
        // A semicolon separator fails the decimal-comma-decimal pattern.
        assertEquals(400, API.updateLocation(key, "35.6892;51.3890").execute().code());
    }
}
