/*
 * Defines the OrmLite schema of eight entity tables and hands out one cached DAO per entity,
 * created on first request and cleared by close. On upgrade every table is dropped and rebuilt
 * through onCreate. When the old version is 1, rows of trains, passengers, users and reservations
 * are first read through DatabaseManager into the list fields. restoreCache writes them back once
 * the tables exist again, while bookmark, favorite, map version and history rows are not carried
 * over. loadCache goes through DatabaseManager.getInstance(), so that singleton must already be
 * set when the upgrade runs.
 */
package com.renbevan.renbevan.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renbevan.renbevan.data.model.Favorite;
import com.renbevan.renbevan.db.entity.MapVersion;
import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.data.model.RecentStation;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.data.model.StationRecord;
import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.db.entity.UserIssue;

import java.sql.SQLException;
import java.util.List;

public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "korailtalk.sqlite";
    /**
     * Raising this value makes onUpgrade drop and rebuild every table.
     */
    private static final int DATABASE_VERSION = 2;
    private Dao<MapVersion, Integer> mapVersionDao = null;
    private Dao<StationRecord, Integer> bookmarkDao = null;
    private Dao<Favorite, Integer> favoriteDao = null;
    private Dao<RecentStation, Integer> historyDao;
    private Dao<StationInfo, Integer> trainDao;
    private Dao<FavoriteCard, Integer> passengerDao;
    private Dao<UserIssue, Integer> userDao;
    private Dao<TicketHistoryRecord, Integer> reservationDao;
    /**
     * These lists hold rows between loadCache and restoreCache during an upgrade; they stay null
     * on a fresh install.
     */
    private List<StationInfo> trains = null;
    private List<Favorite> favorites = null;
    private List<FavoriteCard> passengers = null;
    private List<UserIssue> users = null;
    private List<TicketHistoryRecord> reservations = null;

    public OrmDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each getter returns an empty list on a query failure, so a failed read restores nothing for
     * that table.
     */
    private void loadCache() {
        trains = DatabaseManager.getInstance().getTrains();
        passengers = DatabaseManager.getInstance().getPassengers();
        users = DatabaseManager.getInstance().getUsers();
        reservations = DatabaseManager.getInstance().getReservations();

    }

    /**
     * Writes through the DAO fields directly, not the getters, so it depends on those fields
     * having been set by earlier getter calls. A failed insert is printed and skipped so later
     * rows still go in, and a null list inserts nothing.
     */
    private void restoreCache() {
        if (trains != null) {
            for (int i = 0; i < trains.size(); i++) {
                try {
                    trainDao.create(trains.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        if (passengers != null) {
            for (int i = 0; i < passengers.size(); i++) {
                try {
                    passengerDao.create(passengers.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                try {
                    userDao.create(users.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        if (reservations != null) {
            for (int i = 0; i < reservations.size(); i++) {
                try {
                    reservationDao.create(reservations.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Dao<MapVersion, Integer> getMapVersionDao()
            throws SQLException {
        // Each getter builds its DAO once and reuses it until close clears the field.
        if (mapVersionDao == null) {
            mapVersionDao = getDao(MapVersion.class);
        }
        return mapVersionDao;
    }

    public Dao<StationRecord, Integer> getBookmarkDao()
            throws SQLException {
        if (bookmarkDao == null) {
            bookmarkDao = getDao(StationRecord.class);
        }
        return bookmarkDao;
    }

    public Dao<StationInfo, Integer> getTrainDao() throws SQLException {
        if (trainDao == null) {
            trainDao = getDao(StationInfo.class);
        }

        return trainDao;
    }

    @Override
    public void close() {
        // Clearing the fields after closing makes the next getter call getDao again.
        super.close();
        bookmarkDao = null;
        mapVersionDao = null;
        historyDao = null;
        trainDao = null;
        passengerDao = null;
        userDao = null;
        reservationDao = null;
    }

    public Dao<FavoriteCard, Integer> getPassengerDao()
            throws SQLException {
        if (passengerDao == null) {
            passengerDao = getDao(FavoriteCard.class);
        }

        return passengerDao;
    }

    public Dao<UserIssue, Integer> getUserDao()
            throws SQLException {
        if (userDao == null) {
            userDao = getDao(UserIssue.class);
        }

        return userDao;
    }

    public Dao<TicketHistoryRecord, Integer> getReservationDao()
            throws SQLException {
        if (reservationDao == null) {
            reservationDao = getDao(TicketHistoryRecord.class);
        }

        return reservationDao;
    }

    public Dao<RecentStation, Integer> getHistoryDao()
            throws SQLException {
        if (historyDao == null) {
            historyDao = getDao(RecentStation.class);
        }

        return historyDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        // A failure in any createTable skips the remaining tables and restoreCache, and the error
        // is not reported.
        try {
            TableUtils.createTable(connectionSource, StationRecord.class);
            TableUtils.createTable(connectionSource, MapVersion.class);
            TableUtils.createTable(connectionSource, Favorite.class);
            TableUtils.createTable(connectionSource, StationInfo.class);
            TableUtils.createTable(connectionSource, FavoriteCard.class);
            TableUtils.createTable(connectionSource, UserIssue.class);
            TableUtils.createTable(connectionSource, TicketHistoryRecord.class);
            TableUtils.createTable(connectionSource, RecentStation.class);
            restoreCache();
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Only an upgrade from version 1 keeps data; any other old version gets empty tables.
            if (oldVersion == 1) {
                loadCache();
            }
            // The true flag makes dropTable ignore errors, such as a table that does not exist.
            TableUtils.dropTable(connectionSource, StationRecord.class, true);
            TableUtils.dropTable(connectionSource, MapVersion.class, true);
            TableUtils.dropTable(connectionSource, Favorite.class, true);
            TableUtils.dropTable(connectionSource, StationInfo.class, true);
            TableUtils.dropTable(connectionSource, FavoriteCard.class, true);
            TableUtils.dropTable(connectionSource, UserIssue.class, true);
            TableUtils.dropTable(connectionSource, TicketHistoryRecord.class, true);
            TableUtils.dropTable(connectionSource, RecentStation.class, true);
            onCreate(sqliteDatabase, connectionSource);
        } catch (SQLException e) {
        }
    }
}
