/*
 * Gets a rough device position. The constructor registers for updates from the network provider,
 * or from GPS when the network one is off, and seeds the coordinates from that provider's last
 * known location. The first onLocationChanged overwrites them and unregisters, so the object keeps
 * the one fix it received.
 */
package com.renbevan.renbevan.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class LocationTracker extends Service implements LocationListener{
	private LocationManager locationManager;
	private boolean locating;
	private boolean networkEnabled;
	private boolean gpsEnabled;
	private double longitude;
	private double latitude;
	private Location lastLocation;
	
	/**
	 * Creating an instance registers the listener at once.
	 */
	public LocationTracker(Context context){
		locating = false;
		networkEnabled = false;
		gpsEnabled = false;
		startLocationUpdates(context);
	}
	
	public Location startLocationUpdates(Context context){
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		try{
			// Network is preferred; GPS is used only when the network provider is disabled.
			if(networkEnabled || gpsEnabled){
				locating = true;
				if(networkEnabled){
					// Minimum interval of 60 000 ms and minimum distance of 10 m between updates.
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
					if(locationManager != null){
						lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if(lastLocation != null){
							longitude = lastLocation.getLongitude();
							latitude = lastLocation.getLatitude();
						}
					}
				}else if(gpsEnabled){
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
					if(locationManager != null){
						lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if(lastLocation != null){
							longitude = lastLocation.getLongitude();
							latitude = lastLocation.getLatitude();
						}
					}
				}
			}
		}catch(Exception e){
			// Any exception, such as a missing location permission, clears locating; the
			// coordinates keep whatever was set before it.
			locating = false;
			e.printStackTrace();
		}
		// May be null, for example when no provider is enabled on the first call or the provider
		// has no last known location.
		return lastLocation;
	}

	public boolean isLocating() {
		return locating;
	}

	/**
	 * Latitude and longitude stay 0.0 until a location has been read.
	 */
	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void stopLocationUpdates(){
		if ( locationManager != null )
			locationManager.removeUpdates(LocationTracker.this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// The first update ends tracking; locating is not reset, so isLocating reports whether
		// registration succeeded, not whether updates are still active.
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		stopLocationUpdates();
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	} 
}
