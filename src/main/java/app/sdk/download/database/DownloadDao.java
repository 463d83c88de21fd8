/*
 * Persists download records in SQLite, one row per URL, and reads them back as DownloadInfo
 * objects. Every database method takes the class-wide sLock, reopens the db handle through the
 * helper if an earlier call closed it, works inside a transaction, and closes the handle again in
 * finally. The connection opened in the constructor therefore lasts only until the first call.
 * insert acts as an upsert keyed by URL, while the update methods write only the fields the caller
 * supplied. Exceptions in the try blocks are caught, and the transaction then rolls back.
 */
package app.sdk.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {


	/**
	 * Kept so that each method can reopen db after the previous call closed it.
	 */
	private DownloadDatabaseHelper mQQDatabaseHelper;
	/**
	 * Replaced with a fresh writable handle whenever a method finds it closed.
	 */
	private SQLiteDatabase db;
	private Context mContext;
	
	/**
	 * Static, so calls on all DownloadDao instances in the process are serialized. The zero-length
	 * array serves only as a monitor.
	 */
	public static final byte[] sLock = new byte[0];
	
	public static final String TABLE = "download";
	
	public static final String DOWNLOAD_URL = "url";
	public static final String TYPE = "type";
	public static final String SIZE = "size";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String PATH = "path";
	public static final String PACKAGE = "pkg";
	
	/**
	 * Projection used by insert and query. query reads each value by name through getColumnIndex,
	 * so a column added here must also be read there under the same name.
	 */
	public static final String[] COLUMUS = new String[] { DOWNLOAD_URL, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), PACKAGE};
	
	public DownloadDao(Context context) {
		mContext = context;
		mQQDatabaseHelper = new DownloadDatabaseHelper(mContext);
		// Opened eagerly, but the first insert, query, clear or update call closes it.
		db = mQQDatabaseHelper.getWritableDatabase();
	}
	
	/**
	 * Builds a complete row for a new record and returns null for null input. Every field is put
	 * even when null, so a new row stores null for any missing value. Name is written only here,
	 * so the update paths never change it.
	 */
	public ContentValues putData(DownloadInfo downloadInfo){
		if(downloadInfo == null) {
			return null;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put(DOWNLOAD_URL, downloadInfo.getUrl());
		String type = downloadInfo.getType();
		contentValues.put(StringDecoder.decode(""), type);
		String name = downloadInfo.getName();
		contentValues.put(StringDecoder.decode(""), name);
		String size = downloadInfo.getSize();
		contentValues.put(StringDecoder.decode(""), size);
		String status = downloadInfo.getStatus();
		contentValues.put(StringDecoder.decode(""), status);
		String path = downloadInfo.getPath();
		contentValues.put(StringDecoder.decode(""), path);
		contentValues.put(PACKAGE, downloadInfo.getPackageName());
		return contentValues;
	}
	
	public void insert(DownloadInfo downloadInfo) {
		if(downloadInfo == null) {
			return;
		}
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				// Keeps the lookup and the write together. If setTransactionSuccessful is not
				// reached, endTransaction rolls back.
				db.beginTransaction();
				String selction = StringDecoder.decode("");
				String[] selectionArgs = { downloadInfo.getUrl() };
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, selction, selectionArgs, null, null, null);
				if (cursor.getCount() > 0) {
					ContentValues contentValues = new ContentValues();
					// Existing row: only non-null, non-empty values overwrite. For example, an
					// info with status "2" and an empty size changes the status and keeps the
					// stored size.
					if(!TextUtils.isEmpty(downloadInfo.getStatus())) {
						contentValues.put(StringDecoder.decode(""), downloadInfo.getStatus());
					}
					if(!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize())) {
						contentValues.put(StringDecoder.decode(""), downloadInfo.getSize());
					}
					if(!TextUtils.isEmpty(downloadInfo.getType())) {
						contentValues.put(StringDecoder.decode(""), downloadInfo.getType());
					}
					if(!TextUtils.isEmpty(downloadInfo.getPackageName())) {
						contentValues.put(PACKAGE, downloadInfo.getPackageName());
					}
					if(!TextUtils.isEmpty(downloadInfo.getPath())) {
						contentValues.put(StringDecoder.decode(""), downloadInfo.getPath());
					}
					db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[] { downloadInfo.getUrl() });
				}else {
					// No row for this URL yet, so the full row from putData is written with
					// replace.
					ContentValues contentValues = putData(downloadInfo);
					db.replace(StringDecoder.decode(""), null, contentValues);
				}
				cursor.close();
				// Reached only when nothing above threw; otherwise endTransaction discards the
				// work.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				// The handle is closed after every call. The next call reopens it at its isOpen
				// check.
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * Returns every row, or an empty list for an empty table, because moveToFirst leaves the
	 * cursor after the last row. If an exception occurs mid-loop, the rows read so far are still
	 * returned.
	 */
	public List<DownloadInfo> query() {
		synchronized (sLock) {
			List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, null, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo info = new DownloadInfo();
					String url = cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL));
					info.setUrl(url);
					info.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					info.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
					// Inserting at index 0 reverses cursor order: rows read as A, B, C produce [C,
					// B, A].
					infos.add(0, info);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
			return infos;
		}
	}
	
	
	/**
	 * Deletes the rows matching url. Failures are swallowed without printing, unlike insert and
	 * query.
	 */
	public void clear(String url) {
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selction = StringDecoder.decode("");
				String[] selectionArgs = { url };
				db.delete(StringDecoder.decode(""), selction, selectionArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	public void clear() {
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				// A null where clause deletes every row.
				db.delete(StringDecoder.decode(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * Uses the same non-empty filter as insert's update branch. Nothing changes if no row matches
	 * url. If no field qualifies, Android rejects the empty ContentValues, and the exception is
	 * swallowed. A null downloadInfo throws inside the try and is likewise swallowed.
	 */
	public void update(String url, DownloadInfo downloadInfo){
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues contentValues = new ContentValues();
				if(!TextUtils.isEmpty(downloadInfo.getStatus())) {
					contentValues.put(StringDecoder.decode(""), downloadInfo.getStatus());
				}
				if(!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize())) {
					contentValues.put(StringDecoder.decode(""), downloadInfo.getSize());
				}
				if(!TextUtils.isEmpty(downloadInfo.getType())) {
					contentValues.put(StringDecoder.decode(""), downloadInfo.getType());
				}
				if(!TextUtils.isEmpty(downloadInfo.getPackageName())) {
					contentValues.put(PACKAGE, downloadInfo.getPackageName());
				}
				if(!TextUtils.isEmpty(downloadInfo.getPath())) {
					contentValues.put(StringDecoder.decode(""), downloadInfo.getPath());
				}
				db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateStatus(String url, String status) {
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues contentValues = new ContentValues();
				// With a null status the values stay empty, so the update throws and is swallowed.
				if(status != null) {
					contentValues.put(StringDecoder.decode(""), status);
				}
				db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * status is written whenever it is non-null, even if empty. size is written only when
	 * non-empty.
	 */
	public void updateSize(String url, String status, String size) {
		synchronized (sLock) {
			try {
				if(!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues contentValues = new ContentValues();
				if(status != null) {
					contentValues.put(StringDecoder.decode(""), status);
				}
				if(!TextUtils.isEmpty(size)) {
					contentValues.put(StringDecoder.decode(""), size);
				}
				db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if(db.isOpen()) {
					db.close();
				}
			}
		}
	}
}
