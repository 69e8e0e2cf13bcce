/*
 * Reads the bundled CSV from the app's assets on every call, line by line, and keeps each city
 * whose name field contains the given text.
 */
package com.ads;

import com.dradenix.weather.bean.CityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds cities in the app's city list (assets/city_list.csv: code, name, province a line), by a
 * part of their name; an empty name finds them all.
 */
public class CityCodeLookup {

    public List<CityInfo> lookup(String cityName) {
        List<CityInfo> found = new ArrayList<>();
        // The file is read as UTF-8 and closed by try-with-resources, even when reading a line
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(AppContext.getContext().getAssets().open("city_list.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line needs at least three comma-separated fields. Matching is
                // case-sensitive and looks only at the name field.
                String[] fields = line.split(",");
                if (fields[1].contains(cityName)) found.add(new CityInfo(fields[0], fields[1], fields[2]));
            }
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so callers never get a partial list.
            throw new IllegalStateException(e);
        }
        return found;
    }
}
