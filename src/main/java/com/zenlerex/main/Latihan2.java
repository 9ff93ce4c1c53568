/*
 * Presents the level-2 rows of the content table in iqro.sqlite one at a time. Each row's arab
 * value names an SVG asset for the image switcher, and its indonesia value is rendered as HTML
 * text. A counter shows the current position against the level's row count. Tapping the arrow
 * images or flinging horizontally calls nextArab or previousArab. Each of these reads the
 * neighbouring orderid first and updates myorder only on success, so running past either end
 * throws and the surrounding catch leaves the page as it was. getLevel has to run before the first
 * page is drawn so that the count is known.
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

public class Latihan2 extends Activity implements ViewSwitcher.ViewFactory {
    /**
     * Position within the level as a one-based orderid. It is the only navigation state written to
     * the saved bundle.
     */
    private Integer myorder = 1;
    /**
     * Constant level used in every WHERE clause here, so this screen never shows rows of another
     * level.
     */
    private Integer mylevel = 2;
    /**
     * Total row count for level 2. It is null until getLevel runs.
     */
    private Integer mytotal;
    private ImageSwitcher iSwitcher;
 
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Distance limits in pixels and a speed limit in pixels per second. A horizontal fling must
     * travel more than 120, drift no more than 250 vertically and move faster than 200 to count.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
       
        // set to layout
        setContentView(R.layout.latihan2);
       
        // BUTTON MENU SOAL
        ImageView b1 = (ImageView) findViewById(R.id.imageView1);
        b1.setClickable(true);
        b1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       TextView tv1 = (TextView) findViewById(R.id.textView1);
       // Toggles the text between visible and hidden while keeping its space in the layout.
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
        // Any exception, such as an empty result before the first row, is ignored here, and the
        // tap has no effect.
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

        // Receives the events passed from onTouchEvent and hands completed flings to
        // MyGestureDetector.onFling.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
   }
  };
        iSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
        // The switcher calls makeView through this factory to build its children, so the factory
        // must be set before any image is assigned.
        iSwitcher.setFactory(this);
       
        try {
         // The count query must come before firstArab, or the label would read 1/null. A failure
         // in either call is swallowed, and the activity stays open.
         getLevel();
         firstArab();
        } catch (Exception ex) {}
    }
    @Override
       public boolean onTouchEvent(MotionEvent event) {
           // Touches that no child view handled reach the activity here and go to the detector.
           return gestureDetector.onTouchEvent(event);
       }
   
    // OK-OK DIALOG
    private void under() {
     // The Ok button needs no action because pressing a positive button closes the dialog.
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
             // Builds the asset name as raw/<arab>.svg. An IOException is dropped, so the old
             // image remains while the text still changes.
             SVG svg = SVGParser.getSVGFromAsset(getAssets(), "raw/" + s1 + ".svg");
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan2.this,
                android.R.anim.slide_in_left));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan2.this,
                R.animator.push_up_out));
             iSwitcher.setImageDrawable(svg.createPictureDrawable());
            } catch (IOException e) { }
           
            // TEXTVIEW LETTER
            TextView tv1 = (TextView) findViewById(R.id.textView1);
            // Html.fromHtml lets the stored text carry formatting markup.
            tv1.setText(Html.fromHtml(s2));
            // TEXTVIEW TOTAL RECORD
            TextView tv3 = (TextView) findViewById(R.id.textView3);
            // Row 5 of 30 rows would show 5/30.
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
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan2.this,
                android.R.anim.slide_in_left));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan2.this,
                R.animator.push_up_out));
             iSwitcher.setImageDrawable(svg.createPictureDrawable());
            } catch (IOException e) { }
            // TEXTVIEW LETTER
            TextView tv1 = (TextView) findViewById(R.id.textView1);
            tv1.setText(Html.fromHtml(s2));
    
            // Incremented only after display, so the label and myorder match the row that is on
            // screen.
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
             iSwitcher.setInAnimation(AnimationUtils.loadAnimation(Latihan2.this,
                R.animator.slide_in_right));
             iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Latihan2.this,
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
     // Each child fills the frame, and FIT_CENTER scales the vector picture to fit without
     // stretching it.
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
     // Runs after onCreate has already counted the rows, so redrawing the saved orderid with
     // firstArab gives a correct label. This call has no catch around it.
     myorder = savedInstanceState.getInt("MYORDER");
     firstArab();
    }
   
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         try {
          // Too much vertical movement means the gesture is not a horizontal page turn.
          if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
              return false;
           
          // right to left swipe
          if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                  && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
           
           // Example: x from 500 to 300 with velocityX -600 gives 200 > 120 and 600 > 200, so the
           // previous row is shown.
           try {
              previousArab();
          } catch (Exception ex) { }
      }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
      
                // Rightward movement beyond the same limits moves to the next row.
                try {
                 nextArab();
                } catch (Exception ex) { }
          }
      } catch (Exception e) {
      }
        // The fling is reported as unhandled in every case.
        return false;
    }
       
   }
}
