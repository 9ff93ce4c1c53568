/*
 * Shows a menu of six image buttons that each start one of the Latihan1 to Latihan6 screens. On
 * every creation it copies the bundled iqro.sqlite asset over the app's private database file, so
 * the lesson screens query that copy. A failed copy is swallowed, and the menu still works.
 */
package com.zenlerex.main;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Main extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ImageView b1 = (ImageView) findViewById(R.id.imageView2);
		b1.setClickable(true);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan1.class));
			}
		});

		ImageView b2 = (ImageView) findViewById(R.id.imageView3);
		b2.setClickable(true);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan2.class));
			}
		});

		ImageView b3 = (ImageView) findViewById(R.id.imageView4);
		b3.setClickable(true);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan3.class));
			}
		});

		ImageView b4 = (ImageView) findViewById(R.id.imageView5);
		b4.setClickable(true);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan4.class));
			}
		});

		ImageView b5 = (ImageView) findViewById(R.id.imageView6);
		b5.setClickable(true);
		b5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan5.class));
			}
		});

		ImageView b6 = (ImageView) findViewById(R.id.imageView7);
		b6.setClickable(true);
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Latihan6.class));
			}
		});

		try {
			copyDataBase();
		} catch (IOException e) {
		}

	}

	/**
	 * Opening and closing the database first makes the database file and its directory exist
	 * before FileOutputStream writes over it.
	 */
	private void copyDataBase() throws IOException {
		SQLiteDatabase db = openOrCreateDatabase("iqro.sqlite",
				MODE_PRIVATE, null);
		db.close();
		InputStream myInput = getAssets().open("iqro.sqlite");
		// The file that openOrCreateDatabase uses for this name, so the lesson screens read the copy.
		String outFileName = getDatabasePath("iqro.sqlite").getPath();
		// The nested finally blocks close the output and then the input, even when a read or write
		// throws.
		try {
			OutputStream myOutput = new FileOutputStream(outFileName);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop,
				// and writing only length bytes keeps a short final chunk exact.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}
}
