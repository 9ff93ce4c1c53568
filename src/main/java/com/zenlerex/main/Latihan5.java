/*
 * Steps through the level 5 rows of the content table in iqro.sqlite one at a time. Each row's SVG
 * picture goes into an image switcher, with its indonesia text and an order/total counter beside
 * it. onCreate wires the four image buttons and the fling detector. It then calls getLevel to
 * count the rows before firstArab draws item myorder, because the counter needs that total.
 * nextArab and previousArab read the neighbouring orderid and change myorder only after that row
 * was read, so a missing row leaves the screen as it was.
 */
package com.zenlerex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.io.IOException;

/**
 * Acts as its own ViewFactory, so the switcher's child image views come from makeView.
 */
public class Latihan5 extends Activity implements ViewSwitcher.ViewFactory {

	private ImageSwitcher iSwitcher;
	/**
	 * myorder is the orderid on screen, starting at 1, and mylevel filters every query. mytotal is
	 * set by getLevel and is only used in the counter text.
	 */
	private Integer myorder = 1, mylevel = 5, mytotal;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling limits are in pixels and pixels per second: a swipe needs more than 120 px of
	 * horizontal travel at over 200 px/s, with no more than 250 px of vertical drift.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latihan5);

		ImageView b1 = (ImageView) findViewById(R.id.imageView1);
		b1.setClickable(true);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView tv1 = (TextView) findViewById(R.id.textView1);
				// INVISIBLE keeps the text's space, so toggling it does not shift the layout.
				if (tv1.isShown()) {
					tv1.setVisibility(View.INVISIBLE);
				} else {
					tv1.setVisibility(View.VISIBLE);
				}
			}
		});

		ImageView b2 = (ImageView) findViewById(R.id.imageView3);
		b2.setClickable(true);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					under();
				} catch (Exception e) {
				}
			}
		});

		ImageView b3 = (ImageView) findViewById(R.id.imageView4);
		b3.setClickable(true);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					previousArab();
				} catch (Exception e) {
				}
			}
		});

		ImageView b4 = (ImageView) findViewById(R.id.imageView5);
		b4.setClickable(true);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// nextArab throws when no row has the next orderid, and the empty catch turns
					// that tap into a no-op.
					nextArab();
				} catch (Exception e) {
				}
			}
		});

		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		iSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		iSwitcher.setFactory(this);

		try {
			getLevel();
			firstArab();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	private void under() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Sorry the speech function is under development");
		alert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alert.show();
	}

	/**
	 * A COUNT query always yields exactly one row, so moveToFirst needs no check; a level with no
	 * rows gives 0.
	 */
	private void getLevel() {
		SQLiteDatabase db = openOrCreateDatabase("iqro.sqlite",
				MODE_PRIVATE, null);
		Cursor c1 = db.rawQuery("select count(orderid) as total from content"
				+ " where level=" + mylevel, null);
		c1.moveToFirst();
		mytotal = c1.getInt(c1.getColumnIndex("total"));
		c1.close();
		db.close();
	}

	private void firstArab() {
		SQLiteDatabase db = openOrCreateDatabase("iqro.sqlite",
				MODE_PRIVATE, null);
		Cursor c1 = db.rawQuery("select arab, indonesia, huruf from content"
				+ " where level=" + mylevel + " and orderid=" + myorder, null);
		c1.moveToFirst();
		String s1 = c1.getString(c1.getColumnIndex("arab"));
		String s2 = c1.getString(c1.getColumnIndex("indonesia"));
		c1.close();
		db.close();
		try {
			// Loads assets/raw/<arab>.svg. If it can't be read, the IOException is swallowed and
			// the old picture stays, while the text and counter still update.
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1
					+ ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(Html.fromHtml(s2));
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);
	}

	/**
	 * With no row for myorder + 1 the cursor is empty and getString throws. The finally still
	 * closes the cursor and database, and the exception leaves before any view or myorder changes.
	 */
	private void nextArab() {
		SQLiteDatabase db = openOrCreateDatabase("iqro.sqlite",
				MODE_PRIVATE, null);
		Cursor c1 = db.rawQuery("select arab, indonesia, huruf from content"
				+ " where level=" + mylevel + " and orderid=" + (myorder + 1), null);
		c1.moveToFirst();
		String s1;
		String s2;
		try {
			s1 = c1.getString(c1.getColumnIndex("arab"));
			s2 = c1.getString(c1.getColumnIndex("indonesia"));
		} finally {
			c1.close();
			db.close();
		}
		try {
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1
					+ ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(Html.fromHtml(s2));
		// For example, 3 becomes 4, so the counter reads 4/total.
		myorder = myorder + 1;
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);

	}

	/**
	 * Same steps as nextArab for orderid myorder - 1, but the new picture slides in from the
	 * right.
	 */
	private void previousArab() {
		SQLiteDatabase db = openOrCreateDatabase("iqro.sqlite",
				MODE_PRIVATE, null);
		Cursor c1 = db.rawQuery("select arab, indonesia, huruf from content"
				+ " where level=" + mylevel + " and orderid=" + (myorder - 1), null);
		c1.moveToFirst();
		String s1;
		String s2;
		try {
			s1 = c1.getString(c1.getColumnIndex("arab"));
			s2 = c1.getString(c1.getColumnIndex("indonesia"));
		} finally {
			c1.close();
			db.close();
		}
		try {
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1
					+ ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					R.animator.slide_in_right));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(Html.fromHtml(s2));
		myorder = myorder - 1;
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A vertical drift over 250 px cancels the swipe whatever the horizontal travel.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					try {
						// Example: a finger moving from x=400 to x=200 at 800 px/s gives 200 > 120
						// and 800 > 200, so a leftward fling goes back one item.
						previousArab();
					} catch (Exception e) {
					}
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A rightward fling goes forward one item; travel of 120 px or less in either
					// direction matches neither branch.
					try {
						nextArab();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
			// Returns false even after a swipe was handled, so the event is reported as not
			// consumed.
			return false;
		}

	}

	/**
	 * The switcher calls this from setFactory to build its two child views. FIT_CENTER scales each
	 * picture to fit while keeping its aspect ratio.
	 */
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the position is saved, because onCreate recomputes mytotal.
		savedInstanceState.putInt("MYORDER", myorder);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getInt gives 0 when the key is missing.
		myorder = savedInstanceState.getInt("MYORDER");

		// Runs after onCreate has already drawn item 1, so the saved item replaces it.
		firstArab();
	}
}
