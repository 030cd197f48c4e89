package com.fenvanor.jiushiwan.ui.fragment.main.left;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.android.swipe.consumer.DrawerConsumer;

/**
 * The bonus drawer at the left of the game screen.
 */
public class GameLeftView extends LinearLayout {
    private DrawerConsumer drawerConsumer;

    public GameLeftView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(48, 48, 48, 48);
    }

    public void setDrawerConsumer(DrawerConsumer drawerConsumer) {
        this.drawerConsumer = drawerConsumer;
    }

    /**
     * Fills the drawer once it is shown over the screen tagged tag.
     */
    public void initUi(FragmentManager manager, String tag) {
        TextView title = new TextView(getContext());
        title.setText("游戏分红");
        Button close = new Button(getContext());
        close.setText("收起");
        close.setOnClickListener(v -> drawerConsumer.close(true));
        addView(title);
        addView(close);
    }
}
