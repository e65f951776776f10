/*
 * Lists the rows of one database table, whose name arrives as the "dbname" intent extra, and opens
 * Show for the tapped row. onCreate opens the database file at MainActivity's path and reads every
 * row once. It keeps column 0 in ID and column 1 in list_row at the same index, so a list position
 * maps straight to a row id. A click queries that row again and passes columns 1 to 3, plus the
 * table name, to Show. DB stays open for these click queries until onDestroy closes it.
 */
package com.Brasano.chibepoosham;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Pc.chibepoosham.R;

import java.util.ArrayList;

public class List extends Activity
{
	private SQLiteDatabase DB;
	Cursor	C;
	ArrayList<String> list_row=new ArrayList<String>();
	/**
	 * Parallel to list_row: index i of both lists comes from the same row, which the click handler
	 * relies on.
	 */
	ArrayList<String> ID=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_list); 
		
		// OPEN DATABASE
		try{DB = SQLiteDatabase.openDatabase(MainActivity.DB_PATH+MainActivity.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);}catch (SQLException sqle){throw sqle;}
		
		// The table name is joined into the SQL text, so it must name a table that exists, and the
		// code depends on its column order.
		C=DB.rawQuery("SELECT * FROM "+getIntent().getExtras().getString("dbname"),null);
		
		//ADD ROW
		if (C != null && C.getCount() != 0) 
		{  
			// The do-while body reads before advancing, so the cursor must be on the first row;
			// the count check skips this for an empty table, leaving an empty list.
			C.moveToFirst();  
			do 
			{    
				ID.add(C.getString(0));
				list_row.add(C.getString(1)); 
				
			} while (C.moveToNext());  
	    }
		C.close();
		
		//SET LIST
		ListView lv=(ListView)findViewById(R.id.list_view);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,list_row); 
		lv.setAdapter(adapter);  
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			// pos indexes ID; parsing requires column 0 to hold integer text, otherwise parseInt
			// throws.
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) 
			{ 
				//GET POSITION
				int POSITION=Integer.parseInt(ID.get(pos));
				//OPEN DB FORM POSITION
				C=DB.rawQuery("SELECT * FROM "+getIntent().getExtras().getString("dbname")+" WHERE _id='"+POSITION+"'",null);
				// The code assumes this query finds the row that was read in onCreate.
				C.moveToFirst(); 
				// Column 3 goes to Show as TXT, column 2 as NAME and column 1 as Title.
				//OPEN SHOW ACTIVITY
				Intent show_intent=new Intent(List.this,Show.class);
				show_intent.putExtra("TXT", C.getString(3));
				show_intent.putExtra("NAME", C.getString(2)); 
				show_intent.putExtra("Title", C.getString(1));
				C.close();
				show_intent.putExtra("DB", getIntent().getExtras().getString("dbname"));
				startActivity(show_intent); 
			}
		});  
	}
	
	@Override
	protected void onDestroy()
	{
		// C is closed after each use, so only the database opened in onCreate is still open here.
		DB.close();
		super.onDestroy();
	}
}
