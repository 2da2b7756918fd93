/*
 * Mutable record that pairs a key and value with a row id and a numeric time, and prints all four
 * fields in toString.
 */
package com.elrerel.illusion.himoji.main.data;

public final class DBDataItem {
    public String key;
    public String value;
    public String rowId;
    public long time;

    @Override
    public final String toString() {
        return "DBDataItem{key='" + key + "', value='" + value + "', id=" + rowId + ", time=" + time + '}';
    }
}
