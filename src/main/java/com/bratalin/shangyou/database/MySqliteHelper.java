/*
 * Base SQLiteOpenHelper for shangyou.db, version 1. On first creation it builds the action table
 * from DBAction's SQL, and subclasses supply open, close and drop.
 */
package com.bratalin.shangyou.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratalin.shangyou.database.dao.DBAction;

public abstract class MySqliteHelper extends SQLiteOpenHelper {
  
	private final static String DATABASENAME = "shangyou.db";
    
    private final static int DATABASE_VERSION = 1;
    private Context mContext;
    
    public MySqliteHelper(Context context){
    	super(context, DATABASENAME, null, DATABASE_VERSION);
        this.mContext = context;
    }
    
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first makes creation start from an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + DBAction.DATABASE_TABLE);
        db.execSQL(DBAction.CreateTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        // Each case falls through to default with no statements, so an upgrade leaves the table as
        // it is.
        switch (oldversion) {
        case 1:
        	
        case 2:
        	
        default:
            break;
        }
	}

	public abstract void open();//打开数据库
	@Override
	public abstract void close();//关闭数据库
	public abstract void drop();
}
