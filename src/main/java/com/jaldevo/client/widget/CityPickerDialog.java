/*
 * The constructor binds the layout, loads the whole place tree into three parallel lists, and
 * fills the province wheel. It then calls updateCities to fill the other two wheels. Each change
 * passes downward: updateCities resets the city wheel and calls updateAreas, which resets the
 * district wheel and calls updateDistrict. The three name fields therefore match the wheels after
 * every change. The lists are indexed by wheel position, so mCities.get(p) and
 * mAreas.get(p).get(c) line up with province p and city c.
 */
package com.jaldevo.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldevo.client.R;
import com.jaldevo.client.picker.citypicker.CityWheelView;
import com.jaldevo.client.picker.citypicker.OnWheelChangedListener;
import com.jaldevo.client.picker.citypicker.adapters.AbstractWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, a city and a district on three linked wheels. The places come from the app's
 * assets/city.json: a list of provinces, each with its cities, each with its districts. The
 * current names are kept in the three public fields; the positive listener reads them.
 */
public class CityPickerDialog extends Dialog {

    private static final String CITY_FILE = "city.json";

    CityWheelView cwvProvince;
    CityWheelView cwvCity;
    CityWheelView cwvArea;
    TextView tvOK;

    public String mCurrentProviceName;
    public String mCurrentCityName;
    public String mCurrentDistrictName;

    /** Province names; the cities of each province; the districts of each of those cities. */
    private final List<String> mProvinces = new ArrayList<>();
    private final List<List<String>> mCities = new ArrayList<>();
    private final List<List<List<String>>> mAreas = new ArrayList<>();

    public CityPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_city_picker);
        ButterKnife.bind(this);
        // The places are read before any adapter is built, because the adapters hold these lists.
        readPlaces(context);

        // Only the province wheel gets its adapter here; updateCities gives the city and district
        // wheels theirs.
        cwvProvince.setViewAdapter(new TextWheelAdapter(context, mProvinces));
        cwvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cwvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });
        cwvArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
                updateDistrict();
            }
        });
        // Fills the city and district wheels for the first province and sets all three name fields
        // before the dialog is shown. Nothing else gives the lower wheels an adapter.
        updateCities();
    }

    /**
     * The listener receives the OK view. It can read the three public name fields, which are
     * current after each wheel change.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        tvOK.setOnClickListener(listener);
    }

    /**
     * Shows the cities of the current province, from the first one.
     */
    private void updateCities() {
        int province = cwvProvince.getCurrentItem();
        // A fresh adapter and item 0 make the city wheel restart at the first city of the new
        // province. For example, moving from province 3 to province 4 shows city 0 of province 4,
        // not the old city index, which might not exist there.
        mCurrentProviceName = mProvinces.get(province);
        cwvCity.setViewAdapter(new TextWheelAdapter(getContext(), mCities.get(province)));
        cwvCity.setCurrentItem(0);
        // Called directly, so the district wheel and names follow the new city list.
        updateAreas();
    }

    /**
     * Shows the districts of the current city, from the first one.
     */
    private void updateAreas() {
        int province = cwvProvince.getCurrentItem();
        int city = cwvCity.getCurrentItem();
        // The province is read from its wheel rather than passed in, because this method is also
        // the city wheel's change handler.
        mCurrentCityName = mCities.get(province).get(city);
        cwvArea.setViewAdapter(new TextWheelAdapter(getContext(), mAreas.get(province).get(city)));
        cwvArea.setCurrentItem(0);
        updateDistrict();
    }

    private void updateDistrict() {
        // All three levels are indexed from the wheels' current items. A city with an empty
        // district list makes get(0) throw here.
        mCurrentDistrictName = mAreas.get(cwvProvince.getCurrentItem()).get(cwvCity.getCurrentItem())
                .get(cwvArea.getCurrentItem());
    }

    private void readPlaces(Context context) {
        try {
            // The whole asset is read into memory in 4 KB chunks and decoded as UTF-8 only at the
            // end. Multi-byte characters split across chunk borders therefore still decode
            // correctly.
            InputStream in = context.getAssets().open(CITY_FILE);
            JSONArray provinces;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                provinces = new JSONArray(out.toString("UTF-8"));
            } finally {
                // Closes the asset stream whether reading and parsing succeed or throw.
                in.close();
            }
            // The expected shape is an array of objects, each with a string "name" and a "city"
            // array of objects that have a "name" and an "area" array of strings. getJSONObject,
            // getString and getJSONArray throw JSONException when a key is missing or has the
            // wrong type.
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                mProvinces.add(province.getString("name"));
                JSONArray cities = province.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityNames.add(city.getString("name"));
                    JSONArray areas = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames.add(areas.getString(k));
                    }
                    cityAreas.add(areaNames);
                }
                // Adding to mCities and mAreas in the same pass as mProvinces keeps all three
                // lists at the same index for each province.
                mCities.add(cityNames);
                mAreas.add(cityAreas);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure becomes an unchecked exception, so the constructor fails
            // instead of showing empty wheels.
            throw new IllegalStateException("cannot read " + CITY_FILE, e);
        }
    }

    /**
     * One line of text for each item.
     */
    private static class TextWheelAdapter extends AbstractWheelAdapter {

        private final Context mContext;
        private final List<String> mItems;

        TextWheelAdapter(Context context, List<String> items) {
            mContext = context;
            // Keeps the list it is given, not a copy.
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // convertView is a recycled item view, taken to be a TextView this adapter made. Only
            // a freshly made view gets styled, and every call sets the text.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Converts 8 dp of top and bottom padding to pixels for the screen density; for
                // example, it gives 16 px at density 2.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        mContext.getResources().getDisplayMetrics());
                textView.setPadding(0, padding, 0, padding);
            }
            textView.setText(mItems.get(index));
            return textView;
        }
    }
}
