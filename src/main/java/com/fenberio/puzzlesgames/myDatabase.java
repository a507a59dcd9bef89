/*
 * Stores the game's lasting state in a SQLite database with three tables: level lock flags, a
 * sound setting and a single score row. On first open, onCreate builds the tables and seeds them
 * with score row 1, settings row 1, and levels 1 to 40, where only level 1 is unlocked. Getters
 * read one column of one row by id through a parameterized query. Setters update by id and return
 * the number of rows changed, so 0 means no row matched. Flags are stored as the text "true" or
 * "false", and numbers are kept in TEXT columns and parsed back with Integer.parseInt.
 */
package com.fenberio.puzzlesgames;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class myDatabase extends SQLiteOpenHelper 
{
// VARIABLES
	
	//LEVELS
	static final String fLevelID = "levelNum";
	static final String fLevelUnLocked = "levelLocked";
	
	//SETTINGS
	static final String fSettingsID = "settingsNum";
	static final String fSettingsSounds = "settingsSounds";
	
	//SCORE
	static final String fScoreID = "scoreNum";
	static final String fTotalScore = "scoreTotal";
	static final String fLastLevel = "LastLevel";
	static final String fLastPlayLevel = "LastPlayLevel";
	
	//DATABASE & TABLES
	static final String dbName="myPuzzlesGamesDB";
	static final String tLevels="Levels";
	static final String tSettings="Settings";
	static final String tScore="Score";
	
	public myDatabase(Context context) 
	{
		// Version 1; raising this number makes the helper call onUpgrade, which wipes all saved
		// progress.
		super(context,dbName , null, 1);
		
	} 

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// LEVEL TABLE
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tLevels+ " (" + 
		fLevelID + " INTEGER PRIMARY KEY , " + 
		fLevelUnLocked + " TEXT" + ")"); // TABLE levels
		
		// SETTINGS TABLE
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tSettings + " (" + 
		fSettingsID + " INTEGER PRIMARY KEY , " + 
		fSettingsSounds + " TEXT" + ")");// TABLE settings

		// SCORE TABLE
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tScore+ " (" + 
		fScoreID + " INTEGER PRIMARY KEY , " + 
		fTotalScore + " TEXT" + " , " +
		fLastLevel + " TEXT"  + " , " +
		fLastPlayLevel + " TEXT" + ")"); // TABLE score

		// fill score table
		ContentValues cvScores=new ContentValues();
		// Row id 1 is the only score row, and every score setter below updates exactly that id.
		// The seeded values are a total of "0" and level "1" for both last-level columns.
		cvScores.put(fScoreID, 1);
		cvScores.put(fTotalScore, "0");	
		cvScores.put(fLastLevel, "1");
		cvScores.put(fLastPlayLevel, "1");
		db.insert(tScore, null, cvScores);//SCORES

		// fill settings table
		ContentValues cvSettings=new ContentValues();
		// Sound starts on; isSoundTurn returns this text as is.
		cvSettings.put(fSettingsID, 1);
		cvSettings.put(fSettingsSounds, "true");
		db.insert(tSettings, null, cvSettings);//SETTINGS		
		
		
		int i;
		// fill lavels table
		ContentValues cv=new ContentValues();
		// The same ContentValues is reused: each put replaces its key, so every insert writes one
		// row for the current i. The result is 40 rows, with level 1 "true" and levels 2 to 40
		// "false".
		cv.put(fLevelID, 1);
		cv.put(fLevelUnLocked, "true");	
		db.insert(tLevels, null, cv);
		for (i = 2; i <= 40; i++) 
		{
			cv.put(fLevelID, i);
			cv.put(fLevelUnLocked, "false");	
			db.insert(tLevels, null, cv);// AllLevel
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Dropping the tables before onCreate means an upgrade reseeds from scratch, losing
		// unlocked levels, score and the sound setting.
		db.execSQL("DROP TABLE IF EXISTS " + tLevels);
		db.execSQL("DROP TABLE IF EXISTS " + tSettings);
		db.execSQL("DROP TABLE IF EXISTS " + tScore);
		onCreate(db);
	}

	//LEVELS
	public String isLevelUnLocked(int ID)// (1) NO =>> RETURN TRUE | (OTHER) Yes =>> RETURN False
	{
		// Returns the stored text "true" or "false", not a boolean, so callers compare strings.
		// For an id with no row (for example 41), moveToFirst finds nothing and getString throws.
		String myAnswer;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor = myDB.rawQuery("SELECT " + fLevelUnLocked+ " FROM " + tLevels+ " WHERE " + fLevelID + "=?", mySearch);
		myCursor.moveToFirst();
		int index = myCursor.getColumnIndex(fLevelUnLocked);
		myAnswer = myCursor.getString(index);
		myCursor.close();
		
		return myAnswer;
	}
	
	//SETTINGS
	public String isSoundTurn(int ID)
	{
		// Only settings id 1 is seeded, so any other id leaves the cursor without a row.
		String myAnswer;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor=myDB.rawQuery("SELECT "+fSettingsSounds+" FROM "+tSettings+" WHERE "+fSettingsID+"=?",mySearch);
		myCursor.moveToFirst();
		int index=myCursor.getColumnIndex(fSettingsSounds);
		myAnswer =  myCursor.getString(index);
		myCursor.close();
		return myAnswer;
	}
	
	//SCORE
	public int lastLevelIs(int ID)// last level
	{// return last level or 1;
		String myAnswer;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor=myDB.rawQuery("SELECT "+fLastLevel+" FROM "+tScore+" WHERE "+fScoreID+"=?",mySearch);
		myCursor.moveToFirst();
		int index=myCursor.getColumnIndex(fLastLevel);
		myAnswer =  myCursor.getString(index);
		myCursor.close();
		// Values written as int come back as text; for example, putLastLevel(5) stores "5", which
		// parses to 5, while non-numeric text would throw NumberFormatException.
		return Integer.parseInt(myAnswer);
	}
	
	//SCORE
	public int lastLevelPlayIs(int ID)// Level last PLAY
	{// return last level or 1;
		String myAnswer;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor=myDB.rawQuery("SELECT "+fLastPlayLevel+" FROM "+tScore+" WHERE "+fScoreID+"=?",mySearch);
		myCursor.moveToFirst();
		int index=myCursor.getColumnIndex(fLastPlayLevel);
		myAnswer =  myCursor.getString(index);
		myCursor.close();
		return Integer.parseInt(myAnswer);
	}
	
	//SCORE
	public int totalScoreIs(int ID)// totalScore
	{// return TOTAL >SCORE
		String myAnswer;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor=myDB.rawQuery("SELECT "+fTotalScore+" FROM "+tScore+" WHERE "+fScoreID+"=?",mySearch);
		myCursor.moveToFirst();
		int index=myCursor.getColumnIndex(fTotalScore);
		myAnswer =  myCursor.getString(index);
		myCursor.close();
		return Integer.parseInt(myAnswer);
	}
	
	//SCORE
	public int putTotalScore(int SCORE)
	{ // return 1 all work || 0 = not work 
		// Always updates score row 1 and ignores any other row. A score of 250 is stored in the
		// TEXT column as "250", which totalScoreIs parses back.
		int ID=1;
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fTotalScore, SCORE);
		int numRowsAffected = myDB.update(tScore, cv,
			fScoreID + "=?",
			new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	//SCORE
	public int putLastLevel(int LEVEL)
	{
	
		// Writes the same row 1 that lastLevelIs reads; lastLevelPlayIs uses the separate
		// fLastPlayLevel column.
		int ID=1;
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fLastLevel, LEVEL);
		int numRowsAffected = myDB.update(tScore, cv,
		fScoreID + "=?",
		new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	//SCORE
	public int putLastPlayLevel(int LEVEL)
	{
		int ID=1;
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fLastPlayLevel, LEVEL);
		int numRowsAffected = myDB.update(tScore, cv,
		fScoreID + "=?",
		new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	//SETTINGS
	public int soundTornOn(int ID)
	{
		// ID selects the settings row; after seeding only id 1 exists, so other ids change nothing
		// and return 0.
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fSettingsSounds, "true");
		int numRowsAffected = myDB.update(tSettings, cv,
		fSettingsID + "=?",
		new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	//SETTINGS
	public int soundTornOff(int ID)
	{
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fSettingsSounds, "false");
		int numRowsAffected = myDB.update(tSettings, cv,
		fSettingsID + "=?",
		new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	//LEVEL
	public int unLockLevel(int ID)
	{
		// Ids outside 1 to 40 match no row and return 0. No method here sets a level back to
		// "false"; only reseeding does.
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(fLevelUnLocked, "true");
		int numRowsAffected = myDB.update(tLevels, cv,
		fLevelID + "=?",
		new String[] { String.valueOf(ID) });
		return numRowsAffected;
	}
	
	public int countOfLevels()//40
	{
	// Counts rows by fetching every row of Levels, named here by literal text rather than tLevels.
	// After seeding the count is 40.
	int x;
	 SQLiteDatabase myDB = this.getWritableDatabase();
	 Cursor cur = myDB.rawQuery("Select * from Levels", null);
	 x=cur.getCount();
	 cur.close();
	 return x;
	}
}
