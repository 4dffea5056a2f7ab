/*
 * Builds a station picker: a ListView of station sections, a text search field and a side index
 * bar over the initial-letter sections. onCreate checks the locally stored station table and
 * either shows the list at once through onSessionEnd or first requests station data. The server
 * reply is handed to SaveStationInfoTask. onSessionEnd reads the location into AppState, then
 * builds the CompositeAdapter with up to four fixed sections (nearby, recent, favourite, major)
 * followed by one section per initial group, and then sets up the index bar. sectionCount,
 * sectionKeys and the cached station lists are filled while the adapter is built, and later code
 * reads them to compute jump and index positions.
 */
package com.renbevan.renbevan.view.reservation;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.data.model.RecentStation;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.data.model.StationRecord;
import com.renbevan.renbevan.dao.common.StationDataDao;
import com.renbevan.renbevan.domain.common.STN;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util.LocationTracker;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.custom.CustomEditText;
import com.renbevan.renbevan.vo.DistanceStation;

import app.task.Task;
import app.dialog.AlertDialogs;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchStationActivity extends BaseActivity
{
    /**
     * Labels of the initial-letter sections that were actually added, in list order; they are
     * passed to the index bar.
     */
    private String[] sectionKeys;
    ListView listView;
    /**
     * How many fixed sections were added; getSectionIndexes drops that many leading headers.
     */
    private int sectionCount = 0;
    boolean searchCleared = false;

    CompositeAdapter sectionedAdapter;

    StationListAdapter2 searchResultAdapter;

    private TextWatcher textWatcher = new StationSearchWatcher(this);

    /**
     * Flattened copy of all station sections with HEADER placeholders, built once by
     * getStationList.
     */
    private List<DistanceStation> cachedStations;

    /**
     * Station rows from the database, cached by getAllStations.
     */
    private List<StationRecord> allStations;

    List<DistanceStation> selectedStations;

    private Map<String, Integer> getSectionOffsets()
    {
        // Offsets accumulate in the order getSections() yields its entries. Each of the first
        // three fixed sections moves the offset on by its station count plus one header row. For
        // example, a nearby section with 2 stations and a recent section with 3 give nearby 0,
        // recent 3 and the next section 7. The major section is the last fixed one, so nothing
        // after it needs an offset.
        Map positions = new HashMap();

        Map.Entry<String, Adapter> sectionEntry = null;
        int offset = 0;
        for (Iterator iterator = this.sectionedAdapter.getSections().entrySet().iterator(); iterator.hasNext(); )
        {
            sectionEntry = (Map.Entry) iterator.next();

            String str = sectionEntry.getKey();
            if ("가까운역".equals(str)) {
                positions.put("가까운역", Integer.valueOf(offset));
                offset += sectionEntry.getValue().getCount() + 1;
            }
            if ("최근검색구간".equals(str)) {
                positions.put("최근검색구간", Integer.valueOf(offset));
                offset += sectionEntry.getValue().getCount() + 1;
            }
            if ("즐겨찾는구간".equals(str)) {
                positions.put("즐겨찾는구간", Integer.valueOf(offset));
                offset += sectionEntry.getValue().getCount() + 1;
            }
            if ("주요역".equals(str)) {
                positions.put("주요역", Integer.valueOf(offset));
            }
        }
        return positions;
    }

    private List<Integer> getHeaderPositions()
    {
        // A placeholder named HEADER stands for each section header row, so its index in the
        // flattened list is the header's list position.
        List<DistanceStation> stations = getStationList();

        List headerPositions = new ArrayList();
        for (int i = 0; i < stations.size(); i++) {
            if ("HEADER".equals(stations.get(i).getStationName())) {
                headerPositions.add(Integer.valueOf(i));
            }
        }
        return headerPositions;
    }

    private void setupIndexer() {
        TimeBarView timeScroller = new TimeBarView(this);

        // getSectionIndexes depends on sectionCount and on the adapter built in initListView, so
        // this has to run after initListView.
        timeScroller.setData(Arrays.asList(this.sectionKeys), this.listView, getSectionIndexes());

        // Adding the bar is posted to the handler, so it runs after the current callback returns
        // rather than inside it.
        new Handler().post(new StationViewAdder(this, timeScroller));
    }

    private void requestStationData()
    {
        StationDataDao dao = new StationDataDao();
        dao.setPending(false);
        super.executeTask(dao);
    }

    void saveStations(boolean isUpdated, List<STN> stations)
    {
        DatabaseManager dbManager = DatabaseManager.getInstance();

        // When the data was updated, the existing rows are cleared first so the table holds only
        // the new list. Ids run from 1 in list order.
        if (isUpdated) {
            dbManager.clearBookmarks();
        }

        for (int i = 0; i < stations.size(); i++) {
            STN station = stations.get(i);

            StationRecord stationRecord = new StationRecord();
            stationRecord.setId(i + 1);
            stationRecord.setStationCode(station.getStnCd());
            stationRecord.setStationName(station.getStnNm());
            stationRecord.setLongitude(station.getLongitude());
            stationRecord.setLatitude(station.getLatitude());
            stationRecord.setGroup(station.getGroup());
            stationRecord.setMajor(station.getMajor());

            dbManager.insertBookmark(stationRecord);
        }
    }

    private List<DistanceStation> getStationsBySection(String section)
    {
        List stations = new ArrayList();

        List<StationRecord> arrayList = getAllStations();
        for (int i = 0; i < arrayList.size(); i++) {
            String group = arrayList.get(i).getGroup();
            // Group codes are compared as strings, and createSectionAdapter asks for "1", "2" and
            // so on. The index kept is the station's position in getAllStations.
            if ((group != null) && (group.equals(section))) {
                DistanceStation tmp = new DistanceStation();

                tmp.setIndex(i);
                tmp.setStationName(arrayList.get(i).getStationName());
                tmp.setStationCode(arrayList.get(i).getStationCode());
                stations.add(tmp);
            }
        }
        return stations;
    }

    private int getSectionPosition(String section)
    {
        int position = -1;

        // Returns -1 when the section is absent; onClick uses this to choose between scrolling and
        // showing a message.
        Map offset = getSectionOffsets();
        if ("가까운역".equals(section)) {
            if (offset.get("가까운역") != null) {
                position = ((Integer) offset.get("가까운역")).intValue();
            }
        }
        if ("최근검색구간".equals(section)) {
            if (offset.get("최근검색구간") != null) {
                position = ((Integer) offset.get("최근검색구간")).intValue();
            }
        }
        if ("즐겨찾는구간".equals(section)) {
            if (offset.get("즐겨찾는구간") != null) {
                position = ((Integer) offset.get("즐겨찾는구간")).intValue();
            }
        }
        if ("주요역".equals(section)) {
            if (offset.get("주요역") != null) {
                position = ((Integer) offset.get("주요역")).intValue();
            }
        }

        return position;
    }

    final void delayedRefresh()
    {
        // Runs ShowIndexRunnable on this thread's handler after 300 ms.
        new Handler().postDelayed(new ShowIndexRunnable(this), 300L);
    }

    private void initLocation() {
        LocationTracker locationTracker = new LocationTracker(this);
        AppState mPref = KTApplication.get().getAppState();

        // The ready flag records whether a location was available, and buildSectionAdapter builds
        // the nearby section only when it is true.
        if (locationTracker.isLocating()) {
            mPref.setReady(true);
            mPref.setLatitude(locationTracker.getLatitude());
            mPref.setLongitude(locationTracker.getLongitude());

            AppLog.logFrom(this, "Latitude  = " + locationTracker.getLatitude());
            AppLog.logFrom(this, "Longitude = " + locationTracker.getLongitude());
        } else {
            mPref.setReady(false);
        }
    }

    private void initListView()
    {
        this.listView = ((ListView)findViewById(R.id.search_station_listview_list));
        this.listView.setDivider(getResources().getDrawable(R.drawable.divider_station_list));
        // Building the adapter here also fills sectionCount and sectionKeys.
        this.listView.setAdapter(buildSectionAdapter());
        this.listView.setOnItemClickListener(new StationItemClickListener(this));
    }

    final List<DistanceStation> getStationList() {
        // The list is built once from the adapter present at the first call, and later calls
        // return the same list. For example, sections holding a,b and c,d,e give
        // HEADER,a,b,HEADER,c,d,e, with headers at 0 and 3.
        if (this.cachedStations == null) {
            this.cachedStations = new ArrayList();

            Adapter[] sections = this.sectionedAdapter.getAdapterArray();

            for (int i = 0; i < sections.length; i++) {
                if ((sections[i] instanceof StationListAdapter2))
                {
                    DistanceStation header = new DistanceStation();
                    header.setStationName("HEADER");

                    this.cachedStations.add(header);

                    this.cachedStations.addAll(((StationListAdapter2) sections[i]).getStations());
                }
            }
        }
        return this.cachedStations;
    }

    private CompositeAdapter buildSectionAdapter()
    {
        this.sectionedAdapter = new CompositeAdapter(this);
        List arrayList;
        StationListAdapter2 adapter;
        // The nearby section needs a ready location plus non-zero latitude and longitude. When the
        // location is ready but a coordinate is zero, a message is shown instead and the section
        // is skipped.
        if (KTApplication.get().getAppState().getReady()) {
            AppState mPref = KTApplication.get().getAppState();

            double lat = mPref.getLatitude();
            double lng = mPref.getLongitude();

            if ((lat != 0.0D) && (lng != 0.0D)) {
                arrayList = getNearestStations();

                if ((arrayList != null) && (arrayList.size() > 0)) {
                    adapter = new StationListAdapter2(this, R.layout.item_station_list, arrayList);

                    this.sectionedAdapter.addSection("가까운역", adapter);

                    // Each fixed section that is added raises sectionCount.
                    this.sectionCount += 1;
                }
            }
            else {
                AlertDialogs.showMessage(this, "위치정보를 가져오지 못하였습니다.");
            }
        }

        arrayList = getRecentStations();

        if ((arrayList != null) && (arrayList.size() > 0)) {
            adapter = new StationListAdapter2(this, R.layout.item_station_list, arrayList);

            this.sectionedAdapter.addSection("최근검색구간", adapter);

            this.sectionCount += 1;
        }

        arrayList = getFavoriteStations();

        if ((arrayList != null) && (arrayList.size() > 0)) {
            adapter = new StationListAdapter2(this, R.layout.item_station_list, arrayList);

            this.sectionedAdapter.addSection("즐겨찾는구간", adapter);

            this.sectionCount += 1;
        }

        arrayList = getMajorStations();

        if ((arrayList != null) && (arrayList.size() > 0)) {
            adapter = new StationListAdapter2(this, R.layout.item_station_list, arrayList);

            this.sectionedAdapter.addSection("주요역", adapter);

            this.sectionCount += 1;
        }

        List sectionKeyList = new ArrayList();
        // Initial group j maps to group code j+1. Groups with no stations get neither a section
        // nor an index key, which keeps sectionKeys and the header indexes in step.
        String[] header = getResources().getStringArray(R.array.korean_index_initial);
        for (int j = 0; j < header.length; j++) {
            if (createSectionAdapter(j) != null) {
                this.sectionedAdapter.addSection(header[j], createSectionAdapter(j));
                sectionKeyList.add(header[j]);
            }
        }
        this.sectionKeys = new String[sectionKeyList.size()];
        for (int j = 0; j < sectionKeyList.size(); j++) {
            this.sectionKeys[j] = ((String)sectionKeyList.get(j));
        }
        return this.sectionedAdapter;
    }

    private StationListAdapter2 createSectionAdapter(int position) {
        // Returns null for an empty group, which buildSectionAdapter treats as no section; the
        // station query runs a second time to build the adapter.
        return getStationsBySection(String.valueOf(position + 1)).size() > 0 ? new StationListAdapter2(this, R.layout.item_station_list, getStationsBySection(String.valueOf(position + 1))) : null;
    }

    private List<DistanceStation> getMajorStations()
    {
        List majorStations = new ArrayList();

        List<StationRecord> arrayList = getAllStations();
        for (int i = 0; i < arrayList.size(); i++) {
            String major = arrayList.get(i).getMajor();
            // Any station with a non-null major value counts as a major station; the order comes
            // from StationMajorComparator.
            if (major != null)
            {
                DistanceStation tmp = new DistanceStation();
                tmp.setIndex(i);
                tmp.setStationName(arrayList.get(i).getStationName());
                tmp.setMajor(arrayList.get(i).getMajor());
                tmp.setStationCode(arrayList.get(i).getStationCode());
                majorStations.add(tmp);
            }
        }

        Collections.sort(majorStations, new StationMajorComparator(this));
        return majorStations;
    }

    private List<StationRecord> getAllStations()
    {
        // An empty result is not kept, so the database is queried again on the next call.
        if ((this.allStations == null) || (this.allStations.size() == 0))
        {
            this.allStations = DatabaseManager.getInstance().getBookmarks();
        }
        return this.allStations;
    }

    protected List<DistanceStation> getRecentStations()
    {
        List arrayList = new ArrayList();
        List<RecentStation> histories = DatabaseManager.getInstance().getHistories();

        // Reversed from the order getHistories returns. Each entry holds a departure and arrival
        // pair rather than a single station.
        Collections.reverse(histories);

        for (int i = 0; i < histories.size(); i++) {
            DistanceStation tmp = new DistanceStation();

            tmp.setIndex(i);

            tmp.setStationName(histories.get(i).getDepartureStation());
            tmp.setStationCode(histories.get(i).getDepartureStationCode());
            tmp.setArrvialStationName(histories.get(i).getArrivalStation());
            tmp.setArrivalStationCode(histories.get(i).getArrivalStationCode());
            arrayList.add(tmp);
        }

        return arrayList;
    }

    final List<DistanceStation> getNearbyStations()
    {
        AppState mPref = KTApplication.get().getAppState();

        double lat = mPref.getLatitude();
        double lng = mPref.getLongitude();

        List stationRecords = getAllStations();
        List arrayList = new ArrayList();
        for (int i = 0; i < stationRecords.size(); i++) {
            float[] results = new float[2];

            // Stored coordinates are strings, and a non-numeric value throws
            // NumberFormatException. results[0] is the distance in metres from the saved location.
            Location.distanceBetween(lat, lng, Double.parseDouble(((StationRecord)stationRecords.get(i)).getLatitude()), Double.parseDouble(((StationRecord)stationRecords.get(i)).getLongitude()), results);

            double distanceDouble = results[0];

            DistanceStation tmp = new DistanceStation();

            tmp.setIndex(i);
            tmp.setStationName(((StationRecord)stationRecords.get(i)).getStationName());
            tmp.setDistance(distanceDouble);
            tmp.setStationCode(((StationRecord)stationRecords.get(i)).getStationCode());

            arrayList.add(tmp);
        }

        return arrayList;
    }

    protected List<DistanceStation> getFavoriteStations()
    {
        List arrayList = new ArrayList();

        List<StationInfo> trains = DatabaseManager.getInstance().getTrains();

        // Favourites are reversed like the recent list and also carry departure and arrival pairs.
        Collections.reverse(trains);

        for (int i = 0; i < trains.size(); i++) {
            DistanceStation tmp = new DistanceStation();

            tmp.setIndex(i);

            tmp.setStationName(trains.get(i).getDepartureName());
            tmp.setStationCode(trains.get(i).getDepartureCode());
            tmp.setArrvialStationName(trains.get(i).getArrivalName());
            tmp.setArrivalStationCode(trains.get(i).getArrivalCode());

            arrayList.add(tmp);
        }

        return arrayList;
    }

    final List<DistanceStation> getSelectedStations()
    {
        return this.selectedStations;
    }

    private int[] getSectionIndexes()
    {
        // For example, with two fixed sections and header positions 0, 3, 7, 10 and 15, the first
        // two are dropped and the indexes are 7, 10 and 15.
        List headerPosition = getHeaderPositions();
        // the indexer covers only the initial-letter sections
        for (int i = 0; i < this.sectionCount; i++) {
            headerPosition.remove(0);
        }
        int[] indexes = new int[headerPosition.size()];
        for (int i = 0; i < headerPosition.size(); i++) {
            indexes[i] = ((Integer)headerPosition.get(i)).intValue();
        }

        return indexes;
    }

    @Override
    public void onSessionEnd()
    {
        // The location is read first because buildSectionAdapter, called from initListView, uses
        // it to decide on the nearby section. The indexer then needs the finished adapter.
        initLocation();

        initListView();

        setupIndexer();
    }

    @Override
    public void onTaskComplete(Task task)
    {
        super.onTaskComplete(task);

        switch (task.getId())
        {
            case R.id.dao_station_data:
                StationDataDao stationDataDao = (StationDataDao)task;
                List stations = stationDataDao.getStnList();
                // The station list goes to SaveStationInfoTask as its single argument.
                new SaveStationInfoTask(this, this).execute(new List[] { stations });
        }
    }

    protected void initHelpers(Bundle savedInstanceState)
    {
        super.setTitleWithClose(getResources().getString(R.string.title_search_station));

        ((CustomEditText)findViewById(R.id.search_station_edittext)).addTextChangedListener(this.textWatcher);
        ((CustomEditText)findViewById(R.id.search_station_edittext)).setOnClickListener(new IndexToggleListener(this));
        ((CustomEditText)findViewById(R.id.search_station_edittext)).setOnHideSoftInputListener(new SearchStationRefreshListener(this));
    }

    protected List<DistanceStation> getNearestStations()
    {
        List arrayList = new ArrayList();

        List<DistanceStation> nearbyStations = getNearbyStations();
        // Only the two closest stations are kept; fewer are returned when fewer stations exist.
        Collections.sort(nearbyStations, new StationDistanceComparator(this));
        for (DistanceStation stationDomain : nearbyStations) {
            arrayList.add(stationDomain);

            if (arrayList.size() == 2) {
                break;
            }
        }

        return arrayList;
    }

    public void onClick(View action)
    {
        switch (action.getId())
        {
            case R.id.search_station_btn_near:
                if (getSectionPosition("가까운역") > -1) {
                    this.listView.setSelection(getSectionPosition("가까운역"));
                }
                else
                {
                    AppState mPref = KTApplication.get().getAppState();

                    double lat = mPref.getLatitude();
                    double lng = mPref.getLongitude();

                    // With no nearby section, a message is shown only when both stored coordinates
                    // are positive.
                    if ((lat > 0.0D) && (lng > 0.0D)) {
                        AlertDialogs.showMessage(this, getResources().getString(R.string.search_station_disable_location_service));
                    }
                }

                break;
            case R.id.search_station_btn_recent:
                if (getSectionPosition("최근검색구간") > -1) {
                    this.listView.setSelection(getSectionPosition("최근검색구간"));
                }
                break;
            case R.id.search_station_btn_favorite:
                if (getSectionPosition("즐겨찾는구간") > -1) {
                    this.listView.setSelection(getSectionPosition("즐겨찾는구간"));
                }
                else
                {
                    AlertDialogs.showMessage(this, getResources().getString(R.string.search_station_no_favorite));

                    // delayedRefresh is scheduled after the no-favourite message is shown.
                    delayedRefresh();
                }

                break;
            case R.id.search_station_btn_major:
                if (getSectionPosition("주요역") > -1) {
                    this.listView.setSelection(getSectionPosition("주요역"));
                }
                break;
            case R.id.search_station_btn_delete:
                // Clearing the text also reaches textWatcher, because it is registered on this
                // field.
                this.searchCleared = false;

                ((CustomEditText)findViewById(R.id.search_station_edittext)).setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_station);
        initHelpers(savedInstanceState);
        try
        {
            // An empty list makes get(-1) throw before the check, and a null list throws too. Both
            // cases land in the catch, which requests the data.
            List stations = getAllStations();

            StationRecord stationRecord = (StationRecord)stations.get(stations.size() - 1);

            // stored station data is complete only if it ends with the expected last station
            if ((stations == null) || (stations.size() == 0) || (stationRecord == null) || (!"희방사".equals(stationRecord.getStationName())))
            {
                requestStationData();
            }
            else
            {
                onSessionEnd();
            }
        } catch (Exception ex) {
            requestStationData();
        }
    }
}
