/*
 * Orders stations by their major value read as a number.
 */
package com.renbevan.renbevan.view.reservation;

import com.renbevan.renbevan.vo.DistanceStation;

import java.util.Comparator;

class StationMajorComparator implements Comparator<DistanceStation>{
    final SearchStationActivity activity;

    StationMajorComparator(SearchStationActivity activity){
        this.activity = activity;
    }

	public int compareMajor(DistanceStation station1, DistanceStation station2) {
		// Parsing makes the order numeric: "2" against "10" gives -1, where string order would put
		// "10" first; a null or non-numeric value makes parseDouble throw.
		double val1 = Double.parseDouble(station1.getMajor());
		double val2 = Double.parseDouble(station2.getMajor());
		return val1 < val2 ? -1 : val1 > val2 ? 1 : 0 ;
	}

    @Override
    public int compare(DistanceStation station1, DistanceStation station2) {
        return compareMajor(station1, station2);
    }
}
