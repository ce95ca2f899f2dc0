/*
 * Keeps a local SQLite store of exhibitor records split across six tables of identical shape: one
 * general table and five per-category tables. Callers fill it through the Add methods, one per
 * table. Each opens the writable database, inserts one row of string columns and closes it. The
 * getDetail methods read a table back, each returning a cursor over its data columns already moved
 * to the first row. dropTable clears the rows of all six tables at once, and every version bump
 * rebuilds the schema from scratch, so stored rows do not survive an upgrade.
 */
package com.dorvoza.jjs2015.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate when the database file does not exist yet,
 * and onUpgrade when the stored version is lower than the one passed to super.
 */
public class DBHelper extends SQLiteOpenHelper {
/**
 * Set only by open() and released by close(); the Add, getDetail and dropTable methods ignore it
 * and fetch their own handle from the helper.
 */
public SQLiteDatabase sqliteDB;

private static final String LOGCAT = null;
public static final String DB_NAME="ProductDB.db";
/**
 * Passed to super, so raising it makes the next database open run onUpgrade, which discards every
 * stored row.
 */
public static final int DB_VERSION=3;

/**
 * Constructing the helper does not open the file; creation or upgrade happens on the first
 * getWritableDatabase or getReadableDatabase call.
 */
public DBHelper(Context con){
	super(con,"PrdouctDB.db",null ,DB_VERSION);
	Log.e(LOGCAT,"Created");
}

@Override
public void onCreate(SQLiteDatabase db) {
	// All six tables share the same 22 columns: an integer Id, which SQLite fills in as the row id
	// when omitted, followed by 21 text columns that line up with the Add parameters. IF NOT
	// EXISTS lets this run without error if a table is already present.
	db.execSQL("CREATE TABLE IF NOT EXISTS proinfo ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
	db.execSQL("CREATE TABLE IF NOT EXISTS cat_jewellery ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
	db.execSQL("CREATE TABLE IF NOT EXISTS cat_gemstone ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
	db.execSQL("CREATE TABLE IF NOT EXISTS cat_costume ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
	db.execSQL("CREATE TABLE IF NOT EXISTS allied_machine ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
	db.execSQL("CREATE TABLE IF NOT EXISTS articels_artifacts ( "	
	        + "Id INTEGER PRIMARY KEY, name TEXT,address TEXT,telephone TEXT, website TEXT,mobile TEXT,city TEXT,categery TEXT , contact_person TEXT,designation TEXT , pincode TEXT , fax TEXT ,email TEXT ,willbe TEXT,booth_no TEXT , img1 TEXT,img2 TEXT ,img3 TEXT,img4 TEXT,img5 TEXT, cat_id TEXT, exhid TEXt"  + ")");
}

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// Every table is dropped before onCreate rebuilds them, whatever the old and new version
	// numbers are, so any upgrade empties the store.
	db.execSQL("DROP TABLE IF EXISTS proinfo");
	db.execSQL("DROP TABLE IF EXISTS cat_jewellery");
	db.execSQL("DROP TABLE IF EXISTS cat_gemstone");
	db.execSQL("DROP TABLE IF EXISTS cat_costume");
	db.execSQL("DROP TABLE IF EXISTS allied_machine");
	db.execSQL("DROP TABLE IF EXISTS articels_artifacts");
	onCreate(db);
}
/**
 * Inserts one row into proinfo. Values are keyed by column name, so the parameter order
 * (telephone, mobile, website) does not have to match the table's column order (telephone,
 * website, mobile). Id is left out so SQLite assigns the next row id, and null arguments are
 * stored as SQL NULL.
 */
public void AddList(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	// The handle is closed at the end of this call, so each insert reopens the database.
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	// insert returns the new row id, or -1 if the row could not be stored; that value is not
	// passed back to the caller.
	db.insert("proinfo", null, values);
	db.close();

}
/**
 * Same steps as AddList, writing into cat_jewellery.
 */
public void AddListjewellery(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	db.insert("cat_jewellery", null, values);
	db.close();

}
/**
 * Same steps as AddList, writing into cat_gemstone.
 */
public void AddListgem(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	db.insert("cat_gemstone", null, values);
	db.close();

}
/**
 * Same steps as AddList, writing into cat_costume.
 */
public void AddListcostume(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	db.insert("cat_costume", null, values);
	db.close();

}
/**
 * Same steps as AddList, writing into allied_machine.
 */
public void AddList_Allied(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	db.insert("allied_machine", null, values);
	db.close();

}
/**
 * Same steps as AddList, writing into articels_artifacts.
 */
public void AddList_Articels(String name,String address,String telephone,String mobile,String website, 
		String city,String categery,String contact_person,String designation,String pincode,String fax,
		String email, String willbe, String booth_no,String img1,String img2,
		String img3,String img4,String img5,String cat_id, String exhid){
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues values=new ContentValues();
	values.put("name",name);
	values.put("address",address);
	values.put("telephone", telephone);
	values.put("website",website);
	values.put("mobile", mobile);
	values.put("city", city);
    values.put("categery", categery);
    values.put("contact_person", contact_person);
    values.put("designation",designation);
    values.put("pincode", pincode);
    values.put("fax", fax);
    values.put("email", email);
    values.put("willbe", willbe);
    values.put("booth_no",booth_no);
    values.put("img1",img1);
    values.put("img2", img2);
    values.put("img3", img3);
    values.put("img4", img4);
    values.put("img5", img5);
    values.put("cat_id", cat_id);
    values.put("exhid", exhid);
	Log.e("List Itemmmmm",values.toString());
	db.insert("articels_artifacts", null, values);
	db.close();

}
/**
 * Returns a cursor over articels_artifacts with columns in the order listed. For example, index 0
 * is name, 3 is website, 4 is mobile, 13 is booth_no, 14 to 18 are img1 to img5, and 20 is exhid;
 * Id is not selected. The caller owns the cursor and must close it.
 */
public Cursor getDetail_Articels()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("articels_artifacts", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
// On an empty table moveToFirst returns false and the result is ignored, so callers need to check
// getCount before reading columns.
cursor.moveToFirst();
return cursor;
}

/**
 * Same column list, index order and cursor positioning as getDetail_Articels, read from proinfo.
 */
public Cursor getDetail()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("proinfo", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
cursor.moveToFirst();
return cursor;
}
/**
 * Same as getDetail_Articels, read from cat_jewellery.
 */
public Cursor getDetailjewellery()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("cat_jewellery", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
cursor.moveToFirst();
return cursor;
}
/**
 * Same as getDetail_Articels, read from cat_gemstone.
 */
public Cursor getDetailgemstone()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("cat_gemstone", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
cursor.moveToFirst();
return cursor;
}
/**
 * Same as getDetail_Articels, read from cat_costume.
 */
public Cursor getDetailcostume()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("cat_costume", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
cursor.moveToFirst();
return cursor;
}
/**
 * Same as getDetail_Articels, read from allied_machine.
 */
public Cursor getDetail_Allied()
{
SQLiteDatabase db=this.getWritableDatabase();
Cursor cursor=db.query("allied_machine", new String[] {"name","address",
"telephone","website",	"mobile","city","categery","contact_person","designation",
"pincode","fax","email","willbe","booth_no","img1","img2","img3","img4",
"img5","cat_id","exhid"},"", null, null, null,null);
cursor.moveToFirst();
return cursor;
}
   /**
    * Deletes every row of all six tables but keeps the tables, so later Add calls work without
    * onCreate running again. Unlike the Add methods, it leaves the database handle open.
    */
   public void dropTable()
   {
	SQLiteDatabase db=this.getWritableDatabase();
	db.delete("proinfo", null, null);
	db.delete("cat_jewellery", null, null);
	db.delete("cat_gemstone", null, null);
	db.delete("cat_costume", null, null);
	db.delete("allied_machine", null, null);
	db.delete("articels_artifacts", null, null);
	
   }
 /**
  * Stores a handle in sqliteDB for close() to release. The first call can create or upgrade the
  * file; the field ends up holding what the second call returns.
  */
 public void open()
 {
	this.sqliteDB=this.getWritableDatabase();
	this.sqliteDB=this.getReadableDatabase();
 }
  
/**
 * Closes the handle stored by open(), then the helper's own database.
 */
@Override
public void close()
{
	// The field stays null if open() was never called.
	if(sqliteDB!=null)
	{
		sqliteDB.close();
	}
	super.close();
}
}
