// Stand-in for the citypickerview library: a dialog with province, city and district lists read
// from citypicker_regions.json; confirm reports the chosen names, cancel just closes.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Builder builder;
    private final Dialog dialog;
    private final JSONArray provinces = loadRegions();
    private final ListView[] lists = new ListView[3];
    private final int[] chosen = new int[3];
    private final int rowHeight;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private CityPicker(Builder b) {
        builder = b;
        Context context = b.context;
        dialog = new Dialog(context);
        rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                context.getResources().getDisplayMetrics()) * 1.3f) + 2 * b.itemPadding;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = barText("取消", b.cancelTextColor, "cancel");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = barText("确定", b.confirTextColor, "confirm");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(selected(0), selected(1), selected(2));
            }
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(barText(b.title, "#000000", "title"), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm);

        LinearLayout columns = new LinearLayout(context);
        String[] tags = {"province", "city", "district"};
        for (int i = 0; i < 3; i++) {
            // Each column is a plain single-choice ListView picked by tapping a row, where the
            // library shows scrolling wheels.
            ListView list = new ListView(context);
            list.setTag(tags[i]);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            int column = i;
            list.setOnItemClickListener((parent, view, position, id) -> choose(column, position));
            columns.addView(list, new LinearLayout.LayoutParams(0, rowHeight * b.visibleItemsCount, 1));
            lists[i] = list;
        }
        lists[2].setVisibility(b.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);

        String[] preset = {b.province, b.city, b.district};
        for (int c = 0; c < 3; c++) {
            JSONArray items = column(c);
            for (int i = 0; i < items.length(); i++) {
                if (name(items, i, c).equals(preset[c])) {
                    chosen[c] = i;
                }
            }
            fill(c);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(columns);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener cityItemClickListener) {
        listener = cityItemClickListener;
    }

    private TextView barText(String text, String color, String tag) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTag(tag);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(builder.textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    /** Column 0 holds [province, cities], column 1 [city, districts], column 2 district names. */
    private JSONArray column(int c) {
        JSONArray items = provinces;
        for (int i = 0; i < c; i++) {
            items = items.optJSONArray(chosen[i]).optJSONArray(1);
        }
        return items;
    }

    private static String name(JSONArray items, int i, int c) {
        return c == 2 ? items.optString(i) : items.optJSONArray(i).optString(0);
    }

    private String selected(int c) {
        return c == 2 && builder.onlyShowProvinceAndCity ? "" : name(column(c), chosen[c], c);
    }

    private void choose(int column, int position) {
        chosen[column] = position;
        for (int c = column + 1; c < 3; c++) {
            chosen[c] = 0;
            fill(c);
        }
    }

    private void fill(int c) {
        JSONArray items = column(c);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(name(items, i, c));
        }
        lists[c].setAdapter(new ArrayAdapter<String>(builder.context, android.R.layout.simple_list_item_activated_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(builder.textSize);
                view.setTextColor(builder.textColor);
                view.setGravity(Gravity.CENTER);
                view.setHeight(rowHeight);
                return view;
            }
        });
        lists[c].setItemChecked(chosen[c], true);
        lists[c].setSelection(chosen[c]);
    }

    private static JSONArray loadRegions() {
        try (InputStream in = CityPicker.class.getResourceAsStream("/citypicker_regions.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cyclic lists are not offered; the *Cyclic options are accepted and ignored. */
    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) {
            textSize = size;
            return this;
        }

        public Builder title(String text) {
            title = text;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
