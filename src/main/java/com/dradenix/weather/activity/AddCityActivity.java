/*
 * Keeps two lists in step: show fills cities from CityCodeLookup and fills the adapter with one
 * "name  province" line per city in the same order. Typing reruns the lookup, and a tap hands the
 * chosen city back by one of two routes and closes the screen.
 */
package com.dradenix.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ads.BaseActivity;
import com.ads.CityCodeLookup;
import com.ads.EventBusHolder;
import com.dradenix.weather.R;
import com.dradenix.weather.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from the city list, searched by name. Opened from city management
 * ("isFromCityManage") it returns the city under "KEY"; else it posts the city for the weather
 * tab to add.
 */
public class AddCityActivity extends BaseActivity {
    private final List<CityInfo> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        ListView list = findViewById(R.id.lv_cities);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The adapter's lines follow cities one to one, so the clicked position indexes cities
        // directly.
        list.setOnItemClickListener((parent, view, position, id) -> pick(cities.get(position)));
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit looks the city up again with the trimmed text, so surrounding spaces
                // never change the result.
                show(s.toString().trim());
            }
        });
        // Fills the list before any typing with whatever lookup returns for an empty name.
        show("");
    }

    private void show(String name) {
        cities.clear();
        cities.addAll(new CityCodeLookup().lookup(name));
        adapter.clear();
        for (CityInfo city : cities) adapter.add(city.getName() + "  " + city.getProvince());
    }

    private void pick(CityInfo city) {
        if (getIntent().getBooleanExtra("isFromCityManage", false)) {
            // The CityInfo travels as a Serializable extra, which is why that class implements
            // Serializable.
            setResult(RESULT_OK, new Intent().putExtra("KEY", city));
        } else {
            EventBusHolder.getInstance().post(city);
        }
        finish();
    }
}
