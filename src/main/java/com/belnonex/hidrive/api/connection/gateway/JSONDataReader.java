/*
 * Reads the fields of an org.json object for the DataReader callers. A missing or mismatched
 * object, array or string gives null, and a missing number or flag gives 0 or false. This way
 * FileInfo and the other entity constructors never see an exception for an absent field.
 */
package com.belnonex.hidrive.api.connection.gateway;

import com.belnonex.hidrive.api.interfaces.DataReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class JSONDataReader implements DataReader {

    private final JSONObject json;

    JSONDataReader(JSONObject json) {
        this.json = json;
    }

    @Override
    public DataReader readDataReaderWithName(String name) {
        JSONObject object = json.optJSONObject(name);
        return object == null ? null : new JSONDataReader(object);
    }

    @Override
    public List<DataReader> readDataReaderListWithName(String name) {
        JSONArray array = json.optJSONArray(name);
        if (array == null) {
            return null;
        }
        List<DataReader> readers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not JSON objects are skipped, so the list can be shorter than the
            // array; an absent array gives null, not an empty list.
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                readers.add(new JSONDataReader(object));
            }
        }
        return readers;
    }

    @Override
    public String readStringWithName(String name) {
        // isNull is true both for a missing key and for an explicit JSON null, so both read as
        // null rather than as whatever optString would give.
        return json.isNull(name) ? null : json.optString(name);
    }

    @Override
    public int readIntWithName(String name) {
        return json.optInt(name);
    }

    @Override
    public long readLongWithName(String name) {
        return json.optLong(name);
    }

    @Override
    public boolean readBooleanWithName(String name) {
        return json.optBoolean(name);
    }
}
