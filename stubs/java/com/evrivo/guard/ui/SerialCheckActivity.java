// Stand-in for the vendor's serial check against its licence server (started for request 100 with the
// extras "sn" and "type"). No server is reachable here, so every check is refused: the activity
// finishes at once with a cancelled result.
package com.evrivo.guard.ui;

import android.app.Activity;
import android.os.Bundle;

public class SerialCheckActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
