package com.fenvanor.jiushiwan.ui.activity.hongbao;

import android.support.v7.app.AppCompatActivity;

/**
 * Opens with its title from the manifest.
 */
public class RedpacketListActivity extends AppCompatActivity {
}
