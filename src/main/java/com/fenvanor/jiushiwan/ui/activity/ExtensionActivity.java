package com.fenvanor.jiushiwan.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Opens with its title from the manifest.
 */
public class ExtensionActivity extends AppCompatActivity {
}
