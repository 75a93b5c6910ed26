/*
 * Shows the chosen part's label on the scanning layout for three seconds, then starts the photo
 * screen and closes itself. The photo screen therefore replaces this one, and Back from it does
 * not come here again.
 */
package com.obvenix.xrayscanner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Scanning screen: shows the part named by the "type1" extra (a category button's label), then
 * opens XS_Photo_Activity with that label as the "type" it handles, lower case without spaces
 * ("Left Hand" gives "lefthand").
 */
public class XS_ScannerActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the photo screen opens. CategoryTest idles the main looper for
     * exactly 3 seconds, so a longer delay fails that test.
     */
    private static int SCAN_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        final String type1 = getIntent().getStringExtra("type1");
        ((TextView) findViewById(R.id.scanning)).setText(type1);
        // new Handler() binds to the main looper that runs onCreate, so run() executes on the UI
        // thread once the delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(XS_ScannerActivity.this, XS_Photo_Activity.class);
                // Without a "type1" extra, type1 is null and this line throws NullPointerException
                // when the delay ends.
                i.putExtra("type", type1.toLowerCase().replace(" ", ""));
                startActivity(i);
                XS_ScannerActivity.this.finish();
            }
        }, SCAN_TIME_OUT);
    }
}
