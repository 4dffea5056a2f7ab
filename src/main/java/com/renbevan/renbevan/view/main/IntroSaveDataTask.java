/*
 * Background task that shows a progress dialog, builds the station list from the first STN list
 * passed to execute, then dismisses the dialog and lets the intro activity continue after a delay.
 */
package com.renbevan.renbevan.view.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.renbevan.renbevan.domain.common.STN;

import java.util.List;

public class IntroSaveDataTask extends AsyncTask<List<STN>, Void, Void> {
    final IntroActivity activity;
    private ProgressDialog progressDialog;
    private Context context;

    public IntroSaveDataTask(IntroActivity activity, Context context){
        super();
        this.activity = activity;
        this.context = context;
    }

    protected Void saveData(List<STN>... params) {
        // Only params[0] is read, so execute must be given at least one list or this throws.
        activity.createStationList2(activity.mapUpdated, params[0]);
        return null;
    }

    protected void finishSave(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        activity.proceedAfterDelay();
    }

    @Override
    protected Void doInBackground(List<STN>... params) { return this.saveData(params); }
    @Override
    protected void onPostExecute(Void result) { this.finishSave(result); }
    @Override
    protected void onPreExecute() {
        // The dialog is created here, on the UI thread before doInBackground starts, so finishSave
        // always has one to dismiss.
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("역 정보 저장 중...");
        this.progressDialog.show();
        super.onPreExecute();
    }
}
