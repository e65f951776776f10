/*
 * Home screen. It sets app-wide defaults for font, font id and text size in static fields; Setting
 * overwrites these fields and Show reads them. It makes sure the database exists through
 * DataBaseHelper before any List opens it. Five buttons open List, each with its own table name in
 * "dbname", while the other two open Sources and Setting. Back must be pressed twice within three
 * seconds to finish the activity.
 */
package com.Brasano.chibepoosham;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.Pc.chibepoosham.R;

import java.io.IOException;

public class MainActivity extends Activity
{	
	/**
	 * Passed to TextView.setTextSize, so it is in sp; Setting only writes 14, 20 or 35.
	 */
	public static int SIZE;//TEXT SIZE
	public static Typeface FONTS;// FONTS
	/**
	 * Numbers 1 to 4 select the matching font radio button in Setting, so it must change together
	 * with FONTS.
	 */
	public static int FONTS_ID;//FONTS_ID
	Button pooshesh,manba,lagh,fasl,josse,nokat;
	Button setting;
	String TABLE; 
	/**
	 * List opens DB_PATH+DB_NAME directly; the trailing slash is what makes that concatenation a
	 * valid path.
	 */
	static String DB_PATH="/data/data/com.Pc.chibepoosham/databases/";
	static String DB_NAME="pooshesh.db3";
    /**
     * True only during the three-second window after a first back press.
     */
    private boolean exit=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		
		// The defaults are reset each time this activity is created, so choices made in Setting
		// last only until MainActivity runs onCreate again.
		MainActivity.FONTS=Typeface.createFromAsset(this.getAssets(), "fonts/BLOTUS.TTF"); // Load Default Font
		MainActivity.FONTS_ID=1;
		MainActivity.SIZE=20;// Load Default Size
		TABLE="";
		
		DataBaseHelper myDbHelper=new DataBaseHelper(this);
		// This must finish before any button can open List, because List opens the file directly;
		// an IOException becomes an Error, which stops the app.
		try{ myDbHelper.createDataBase();}catch (IOException ioe){throw new Error("Unable to create database");}
		
		pooshesh=(Button)findViewById(R.id.Home_anva);
		setting=(Button)findViewById(R.id.Home_Setting);
		lagh=(Button)findViewById(R.id.home_lagh);
		manba=(Button)findViewById(R.id.home_manba);
		fasl=(Button)findViewById(R.id.Home_fasl);
		josse=(Button)findViewById(R.id.Home_heykal);
		nokat=(Button)findViewById(R.id.Home_Tips);
			
		lagh	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,List.class);
				// TABLE becomes "dbname", and List selects from a table of that name, so each value
				// must match a table in the database.
				TABLE="Laghari";
				intent_home.putExtra("dbname", TABLE);
				startActivity(intent_home);
			}});
		pooshesh.	setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,List.class);
				TABLE="anva";
				intent_home.putExtra("dbname", TABLE);
				startActivity(intent_home);
			}});
		manba	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,Sources.class);
				startActivity(intent_home);
			}});
		fasl	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,List.class);
				TABLE="Fasl";
				intent_home.putExtra("dbname", TABLE);
				startActivity(intent_home);
			}});
		josse	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,List.class);
				TABLE="Heykal";
				intent_home.putExtra("dbname", TABLE);
				startActivity(intent_home);
			}});
		nokat	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0) 
			{
				Intent intent_home=new Intent(MainActivity.this,List.class);
				TABLE="Nokat";
				intent_home.putExtra("dbname", TABLE);
				startActivity(intent_home);
			}});
		setting	.setOnClickListener	(new OnClickListener() {@Override public void onClick(View arg0)
			{
				Intent intent_home=new Intent(MainActivity.this,Setting.class);
				startActivity(intent_home);
			}});
	}
	@Override
	public void onBackPressed(){
	    // First press shows a toast and arms exit; the delayed runnable disarms it after 3*1000 =
	    // 3000 ms, so a second press within three seconds finishes. The Handler is created on the
	    // main thread, so the reset runs there too and does not race with this method.
	    if (exit) { finish(); } else {
	            Toast.makeText(this, "برای خروج یک بار دیگر Back را بفشارید", Toast.LENGTH_SHORT).show();
	            exit = true;
	            new Handler().postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                            exit = false;
	                    }
	            }, 3 * 1000);

	    }
	}
}
