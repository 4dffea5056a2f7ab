/*
 * Static helpers that test whether a SQLite file opens read-write, closing it again at once, and
 * that delete a database file by path if it exists.
 */
package com.renbevan.renbevan.db.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

public class SqliteFileUtil 
{

	public static boolean canOpenDatabase(String path) 
	{
		SQLiteDatabase db = null;
		try 
		{
			db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		} 
		catch(SQLiteException e) 
		{
			e.printStackTrace();
		}
		if (db != null) 
		{
			db.close();
		}
		// An SQLiteException leaves db null, so a file that will not open gives false.
		return (db != null);
	}
	
	public static void deleteDatabaseFile(String dbPathString) 
	{
		File file = new File(dbPathString);
		
		if(file.exists())
		{
			file.delete();
		}
	}
	
}
