/*
 * Shows the preference screen defined in the settings XML and reports RESULT_OK to the activity
 * that started it.
 */
package com.milatra.sxxl;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        addPreferencesFromResource(R.xml.settings);
    }

}
