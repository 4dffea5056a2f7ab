package com.renbevan.renbevan.view.reservation;

import com.renbevan.renbevan.vo.DistanceStation;

import java.util.Comparator;

/**
 * Orders stations by distance, nearest first.
 */
class StationDistanceComparator implements Comparator<DistanceStation>{
    final SearchStationActivity activity;

    StationDistanceComparator(SearchStationActivity activity){
        this.activity = activity;
    }

	public int compareDistance(DistanceStation object1, DistanceStation object2) {
		DistanceStation group1 = (DistanceStation)object1;
		DistanceStation group2 = (DistanceStation)object2;
		double val1 = group1.getDistance();
		double val2 = group2.getDistance();
		// Equal distances give 0. Because only < and > are used, a NaN distance also compares
		// equal to everything.
		return val1 < val2 ? -1 : val1 > val2 ? 1 : 0 ;
	}

    @Override
    public int compare(DistanceStation distanceStation, DistanceStation t1) {
        return compareDistance(distanceStation, t1);
    }
}
