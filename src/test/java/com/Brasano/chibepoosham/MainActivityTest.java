/*
 * Drives the app under Robolectric from the launcher screen through the topic lists, the reading
 * screen, settings and sources, checking each screen against rows read straight from the copied
 * database file. The helpers chain together: start builds the launcher activity, click presses a
 * button and returns the intent it fired, list and read build the next screen from that intent,
 * and column supplies the expected values. The tests share the database file and the static fields
 * of MainActivity, so a test that changes them resets or restores what it needs.
 */
package com.Brasano.chibepoosham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Pc.chibepoosham.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Runs each screen of the app from MainActivity, opened by the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Same path that DataBaseHelper writes to, so the tests read the very copy the screens use.
	 */
	private final String dbFile=MainActivity.DB_PATH+MainActivity.DB_NAME;

	/**
	 * The cast of the class looked up by name is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private MainActivity start() throws Exception
	{
		// The launcher component comes from the manifest, so if the launcher is not a MainActivity
		// the cast on the return line fails the test.
		Intent launch=RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Pc.chibepoosham");
		Class<? extends Activity> main=(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(main, launch).setup().get();
	}

	/** Returns the intent that the activity started last, checking the screen it opens. */
	private static Intent started(Activity from, Class<?> to)
	{
		// Taking the intent removes it from the shadow's queue, and when nothing was started the
		// null makes the next line throw, failing the test.
		Intent next=shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return next;
	}

	private static Intent click(Activity from, int button, Class<?> to)
	{
		from.findViewById(button).performClick();
		return started(from, to);
	}

	/**
	 * Builds the List screen from the real intent fired by the home button, so its extras are what
	 * the app sent.
	 */
	private ActivityController<List> list(MainActivity home, int button)
	{
		return Robolectric.buildActivity(List.class, click(home, button, List.class)).setup();
	}

	private static ArrayList<String> shown(List list)
	{
		ListView lv=(ListView) list.findViewById(R.id.list_view);
		ArrayList<String> rows=new ArrayList<String>();
		// Reads rows through the adapter, so the result holds what the list was given rather than
		// what is drawn on screen.
		for(int i=0; i<lv.getCount(); i++) rows.add((String) lv.getItemAtPosition(i));
		return rows;
	}

	/** Taps the second row of the Fasl list and returns the intent that opens Show. */
	private Intent read(MainActivity home)
	{
		List list=list(home, R.id.Home_fasl).get();
		ListView lv=(ListView) list.findViewById(R.id.list_view);
		// Position 1 is the second row, matching index 1 of the column lists the test compares
		// against.
		lv.performItemClick(null, 1, lv.getItemIdAtPosition(1));
		assertTrue(list.C.isClosed());
		return started(list, Show.class);
	}

	/**
	 * Opens its own read-only connection and orders by _id, so a list showing rows in any other
	 * order fails the comparison.
	 */
	private ArrayList<String> column(String table, int column)
	{
		ArrayList<String> values=new ArrayList<String>();
		SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c=db.rawQuery("SELECT * FROM "+table+" ORDER BY _id", null);
		while(c.moveToNext()) values.add(c.getString(column));
		c.close();
		db.close();
		return values;
	}

	/**
	 * Converts sp to pixels with the display's scaled density, for example 20 sp at a scaled
	 * density of 2 gives 40 px.
	 */
	private static float sp(Activity activity, int size)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
	}

	@Test
	public void startCopiesDatabaseSetsDefaultsAndWiresButtons() throws Exception
	{
		// Deleting the file makes the app write a fresh copy from the assets, which the length
		// check then requires.
		new File(dbFile).delete();
		MainActivity home=start();
		assertTrue(new File(dbFile).length()>0);
		assertEquals(1, MainActivity.FONTS_ID);
		assertEquals(20, MainActivity.SIZE);
		// Each button is paired by index with the table name it must pass as the dbname extra.
		int[] topics={R.id.home_lagh, R.id.Home_anva, R.id.Home_fasl, R.id.Home_heykal, R.id.Home_Tips};
		String[] tables={"Laghari", "anva", "Fasl", "Heykal", "Nokat"};
		for(int i=0; i<topics.length; i++)
			assertEquals(tables[i], click(home, topics[i], List.class).getStringExtra("dbname"));
		click(home, R.id.Home_Setting, Setting.class);
		click(home, R.id.home_manba, Sources.class);
	}

	@Test
	public void topicListShowsColumnOneOfEachRowInOrder() throws Exception
	{
		ActivityController<List> controller=list(start(), R.id.Home_anva);
		ArrayList<String> rows=shown(controller.get());
		assertFalse(rows.isEmpty());
		assertEquals(column("anva", 1), rows);
		assertTrue(controller.get().C.isClosed());
		// The database is captured before destroy, because the assertion after destroy needs a
		// reference to it.
		SQLiteDatabase db=((SQLiteCursor) controller.get().C).getDatabase();
		controller.destroy();
		assertFalse(db.isOpen());
	}

	@Test
	public void emptyTableGivesEmptyList() throws Exception
	{
		start();
		SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READWRITE);
		// IF NOT EXISTS keeps a table left by an interrupted run from failing this one; the
		// finally block drops it so other tests see the file unchanged.
		db.execSQL("CREATE TABLE IF NOT EXISTS Empty (_id INTEGER PRIMARY KEY, title TEXT, name TEXT, txt TEXT)");
		try
		{
			// Builds the intent by hand, since no home button names this table.
			Intent intent=new Intent(RuntimeEnvironment.getApplication(), List.class).putExtra("dbname", "Empty");
			assertTrue(shown(Robolectric.buildActivity(List.class, intent).setup().get()).isEmpty());
		}finally
		{
			db.execSQL("DROP TABLE Empty");
			db.close();
		}
	}

	@Test
	public void tappedRowOpensShowWithItsTitleNameAndText() throws Exception
	{
		Intent intent=read(start());
		assertEquals(column("Fasl", 1).get(1), intent.getStringExtra("Title"));
		assertEquals(column("Fasl", 2).get(1), intent.getStringExtra("NAME"));
		assertEquals(column("Fasl", 3).get(1), intent.getStringExtra("TXT"));
		Show show=Robolectric.buildActivity(Show.class, intent).setup().get();
		TextView name=show.findViewById(R.id.Show_Name), text=show.findViewById(R.id.Show_Matn);
		assertEquals(intent.getStringExtra("NAME"), name.getText().toString());
		assertEquals(intent.getStringExtra("TXT"), text.getText().toString());
		assertSame(MainActivity.FONTS, name.getTypeface());
		assertSame(MainActivity.FONTS, text.getTypeface());
		// 20 is the default size checked at start, so Show must apply MainActivity.SIZE in sp.
		assertEquals(sp(show, 20), text.getTextSize(), 0.01f);
		assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void shareSendsTheRowTextThroughAChooser() throws Exception
	{
		Intent intent=read(start());
		Show show=Robolectric.buildActivity(Show.class, intent).setup().get();
		shadowOf(show).clickMenuItem(R.id.Share);
		Intent chooser=shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real SEND intent as its EXTRA_INTENT extra.
		Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(intent.getStringExtra("TXT"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsFromShowSaveFontAndSizeThatShowReapplies() throws Exception
	{
		MainActivity home=start();
		Typeface first=MainActivity.FONTS;
		ActivityController<Show> show=Robolectric.buildActivity(Show.class, read(home)).setup();
		shadowOf(show.get()).clickMenuItem(R.id.action_settings);
		Intent intent=started(show.get(), Setting.class);
		// Pausing and later resuming Show checks that the saved settings are applied on resume,
		// not only at creation.
		show.pause();
		Setting setting=Robolectric.buildActivity(Setting.class, intent).setup().get();
		// The defaults FONTS_ID 1 and SIZE 20 must map to the first font and the middle size
		// button.
		assertTrue(((RadioButton) setting.findViewById(R.id.setting_font1)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.Setting_size2)).isChecked());
		setting.findViewById(R.id.setting_font3).performClick();
		setting.findViewById(R.id.Setting_size3).performClick();
		setting.findViewById(R.id.setting_saveset).performClick();
		// Choosing the third size button must store 35 in the shared static field.
		assertEquals(3, MainActivity.FONTS_ID);
		assertEquals(35, MainActivity.SIZE);
		assertNotSame(first, MainActivity.FONTS);
		assertTrue(setting.isFinishing());
		show.resume();
		TextView text=show.get().findViewById(R.id.Show_Matn);
		assertSame(MainActivity.FONTS, text.getTypeface());
		assertEquals(sp(show.get(), 35), text.getTextSize(), 0.01f);
	}

	@Test
	public void settingsCheckLastFontAndMiddleSizeForOtherValues() throws Exception
	{
		MainActivity home=start();
		// Values outside the known choices must fall back to the fourth font button and the middle
		// size button.
		MainActivity.FONTS_ID=7;
		MainActivity.SIZE=99;
		Setting setting=Robolectric.buildActivity(Setting.class, click(home, R.id.Home_Setting, Setting.class)).setup().get();
		assertTrue(((RadioButton) setting.findViewById(R.id.setting_font4)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.Setting_size2)).isChecked());
	}

	@Test
	public void sourcesShowScrollingText() throws Exception
	{
		MainActivity home=start();
		Sources sources=Robolectric.buildActivity(Sources.class, click(home, R.id.home_manba, Sources.class)).setup().get();
		TextView tv=sources.findViewById(R.id.source_tv);
		assertTrue(tv.getText().length()>0);
		assertTrue(tv.getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void secondBackWithinThreeSecondsLeaves() throws Exception
	{
		MainActivity home=start();
		home.onBackPressed();
		// The first press only shows the toast and keeps the activity open.
		assertEquals("برای خروج یک بار دیگر Back را بفشارید", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// Idling three seconds lets the window lapse, so the next press shows a second toast
		// instead of leaving.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		home.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
		// This press falls within three seconds of the previous one, so the activity must finish.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
