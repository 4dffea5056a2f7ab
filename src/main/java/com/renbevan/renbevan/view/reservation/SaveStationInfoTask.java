/*
 * Background task that saves a station list through the SearchStationActivity while a progress
 * dialog is shown. onPreExecute creates and shows the dialog on the UI thread, doInBackground
 * hands the first execute argument to saveStations, and onPostExecute dismisses the dialog before
 * calling onSessionEnd.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.renbevan.renbevan.domain.common.STN;

import java.util.List;

public class SaveStationInfoTask extends AsyncTask {

	private ProgressDialog progressDialog;
	final SearchStationActivity activity;
	private Context context;

    public SaveStationInfoTask(SearchStationActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    protected Void saveStations(List<STN>... params){
        // params[0] is the first value given to execute.
        activity.saveStations(false, params[0]);
		return null;
	}
	
	protected void onSaveFinished(Void result){
		super.onPostExecute(result);  

		progressDialog.dismiss();
		activity.onSessionEnd();
	}

    @Override
    protected Object doInBackground(Object... objects) {
        return saveStations((List<STN>[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onSaveFinished((Void) o);
    }
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("역 정보 저장 중...");
		progressDialog.show();
		super.onPreExecute();
	}
	

}
