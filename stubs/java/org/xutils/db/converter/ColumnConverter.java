/* Stand-in for xUtils3's ColumnConverter: the type of a field's value converter (no member is called). */
package org.xutils.db.converter;

public interface ColumnConverter<T> {
}
