// Stand-in for LitePal's base of stored rows (not served): saves the row's fields through LitePal.
// As in LitePal, an update writes only the fields that hold other than their default value.
package org.litepal.crud;

import android.content.ContentValues;
import java.lang.reflect.Field;
import org.litepal.LitePal;

public class LitePalSupport {

    /** Updates the rows that match conditions, or saves this row when none does. */
    public boolean saveOrUpdate(String... conditions) {
        return LitePal.save(getClass(), values(true), values(false), conditions);
    }

    private ContentValues values(boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                if (changedOnly && (value == null || Boolean.FALSE.equals(value) || value instanceof Number && ((Number) value).longValue() == 0)) continue;
                if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
