/*
 * Wraps the OrmLite DAOs of OrmDatabaseHelper in a process-wide singleton. Most methods turn
 * SQLException into a default result: 0 for counts and ids, "0" for the map version, an empty
 * list, or null for bookmarks. init must run with a Context before getInstance returns anything
 * but null. saveUser and saveReservation keep one row per userId or pnrNo by deleting matches
 * before inserting, and they pass exceptions to the caller. OrmDatabaseHelper reads its upgrade
 * cache through the list getters here.
 */
package com.renbevan.renbevan.orm;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.renbevan.renbevan.db.entity.MapVersion;
import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.data.model.RecentStation;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.data.model.StationRecord;
import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.db.entity.UserIssue;
import com.renbevan.renbevan.util.AppPreferences;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static DatabaseManager instance;
    private OrmDatabaseHelper dbHelper;

    private DatabaseManager(Context ctx) {
        dbHelper = new OrmDatabaseHelper(ctx);
    }

    /**
     * A later call keeps the first instance and ignores its Context.
     */
    public static void init(Context ctx) {
        if (null == instance)
            instance = new DatabaseManager(ctx);
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    private OrmDatabaseHelper getHelper() {
        return dbHelper;
    }

    /**
     * Deletes from the history DAO by id and then stores id+1 as text, so id 7 stores "8" even
     * when no row matched; returns the deleted count.
     */
    public int deleteReservation(int id) {
        try {
            int count = getHelper().getHistoryDao().deleteById(id);
            AppPreferences.setId(String.valueOf(id + 1));

            return count;
        } catch (SQLException e) {
            return 0;
        }
    }

    public int insertPassenger(FavoriteCard item) {
        try {
            getHelper().getPassengerDao().create(item);
            // Returns the id that create wrote back into the item, not the row count.
            return getHelper().getPassengerDao().extractId(item);
        } catch (SQLException e) {
            return 0;
        }
    }

    public int insertTrain(StationInfo item) {
        try {
            // Returns the number of rows created, not the generated id.
            return getHelper().getTrainDao().create(item);
        } catch (SQLException e) {
            return 0;
        }
    }

    public int insertHistory(RecentStation item) {
        try {
            return getHelper().getHistoryDao().create(item);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Queries by userId only when the table has at least one row; a failed query leaves the empty
     * list.
     */
    public List<UserIssue> getUsersByUserId(String userId) {
        List<UserIssue> users = getUsers();
        List<UserIssue> result = new ArrayList<UserIssue>();

        if (!users.isEmpty()) {
            try {
                result = getHelper().getUserDao().queryBuilder().where().eq("userId", userId).query();
            } catch (SQLException e) {
            }
        }

        return result;
    }

    /**
     * Replaces instead of updating: any row with the same userId is deleted, then the item is
     * inserted as a new row.
     */
    public void saveUser(UserIssue item) throws SQLException {
        List<UserIssue> users = getUsers();

        if (users.isEmpty()) {
            getHelper().getUserDao().create(item);
        } else {
            List<UserIssue> userIds = getUsersByUserId(item.getUserId());

            if (!userIds.isEmpty()) {
                DeleteBuilder<UserIssue, Integer> deleteBuilder = getHelper().getUserDao().deleteBuilder();
                deleteBuilder.where().eq("userId", userIds.get(0).getUserId());
                deleteBuilder.delete();
            }

            getHelper().getUserDao().create(item);
        }
    }


    public void insertBookmark(StationRecord item) {
        try {
            getHelper().getBookmarkDao().create(item);
        } catch (SQLException e) {
        }
    }

    /**
     * Same replace-by-key flow as saveUser, keyed on pnrNo.
     */
    public void saveReservation(TicketHistoryRecord item) throws SQLException {
        List<TicketHistoryRecord> reservations = getReservations();

        if (reservations.isEmpty()) {
            getHelper().getReservationDao().create(item);
        } else {
            List<TicketHistoryRecord> records = getReservationsByPnr(item.getPnrNo());

            if (!records.isEmpty()) {
                DeleteBuilder<TicketHistoryRecord, Integer> deleteBuilder = getHelper().getReservationDao().deleteBuilder();
                deleteBuilder.where().eq("pnrNo", item.getPnrNo());
                deleteBuilder.delete();
            }

            getHelper().getReservationDao().create(item);
        }
    }

    public void saveMapVersion(String version, String value) {
        try {
            MapVersion mapVersion = new MapVersion();
            mapVersion.setMapVersion(value);

            // A version of "0", which getMapVersion returns when row 1 is missing, creates the
            // row; any other value updates mapVersion on the row with id 1.
            if ("0".equals(version)) {
                getHelper().getMapVersionDao().create(mapVersion);
            } else {
                UpdateBuilder<MapVersion, Integer> updateBuilder = getHelper().getMapVersionDao().updateBuilder();
                updateBuilder.where().eq("id", 1);
                updateBuilder.updateColumnValue("mapVersion", value);
                updateBuilder.update();
            }

        } catch (SQLException e) {
        }
    }

    public int deleteTrain(int id) {
        try {
            return getHelper().getTrainDao().deleteById(id);
        } catch (SQLException e) {
            return 0;
        }
    }

    public String getMapVersion() {
        try {
            MapVersion item = getHelper().getMapVersionDao().queryForId(1);
            return item != null ? item.getMapVersion() : "0";
        } catch (SQLException e) {
            return "0";
        }
    }

    /**
     * Queries by pnrNo only when the reservation table has at least one row; otherwise returns an
     * empty list.
     */
    public List<TicketHistoryRecord> getReservationsByPnr(String pnrNo) {
        List<TicketHistoryRecord> list = getReservations();
        List<TicketHistoryRecord> result = new ArrayList<TicketHistoryRecord>();

        if (!list.isEmpty()) {
            try {
                result = getHelper().getReservationDao().queryBuilder().where().eq("pnrNo", pnrNo).query();
            } catch (SQLException e) {
            }
        }

        return result;
    }

    public int deletePassenger(int id) {
        try {
            return getHelper().getPassengerDao().deleteById(id);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Deletes every bookmark currently stored, one row at a time by its own id.
     */
    public void clearBookmarks() {
        try {
            List<StationRecord> items = getBookmarks();
            DeleteBuilder<StationRecord, Integer> deleteBuilder =
                    getHelper().getBookmarkDao().deleteBuilder();

            for (int i = 0; i < items.size(); i++) {
                deleteBuilder.where().eq("id", getHelper().getBookmarkDao().extractId(items.get(i)));
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other getters, returns null rather than an empty list when the query fails.
     */
    public List<StationRecord> getBookmarks() {
        List<StationRecord> items = null;

        try {
            items = getHelper().getBookmarkDao().queryForAll();
        } catch (SQLException e) {
        }

        return items;
    }

    public List<RecentStation> getHistories() {
        List<RecentStation> histories = new ArrayList<RecentStation>();

        try {
            // Newest first by descending id; an empty list on failure.
            histories = getHelper().getHistoryDao().queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
        }

        return histories;
    }

    public List<StationInfo> getTrains() {
        List<StationInfo> trains = new ArrayList<StationInfo>();

        try {
            // Newest first by descending id; an empty list on failure.
            trains = getHelper().getTrainDao().queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
        }

        return trains;
    }

    public List<FavoriteCard> getPassengers() {
        List<FavoriteCard> items = new ArrayList<FavoriteCard>();

        try {
            // Newest first by descending id; an empty list on failure.
            items = getHelper().getPassengerDao().queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
        }

        return items;
    }

    public List<UserIssue> getUsers() {
        List<UserIssue> items = new ArrayList<UserIssue>();

        try {
            // All rows with no ordering; an empty list on failure.
            items = getHelper().getUserDao().queryForAll();
        } catch (SQLException e) {
        }

        return items;
    }

    public List<TicketHistoryRecord> getReservations() {
        List<TicketHistoryRecord> items = new ArrayList<TicketHistoryRecord>();

        try {
            // All rows with no ordering; an empty list on failure.
            items = getHelper().getReservationDao().queryForAll();
        } catch (SQLException e) {
        }

        return items;
    }
}
