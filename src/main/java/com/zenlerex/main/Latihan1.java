/*
 * Shows the rows of one fixed level as a sequence of pages. Each page reads a row of the content
 * table in iqro.sqlite by level and orderid, loads the SVG asset named by its arab column into the
 * image switcher, renders its indonesia column as HTML, and labels the position as order/total.
 * myorder is the single position in the sequence. nextArab and previousArab query the neighbouring
 * orderid and move myorder only after that row is read, so a missing row throws before the counter
 * changes. Buttons and flings both call these two methods inside catches that discard failures.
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

public class Latihan1 extends Activity implements ViewSwitcher.ViewFactory {
    /**
     * One-based orderid of the row on screen, starting at the first row. It is saved across
     * recreation in onSaveInstanceState.
     */
    private Integer myorder = 1;
    /**
     * Level filter used by every query on this screen. It is fixed at 1 and not saved, because the
     * initializer sets it again on recreation.
     */
    private Integer mylevel = 1;
    /**
     * Row count for the level, filled in by getLevel. It stays null until then, so a label drawn
     * earlier would read 1/null.
     */
    private Integer mytotal;
    private ImageSwitcher iSwitcher;
 
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Fling thresholds checked in onFling: more than 120 px of horizontal travel, no more than 250
     * px of vertical drift, and more than 200 px/s of horizontal speed.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
       
        // set to layout
        setContentView(R.layout.latihan1);
       
        // BUTTON MENU SOAL
        ImageView b1 = (ImageView) findViewById(R.id.imageView1);
        b1.setClickable(true);
        b1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       TextView tv1 = (TextView) findViewById(R.id.textView1);
       // isShown is also false when an ancestor is hidden. INVISIBLE keeps the text's layout
       // space, so the rest of the screen does not move.
       if (tv1.isShown()) {
        tv1.setVisibility(View.INVISIBLE);
       } else {
        tv1.setVisibility(View.VISIBLE);
       }
      }
   });
        // BUTTON MOENU LAINNYA
        ImageView b2 = (ImageView) findViewById(R.id.imageView3);
        b2.setClickable(true);
        b2.setOnClickListener(new View.OnClickListener() {
      @Override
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
      @Override
      public void onClick(View v) {
       try {
        // Failures such as stepping before the first row are discarded here, so the tap simply
        // does nothing.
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

        // The detector feeds onFling. It only receives events through the activity's onTouchEvent
        // below, which gets the touches that no child view handled.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
   }
  };
        iSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
        // setFactory must run before any setImageDrawable call, because the switcher builds its
        // ImageView children through makeView.
        iSwitcher.setFactory(this);
       
        try {
         // getLevel runs first so that mytotal is set when firstArab writes the label. Any
         // failure, such as having no row for order 1, leaves the screen unfilled instead of
         // crashing the activity.
         getLevel();
         firstArab();
        } catch (Exception ex) {}
    }
    @Override
       public boolean onTouchEvent(MotionEvent event) {
           return gestureDetector.onTouchEvent(event);
       }
   
    // OK-OK DIALOG
    private void under() {
     // Informational dialog. The Ok listener is empty because a positive button already dismisses
     // the dialog.
     AlertDialog.Builder alert = new AlertDialog.Builder(this);
     alert.setMessage("Sorry the speech function is under development");
             alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             }
     });
             alert.show();  
    }
    // GET LEVEL SESSION
    private void getLevel() {
     // VARIABLE
     SQLiteDatabase db;
     Cursor c1;
    
     // BUKA KONEKSI KE FILE SQLITE iqro.sqlite, tabel content
     db = openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
    
     // GET RECORD BERDASARKAN LEVEL
     c1 = db.rawQuery("select count(orderid) as total from content where level=" + mylevel, null);
     // GET POSITION FIRST
     c1.moveToFirst();
     // GET DATA
            mytotal = c1.getInt(c1.getColumnIndex("total"));
    
            // CLOSE QUERY
            c1.close();  
    
            // CLOSE DATABASE
            db.close();
    }
    // FIRST ARAB
    private void firstArab() {
     // VARIABLE
     SQLiteDatabase db;
     Cursor c1;
     String s1;
     String s2;
    
     // BUKA KONEKSI KE FILE SQLITE iqro.sqlite, tabel content
     db = openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
    
     // GET RECORD BERDASARKAN LEVEL DAN ORDER
     c1 = db.rawQuery("select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + myorder, null);
     // GET POSITION FIRST
     c1.moveToFirst();
     // GET DATA
     s1 = c1.getString(c1.getColumnIndex("arab"));
     s2 = c1.getString(c1.getColumnIndex("indonesia"));
    
     // CLOSE QUERY
            c1.close();  
    
            // CLOSE DATABASE
            db.close();
    
            try {
             // The asset path is raw/ plus the arab value plus .svg. If reading it raises
             // IOException, the exception is swallowed, the previous picture stays, and the text
             // below still updates.
             SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                android.R.anim.slide_in_left));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                R.animator.push_up_out));
             iSwitcher.setImageDrawable(svg.createPictureDrawable());
            } catch (IOException e) { }
           
            // TEXTVIEW LETTER
            TextView tv1 = (TextView) findViewById(R.id.textView1);
            // The indonesia value is parsed as HTML, so any markup in it is rendered rather than
            // shown as text.
            tv1.setText(Html.fromHtml(s2));
            // TEXTVIEW TOTAL RECORD
            TextView tv3 = (TextView) findViewById(R.id.textView3);
            // For row 3 of a level with 28 rows the label reads 3/28.
            tv3.setText(myorder + "/" + mytotal);
    }
    // NEXT ARAB
    private void nextArab() {
     // VARIABLE
     SQLiteDatabase db;
     Cursor c1;
     String s1;
     String s2;
    
     // BUKA KONEKSI KE FILE SQLITE iqro.sqlite, tabel content
     db = openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
    
     // GET RECORD BERDASARKAN LEVEL DAN ORDER
     c1 = db.rawQuery("select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + (myorder + 1), null);
     // GET POSITION FIRST
     c1.moveToFirst();
     try {
      // GET DATA
      s1 = c1.getString(c1.getColumnIndex("arab"));
      s2 = c1.getString(c1.getColumnIndex("indonesia"));
     } finally {
      // CLOSE QUERY
      c1.close();
      // CLOSE DATABASE
      db.close();
     }
    
            try {
             SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                android.R.anim.slide_in_left));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                R.animator.push_up_out));
             iSwitcher.setImageDrawable(svg.createPictureDrawable());
            } catch (IOException e) { }
            // TEXTVIEW LETTER
            TextView tv1 = (TextView) findViewById(R.id.textView1);
            tv1.setText(Html.fromHtml(s2));
    
            // Advanced only after the new row is shown, so myorder always matches the displayed
            // orderid.
            myorder = myorder + 1;
            // TEXTVIEW TOTAL RECORD
            TextView tv3 = (TextView) findViewById(R.id.textView3);
            tv3.setText(myorder + "/" + mytotal);
    }
    // PREVIOUS ARAB
    private void previousArab() {
     // VARIABLE
     SQLiteDatabase db;
     Cursor c1;
     String s1;
     String s2;
    
     // BUKA KONEKSI KE FILE SQLITE iqro.sqlite, tabel content
     db = openOrCreateDatabase("iqro.sqlite", MODE_PRIVATE, null);
    
     // GET RECORD BERDASARKAN LEVEL DAN ORDER
     c1 = db.rawQuery("select arab, indonesia, huruf from content where level=" + mylevel + " and orderid=" + (myorder - 1), null);
     // GET POSITION FIRST
     c1.moveToFirst();
     try {
      // GET DATA
      s1 = c1.getString(c1.getColumnIndex("arab"));
      s2 = c1.getString(c1.getColumnIndex("indonesia"));
     } finally {
      // CLOSE QUERY
      c1.close();
      // CLOSE DATABASE
      db.close();
     }
    
            try {
             SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                R.animator.slide_in_right));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan1.this,
                R.animator.push_up_out));
             iSwitcher.setImageDrawable(svg.createPictureDrawable());
            } catch (IOException e) { }
            // TEXTVIEW LETTER
            TextView tv1 = (TextView) findViewById(R.id.textView1);
            tv1.setText(Html.fromHtml(s2));
    
            myorder = myorder - 1;
            // TEXTVIEW TOTAL RECORD
            TextView tv3 = (TextView) findViewById(R.id.textView3);
            tv3.setText(myorder + "/" + mytotal);
    }
   
    @Override
    public View makeView() {
     // Called by the switcher for each child it needs. FIT_CENTER scales the picture to fit the
     // full-size frame while keeping its aspect ratio.
     ImageView iView = new ImageView(this);
     iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
     iView.setLayoutParams(new FrameLayout.LayoutParams(
    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
     return iView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
     // keep the current position across recreation
     outState.putInt("MYORDER", myorder);
     super.onSaveInstanceState(outState);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
     super.onRestoreInstanceState(savedInstanceState);
     // onRestoreInstanceState runs after onCreate, so mytotal is already set and firstArab redraws
     // the saved row instead of row 1. Unlike the other callers, this call is not wrapped in a
     // catch.
     myorder = savedInstanceState.getInt("MYORDER");
     firstArab();
    }
   
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         try {
          // Vertical drift of more than 250 px marks the gesture as vertical, so it is not treated
          // as a page turn.
          if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
              return false;
           
          // right to left swipe
          if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                  && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
           
           // Example: a fling from x 400 to x 250 at -900 px/s gives 150 > 120 and 900 > 200, so
           // it steps back one row.
           try {
              previousArab();
          } catch (Exception ex) { }
      }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
      
                // Mirror case: rightward travel of more than 120 px above the same speed steps
                // forward one row.
                try {
                 nextArab();
                } catch (Exception ex) { }
          }
      } catch (Exception e) {
      }
        // Always reports the fling as unhandled, whether or not a step was taken.
        return false;
    }
       
   }
}
