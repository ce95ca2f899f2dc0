/*
 * Keeps one user's profile and a list of text messages in a small SQLite database on the device.
 * The profile table serves as a single-row store: the update methods delete every row and then
 * insert the new values, and getDriverDetails reads only the first row into a map. The add methods
 * insert without clearing, so getRowCount can report more than one row after them. Each insert,
 * update, read and reset method opens its own handle and closes it before returning.
 */
package com.dorvoza.jjs2015.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper { 

	/**
	 * Raising this makes onUpgrade drop and recreate both tables, losing their rows.
	 */
	private static final int DATABASE_VERSION = 1; 

	private static final String DATABASE_NAME = "taxi"; 

	private static final String TABLE_NAME = "newsTable";

	/**
	 * Its primary key is the email column, so two rows with the same email cannot both be stored.
	 */
	private static final String TABLE_DRIVER_USER_DETAIL = "user_detail";
	private static final String TABLE_DRIVER_RIDE_DETAIL = "ride_detail";

	/**
	 * Column names for the user detail and message tables; the create statements, the add and
	 * update methods and the select in getDriverDetails all take them from here.
	 */
	private static final String 
	//Driver Details
	KEY_FNAME = "fname",
	KEY_LNAME = "lname",
	KEY_EMAIL = "email",
	KEY_MOBILE = "mobileno",
	KEY_DOB ="dob",
	KEY_URL = "url",
	KEY_USERNAME = "username",
	KEY_PASSWORD="password",

	//Msg Column
	KEY_MESSAGE = "message";

	//Table creation
	String CREATE_USER_DETAIL_TABLE = "CREATE TABLE " + TABLE_DRIVER_USER_DETAIL + "("
			+ KEY_FNAME + " TEXT,"+ KEY_LNAME + " TEXT," + KEY_EMAIL + " TEXT PRIMARY KEY,"
			+ KEY_MOBILE + " TEXT," + KEY_USERNAME + " TEXT," + KEY_PASSWORD +" TEXT,"
			+KEY_DOB+ " TEXT," + KEY_URL + " TEXT" + ")"; 



	// Message table
	String CREATE_USER_MESSAGE_TABLE = "CREATE TABLE " + TABLE_NAME + "("+ KEY_MESSAGE + " TEXT" + ")";

	public DatabaseHandler(Context context) { 
		super(context, DATABASE_NAME, null, DATABASE_VERSION); 
	}

	@Override
	public void onCreate(SQLiteDatabase db) {  

		//Create table here:
		db.execSQL(CREATE_USER_MESSAGE_TABLE);
		// Plain CREATE TABLE without IF NOT EXISTS, so this may only run when both tables are
		// absent; that holds on first creation and after the drops in onUpgrade.
		db.execSQL(CREATE_USER_DETAIL_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) { 

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVER_USER_DETAIL);//will delete existing table
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//will delete existing table

		onCreate(db); 

	}

	/*
	 * CREATE TABLE FUNCTIONS
	 */
	public void insertMsg (String txt) { 

		SQLiteDatabase BD = this.getWritableDatabase();

		ContentValues CV = new ContentValues();

		// SQLite column names are case-insensitive, so MESSAGE lands in the message column.
		CV.put("MESSAGE", txt);

		BD.insert(TABLE_NAME, null, CV); 
		BD.close();
	}

	/**
	 * Adds a full profile row without clearing existing ones. If a row with the same email exists,
	 * the primary key rejects it, insert returns -1 and nothing is stored.
	 */
	public void addDriverDetail(String fname,String lname,String email,String mobilenumber, String username,String password,String dob,String url) { 

		SQLiteDatabase BD = this.getWritableDatabase();

		ContentValues CV = new ContentValues();

		CV.put(KEY_FNAME, fname);
		CV.put(KEY_LNAME, lname);
		CV.put(KEY_EMAIL, email);
		CV.put(KEY_MOBILE, mobilenumber);
		CV.put(KEY_USERNAME, username);
		CV.put(KEY_PASSWORD, password);
		CV.put(KEY_DOB, dob);
		CV.put(KEY_URL,url);

		BD.insert(TABLE_DRIVER_USER_DETAIL, null, CV); 
		BD.close();

	}


	//WHEN USERNAME PASSWORD
	public void addDriverDetail( String username,String password) { 

		SQLiteDatabase BD = this.getWritableDatabase();

		ContentValues CV = new ContentValues();

		// Only username and password are set; every other column, the email key included, is left
		// NULL.
		CV.put(KEY_USERNAME, username);
		CV.put(KEY_PASSWORD, password);


		BD.insert(TABLE_DRIVER_USER_DETAIL, null, CV); 
		BD.close();

	}


	/*
	 * UPDATE TABLE FUNCTIONS
	 */
	public void updateDriverDetail (String fname,String lname,String email,String mobilenumber, String username,String password,String dob,String url) { 

		// Clears the table before inserting; for example, if two rows were present, both are
		// removed and only this profile remains.
		SQLiteDatabase BD = this.getWritableDatabase();

		//Empty Data first
		BD.delete(TABLE_DRIVER_USER_DETAIL, null, null);

		ContentValues CV = new ContentValues();


		CV.put(KEY_FNAME, fname);
		CV.put(KEY_LNAME, lname);
		CV.put(KEY_EMAIL, email);
		CV.put(KEY_MOBILE, mobilenumber);
		CV.put(KEY_USERNAME, username);
		CV.put(KEY_PASSWORD, password);
		CV.put(KEY_DOB, dob);
		CV.put(KEY_URL,url);

		BD.insert(TABLE_DRIVER_USER_DETAIL, null, CV); 
		BD.close();
	}


	//WHEN USERNAME PASSWORD
	public void updateDriverDetail (String username,String password) { 

		// Same clear-then-insert as the full update, but the new row holds only username and
		// password, so every other profile field reads back as null.
		SQLiteDatabase BD = this.getWritableDatabase();

		//Empty Data first
		BD.delete(TABLE_DRIVER_USER_DETAIL, null, null);

		ContentValues CV = new ContentValues();
		CV.put(KEY_USERNAME, username);
		CV.put(KEY_PASSWORD, password);

		BD.insert(TABLE_DRIVER_USER_DETAIL, null, CV); 
		BD.close();

	}


	/*
	 * SELECT TABLE FUNCTIONS
	 */
	public HashMap<String,String> getDriverDetails(){
		HashMap<String,String> user = new HashMap<String,String>();
		// The columns are selected in a fixed order that the getString indexes below rely on: 0
		// fname, 1 lname, 2 email, 3 mobileno, 4 username, 5 password, 6 dob, 7 url.
		String selectQuery = "SELECT  "+KEY_FNAME+" ,"+KEY_LNAME+" ,"+KEY_EMAIL+" , "+KEY_MOBILE+" , "+KEY_USERNAME+" , "+KEY_PASSWORD+" , "+KEY_DOB+" , "+KEY_URL+" FROM " + TABLE_DRIVER_USER_DETAIL;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		cursor.moveToFirst();	

		Log.i("cursor size",cursor.getCount()+"");
		// With no rows the map is returned empty. Otherwise only the first row is read, and two
		// keys differ from their columns: mobileno is put as mobile and url as picurl.
		if(cursor.getCount() > 0){
			user.put("fname", cursor.getString(0));
			user.put("lname", cursor.getString(1));
			user.put("email", cursor.getString(2));
			user.put("mobile", cursor.getString(3));
			user.put("username", cursor.getString(4));
			user.put("password", cursor.getString(5));
			user.put("dob", cursor.getString(6));
			user.put("picurl", cursor.getString(7));
		}
		cursor.close();
		db.close();
		return user;
	}




	/*
	 * Getting user row count
	 */
	public  int getRowCount() {
		// getCount walks the full SELECT result, so this counts every row of the user detail
		// table, including partial rows from the two-argument methods.
		String countQuery = "SELECT  * FROM " + TABLE_DRIVER_USER_DETAIL;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int rowCount = cursor.getCount();
		db.close();
		cursor.close();

		// return row count
		return rowCount;
	}




	/**
	 * Deletes all rows of the user detail table
	 * */
	public void resetTables() {
		// The message table is left untouched.
		SQLiteDatabase db = this.getWritableDatabase();
		// Delete All Rows
		db.delete(TABLE_DRIVER_USER_DETAIL, null, null);
		db.close();
	}



}
