package de.ix.jspTutorial.database;

import de.ix.jspTutorial.util.Null;

import java.util.Hashtable;

/**
 * A DatabaseObject of Property-Name Property-Value pairs stored into a hashtable;
 * a null value is kept as Null.Null().
 */

public class DatabaseGenericObject extends Hashtable implements I_DatabaseGenericObject {
    public static String vcid = "$Id:$";

    public Object getValue (String aKey) {
        return get (aKey);
    }

    public void putValue (String aKey, Object aValue) {
        put (aKey, aValue == null ? Null.Null() : aValue);
    }

    public void remove (String aKey) {
        super.remove ((Object) aKey);
    }
}
