/*
 * Creates and upgrades the SQLite database behind DownloadDao through SQLiteOpenHelper. That class
 * calls onCreate on first open and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package app.sdk.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import decoder.StringDecoder;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this makes the next open of an existing database run onUpgrade.
	 */
	private static final int DATABASE_VERSION = 10;
	
	
    public DownloadDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    	super(context, name, factory, version);
    }

    public DownloadDatabaseHelper(Context context, String name, int version)  {
    	this(context, name, null, version);
    }

    public DownloadDatabaseHelper(Context context, String name)  {
    	this(context, name, DATABASE_VERSION);
    }
    
    public DownloadDatabaseHelper(Context context)  {
    	this(context, "");
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = StringDecoder.decode("");
		String sqlAlter = StringDecoder.decode("");
		
		// Runs sqlAlter before sql. A failure is printed and swallowed, so the open still
		// succeeds.
		try {
			db.execSQL(sqlAlter);
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = StringDecoder.decode("");
		// Not caught, unlike in onCreate, so a failure here propagates out of getWritableDatabase.
		db.execSQL(sql);
		onCreate(db);
	}
	
}
