/*
 * Stand-in for the Icepick runtime's Injector (frankiesardo:icepick), which the registry does not
 * serve. The <Class>$$Icepick injectors extend Injector.Object and read and write their fields
 * through an Injector.Helper, under keys made of the helper's prefix and the field name.
 */
package icepick;

import android.os.Bundle;

import java.io.Serializable;

public class Injector {

    /** The end of an injector chain: a class with no saved fields of its own adds nothing. */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {

        private final String baseKey;

        public Helper(String baseKey) {
            this.baseKey = baseKey;
        }

        private String key(String name) {
            return baseKey + name;
        }

        public Serializable getSerializable(Bundle state, String name) {
            return state.getSerializable(key(name));
        }

        public void putSerializable(Bundle state, String name, Serializable value) {
            state.putSerializable(key(name), value);
        }

        public int getInt(Bundle state, String name) {
            return state.getInt(key(name));
        }

        public void putInt(Bundle state, String name, int value) {
            state.putInt(key(name), value);
        }

        public boolean getBoolean(Bundle state, String name) {
            return state.getBoolean(key(name));
        }

        public void putBoolean(Bundle state, String name, boolean value) {
            state.putBoolean(key(name), value);
        }
    }
}
