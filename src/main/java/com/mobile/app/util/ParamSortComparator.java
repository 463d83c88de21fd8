/*
 * Orders map entries by key with String.compareTo, so the order is case-sensitive and "Z" sorts
 * before "a".
 */
package com.mobile.app.util;

import java.util.Comparator;
import java.util.Map;

/**
 * 按参数名排序
 */
class ParamSortComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
