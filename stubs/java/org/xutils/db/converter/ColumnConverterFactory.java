/* Stand-in for xUtils3's ColumnConverterFactory: the registry of converters by field type name. */
package org.xutils.db.converter;

import java.util.concurrent.ConcurrentHashMap;

public final class ColumnConverterFactory {
    public static final ConcurrentHashMap<String, ColumnConverter> columnType_columnConverterMap = new ConcurrentHashMap<>();

    private ColumnConverterFactory() {
    }
}
