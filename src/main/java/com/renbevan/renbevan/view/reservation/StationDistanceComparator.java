/*
 * Orders stations by ascending distance for sorting.
 */
package com.renbevan.renbevan.view.reservation;

import com.renbevan.renbevan.vo.DistanceStation;

import java.util.Comparator;

class StationDistanceComparator implements Comparator<DistanceStation>{
    final SearchStationActivity activity;

    StationDistanceComparator(SearchStationActivity activity){
        this.activity = activity;
    }

	public int compareDistance(DistanceStation station1, DistanceStation station2) {
		double val1 = station1.getDistance();
		double val2 = station2.getDistance();
		// Three-way compare on doubles: 1.5 against 3.0 gives -1; because every comparison with
		// NaN is false, a NaN distance compares equal to anything.
		return val1 < val2 ? -1 : val1 > val2 ? 1 : 0 ;
	}

    @Override
    public int compare(DistanceStation station1, DistanceStation station2) {
        return compareDistance(station1, station2);
    }
}
