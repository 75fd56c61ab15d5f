package de.ix.jspTutorial.database;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Binder for a database entity to a DatabaseObject.
 */

public interface I_DatabaseBinder {
    /**
     * SQLExceptions from reading the ResultSet pass out of bind unwrapped.
     */
    public final static String vcid = "$Id:$";

    /**
     * bind the ResultSet aResult into a DatabaseObject type aType
     * and return it.
     */
    public I_DatabaseObject bind (String aType, ResultSet aResult) throws SQLException ;


}
