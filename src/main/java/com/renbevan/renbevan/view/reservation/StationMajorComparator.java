package com.renbevan.renbevan.view.reservation;

import com.renbevan.renbevan.vo.DistanceStation;

import java.util.Comparator;

/**
 * Orders stations by their major value, read as a number, in ascending order.
 */
class StationMajorComparator implements Comparator<DistanceStation>{
    final SearchStationActivity activity;

    StationMajorComparator(SearchStationActivity activity){
        this.activity = activity;
    }

	public int compareMajor(DistanceStation object1, DistanceStation object2) {
		DistanceStation group1 = (DistanceStation)object1;
		DistanceStation group2 = (DistanceStation)object2;
		// The comparison is numeric, so "10" sorts after "9". A null or non-numeric major throws
		// while sorting.
		double val1 = Double.parseDouble(group1.getMajor());
		double val2 = Double.parseDouble(group2.getMajor());
		return val1 < val2 ? -1 : val1 > val2 ? 1 : 0 ;
	}

    @Override
    public int compare(DistanceStation distanceStation, DistanceStation t1) {
        return compareMajor(distanceStation, t1);
    }
}
