package de.ix.jspTutorial.database;

import java.util.Enumeration;

/**
 * A DatabaseObject consist of Property-Name Property-Value (int, String,...) pairs stored into a hashtable.
 */

public interface I_DatabaseGenericObject extends I_DatabaseObject {
    /**
     * DatabaseGenericModifier calls keys() separately to build column lists and to bind values.
     * keys() must therefore return the same order each time while the object is unchanged.
     */
    public final static String vcid = "$Id:$";

    /**
     * Clears this hashtable so that it contains no keys. 
     */
    public void clear();

    /**
     * Creates a shallow copy of this hashtable. 
     */
    public Object clone();

    /**
     * Returns an Enumeration of the values in this Hashtable. 
     */
    public Enumeration elements();

    /**
     * Returns the value to which the key is mapped in this Hashtable.
     */
    public Object getValue (String aKey);

    /**
     * Returns an Enumeration of the Property-Names into this Hashtable.
     */
    public Enumeration keys();

    /**
     * Maps the specified key to the specified value in this Hashtable.
     */
    public void putValue (String aKey, Object aValue);

    /**
     * Removes the key (and its corresponding value) from this Hashtable. 
     */
    public void remove(String aKey);

    /**
     * Returns the number of keys in this Hashtable.
     */
    public int size();

}
