/*
 * Shows level 3 exercise items one at a time from the content table of the app's iqro.sqlite
 * database: an SVG image in an image switcher, the item's text, and an "n/total" counter. onCreate
 * wires four image buttons and a fling detector, then getLevel counts the level's rows into
 * mytotal before firstArab shows the item at myorder. nextArab and previousArab look up the
 * neighbouring orderid, swap the image with an animation, and only then move myorder. myorder
 * survives activity recreation through the saved-state bundle and is redisplayed by firstArab.
 */
package com.zenlerex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

public class Latihan3 extends Activity implements ViewSwitcher.ViewFactory {
	/**
	 * Distances are in pixels and the velocity is in pixels per second, as GestureDetector reports
	 * them; for example, a 150 px horizontal fling at 500 px/s with 30 px vertical drift passes
	 * all three checks.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * myorder is the 1-based orderid of the item on screen within mylevel; mytotal stays null
	 * until getLevel runs.
	 */
	private Integer myorder = 1;
	private Integer mylevel = 3;
	private Integer mytotal;
	private ImageSwitcher iSwitcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latihan3);

		ImageView b1 = (ImageView) findViewById(R.id.imageView1);
		b1.setClickable(true);
		// isShown is also false when an ancestor view is hidden, so in that case a tap makes the
		// text VISIBLE rather than hiding it.
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv1 = (TextView) findViewById(R.id.textView1);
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
			@Override
			public void onClick(View v) {
				// Exceptions are swallowed, so a failed action, such as stepping past the first or
				// last item, just leaves the screen unchanged.
				try {
					under();
				} catch (Exception e) {
				}
			}
		});

		ImageView b3 = (ImageView) findViewById(R.id.imageView4);
		b3.setClickable(true);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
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
			@Override
			public void onClick(View v) {
				try {
					nextArab();
				} catch (Exception e) {
				}
			}
		});

		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		iSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		iSwitcher.setFactory(this);
		// getLevel has to run first because firstArab's counter label reads mytotal; both calls
		// share one try, so if the count query fails nothing is shown.
		try {
			getLevel();
			firstArab();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumes reach the activity, and they are passed to the
		// fling detector.
		return gestureDetector.onTouchEvent(event);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling that drifts more than 250 px vertically is ignored, so diagonal or
				// vertical swipes do not change items.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// A right-to-left swipe goes to the previous item and a left-to-right swipe goes
				// to the next one; e.g. x from 500 to 300 (200 > 120) at -800 px/s calls
				// previousArab.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					try {
						previousArab();
					} catch (Exception e) {
					}
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					try {
						nextArab();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
			// Every path returns false, so the fling is never reported as consumed.
			return false;
		}
	}

	private void under() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Sorry the speech function is under development");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert.show();
	}

	/**
	 * count() always yields exactly one row, so moveToFirst succeeds and mytotal is 0 when the
	 * level has no rows.
	 */
	private void getLevel() {
		SQLiteDatabase db;
		db = this.openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
		String sql1 = "select count(orderid) as total from content where level=" + mylevel;
		Cursor c1 = db.rawQuery(sql1, null);
		c1.moveToFirst();
		mytotal = c1.getInt(c1.getColumnIndex("total"));
		c1.close();
		db.close();
	}

	private void firstArab() {
		SQLiteDatabase db;
		db = this.openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
		// If no row matches, getString throws before the label is updated, and the exception
		// reaches the caller's catch.
		String sql1 = "select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + myorder;
		Cursor c1 = db.rawQuery(sql1, null);
		c1.moveToFirst();
		String s1 = c1.getString(c1.getColumnIndex("arab"));
		String s2 = c1.getString(c1.getColumnIndex("indonesia"));
		c1.close();
		db.close();
		try {
			// The arab column supplies the asset name, e.g. "raw/<arab>.svg"; an IOException is
			// ignored, so the old image stays while the text below still changes.
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			// ImageSwitcher puts the drawable into its hidden child and switches to it, running
			// the in and out animations set just above.
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e1) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		// The indonesia column is parsed as HTML, so stored markup is rendered rather than shown
		// as raw tags.
		tv1.setText(android.text.Html.fromHtml(s2));
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);
	}

	private void nextArab() {
		SQLiteDatabase db;
		db = this.openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
		// On the last item orderid myorder+1 has no row, so getString throws; the finally still
		// closes the cursor and database, and myorder is left unchanged.
		String sql1 = "select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + (myorder + 1);
		Cursor c1 = db.rawQuery(sql1, null);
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
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e1) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(android.text.Html.fromHtml(s2));
		// myorder only moves after the row was read, so the counter never gets ahead of the item
		// actually shown.
		myorder = myorder + 1;
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);
	}

	private void previousArab() {
		SQLiteDatabase db;
		db = this.openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
		// At the first item this queries orderid 0; with no such row the lookup throws and nothing
		// changes.
		String sql1 = "select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + (myorder - 1);
		Cursor c1 = db.rawQuery(sql1, null);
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
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					R.animator.slide_in_right));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.animator.push_up_out));
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e1) {
		}
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(android.text.Html.fromHtml(s2));
		myorder = myorder - 1;
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setText(myorder + "/" + mytotal);
	}

	@Override
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only myorder is saved; mylevel is fixed and mytotal is counted again in onCreate before
		// this bundle is restored.
		savedInstanceState.putInt("MYORDER", myorder);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restoring happens after onCreate, so mytotal is already set; this firstArab call is not
		// wrapped in a try, so a failure here is not caught.
		myorder = savedInstanceState.getInt("MYORDER");
		firstArab();
	}

}
