/*
 * Checks that the application object under test is the one KTApplication.get() returns, and that
 * its station database stores a bookmark and reads it back.
 */
package com.renbevan.renbevan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.renbevan.renbevan.StandInTestBase;
import com.renbevan.renbevan.data.model.StationRecord;
import com.renbevan.renbevan.orm.DatabaseManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class KTApplicationTest extends StandInTestBase {

    /** onCreate opens the app's database: a station row written through DatabaseManager reads back. */
    @Test
    public void onCreateOpensTheStationDatabase() {
        assertSame(RuntimeEnvironment.getApplication(), KTApplication.get());
        DatabaseManager db = DatabaseManager.getInstance();
        // Bookmarks are cleared first so the count of one below holds whatever earlier tests left
        // in the database.
        db.clearBookmarks();
        StationRecord station = new StationRecord();
        station.setId(1);
        station.setStationCode("0001");
        // A Korean station name, so the read-back also covers non-ASCII text.
        station.setStationName("서울");
        db.insertBookmark(station);

        List<StationRecord> rows = db.getBookmarks();
        assertEquals(1, rows.size());
        assertEquals("0001", rows.get(0).getStationCode());
        assertEquals("서울", rows.get(0).getStationName());
    }
}
