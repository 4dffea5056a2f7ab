/*
 * Installs a prebuilt SQLite file from the app's assets at a fixed path and reads card settings
 * from it. The constructor calls ensureDatabase, which probes that path with checkDatabase. If the
 * probe fails, ensureDatabase calls getReadableDatabase and then copyDatabaseFromAssets writes the
 * asset bytes there. openDatabase must run before getUserCardInfo, because the query uses the
 * database field it sets, and close releases that handle as well as the helper's own. onCreate and
 * onUpgrade are empty, so the tables come only from the asset.
 */
package com.renbevan.renbevan.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used both as the asset name and as the file name under the fixed path; it is a mutable
     * static, so changing it moves every path built here.
     */
    public static String databaseName="RenbevanDatabase.db";
	public SQLiteDatabase database;
	private Context context;
	
	public AssetDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory,int version) {
		// The version passed in reaches SQLiteOpenHelper raised by one: 1 becomes 2.
		super(context, name, factory, version+1);
		this.context = context;
		try {
			// ensureDatabase declares no IOException; this keeps the handler below legal
			if (false) {
				throw new IOException();
			}
			ensureDatabase();
		} catch (IOException e) {
			Log.e("error", e.getMessage(),e.fillInStackTrace());
		}
	}
	
	private void copyDatabaseFromAssets(){
		InputStream inputStream = null;
		OutputStream myoutput = null;
		try {
			// The asset is opened under the same name as the destination file.
			inputStream = context.getAssets().open(databaseName);
	 
	        String outFileName = "/data/data/com.renbevan.renbevan/databases/"+databaseName;
	        myoutput = new FileOutputStream(outFileName);
	        
	
		    // transfer byte to inputfile to outputfile
		    byte[] buffer = new byte[1024];
		    int length;
		    // Copies in 1024-byte chunks; read returns -1 at the end of the stream, and a 0 result
		    // would also end the loop.
		    while ((length = inputStream.read(buffer))>0){
		    myoutput.write(buffer,0,length);
		    }
		     
		    //Close the streams
		    myoutput.flush();
		    myoutput.close();
		    inputStream.close();
	        
		} catch (IOException e) {
			Log.e("DataBase_Stn_Info", e.getMessage(),e.getCause());
			// The partial file is deleted only if the output stream was opened, so failing to open
			// the asset leaves any existing file alone.
			if (myoutput != null) new File("/data/data/com.renbevan.renbevan/databases/"+databaseName).delete();
		} finally {
			// Runs on every path, so the streams are closed even when an exception skipped the
			// explicit closes.
			closeQuietly(myoutput);
			closeQuietly(inputStream);
		}
	}

	/**
	 * Logs close failures instead of throwing them, so a failure on one stream does not stop the
	 * other from closing.
	 */
	private void closeQuietly(Closeable stream){
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.e("DataBase_Stn_Info", e.getMessage(),e.getCause());
			}
		}
	}

	public void openDatabase(){
        // Throws if no file can be opened at the fixed path, so ensureDatabase must have produced
        // it first.
        database = SQLiteDatabase.openDatabase("/data/data/com.renbevan.renbevan/databases/"+databaseName, null,
                SQLiteDatabase.OPEN_READWRITE);
	}
	
	public void ensureDatabase(){
        boolean dbExist = checkDatabase();
        if(!dbExist){
            getReadableDatabase();
            copyDatabaseFromAssets();

        }
	}
	
 	/**
 	 * Any exception while opening read-only is logged and counts as absent; the probe handle is
 	 * closed before the result is returned.
 	 */
 	public boolean checkDatabase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = "/data/data/com.renbevan.renbevan/databases/"+databaseName;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){
        	Log.e("DataBase_Stn_Info", e.getMessage(),e.getCause());
        }catch (Exception e) {
        	Log.e("DataBase_Stn_Info", e.getMessage(),e.getCause());
        }
        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null ? true : false;
     }
 	
	@Override
    public synchronized void close() {
            // Closes the handle from openDatabase first, then the database the parent helper
            // manages.
            if(database != null)
                database.close();
            super.close();
    }

    	@Override
    	public void onCreate(SQLiteDatabase db) {
    	}
	
    	@Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	}
    	
        /**
         * Returns the 19 named UserCardInfo columns in the order of data, with null values turned
         * into empty strings.
         */
        public String[] getUserCardInfo(){
            String[] data={"BoCard","SinCard","HalCard","Member_num","SinCardDiv","Start","End",
            	            "Start2","End2","Start3","End3","Start4","End4","Start5","End5","Start6","End6","Flg","Member_pass"};
            String[] result = new String[data.length];
            Cursor cursor = database.query(true,"UserCardInfo", data, null,null,null,null, null,null);
            try{
	           cursor.moveToFirst();
	           // Each row overwrites the array, so the last row visited wins; with no rows the
	           // first getString throws, which is logged and leaves every entry null.
	           do{
	                  for(int index=0;index<data.length;index++){
	                	  result[index]=cursor.getString(cursor.getColumnIndex(data[index]));
	                	  if(result[index]==null){
	                		  result[index]="";
	                	  }
	                  }
	           }while(cursor.moveToNext());
            }catch(Exception e){
              	Log.e("DataBase_Stn_Info", e.getMessage(),e.getCause());
            }finally{
              	cursor.close();
            }
            return result;
       }
 }
