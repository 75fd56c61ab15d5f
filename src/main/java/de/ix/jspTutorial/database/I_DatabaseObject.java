package de.ix.jspTutorial.database;

/**
 * Base interface for Objects stored into a database.
 */

public interface I_DatabaseObject {
    /**
     * It declares no methods; implementing it only marks a class as storable.
     */
    public final static String vcid = "$Id:$";
    
}
