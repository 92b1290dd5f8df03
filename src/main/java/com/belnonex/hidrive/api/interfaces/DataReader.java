package com.belnonex.hidrive.api.interfaces;

import java.util.List;

/**
 * Reads the fields of one JSON object of a response. A missing field reads as null, 0 or false.
 */
public interface DataReader {

    DataReader readDataReaderWithName(String name);

    List<DataReader> readDataReaderListWithName(String name);

    String readStringWithName(String name);

    int readIntWithName(String name);

    long readLongWithName(String name);

    boolean readBooleanWithName(String name);
}
