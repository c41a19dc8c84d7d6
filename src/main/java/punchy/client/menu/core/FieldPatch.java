package punchy.client.menu.core;

import java.lang.reflect.Field;

/** Sets fields of an object for a while, then puts its own values back. */
public final class FieldPatch {
    private final Field[] fields;
    private Object target;
    private Object[] saved;

    public FieldPatch(Field... fields) {
        this.fields = fields;
    }

    /** Sets the fields, in order; the target's own values are kept at the first call. */
    public void apply(Object target, Object... values) throws IllegalAccessException {
        if (saved == null) {
            this.target = target;
            saved = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) saved[i] = fields[i].get(target);
        }
        for (int i = 0; i < fields.length; i++) fields[i].set(target, values[i]);
    }

    public void restore() throws IllegalAccessException {
        for (int i = 0; saved != null && i < fields.length; i++) fields[i].set(target, saved[i]);
        saved = null;
    }
}
