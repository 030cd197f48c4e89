package com.fenvanor.jiushiwan.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvanor.jiushiwan.ui.fragment.main.PlayGameFragment_Version004;

/**
 * The launcher: shows the game main screen, and refreshes it each time it comes back to the front.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlayGameFragment_Version004())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PlayGameFragment_Version004) getSupportFragmentManager().findFragmentById(android.R.id.content)).refreshData();
    }
}
