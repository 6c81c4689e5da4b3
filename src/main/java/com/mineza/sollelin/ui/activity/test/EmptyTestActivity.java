/*
 * Activity that only shows the activity_empty_test layout; it keeps no state and handles no input.
 */
package com.mineza.sollelin.ui.activity.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mineza.sollelin.R;

public class EmptyTestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_test);

    }
}
