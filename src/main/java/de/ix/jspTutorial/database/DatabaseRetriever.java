package de.ix.jspTutorial.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of a query as DatabaseObjects made by a binder.
 */

public class DatabaseRetriever {
    public static String vcid = "$Id:$";

    private DatabaseConnection myConnection;

    public DatabaseRetriever (DatabaseConnection aConnection) {
        myConnection = aConnection;
    }

    /**
     * Run the query aSql and bind every row into a DatabaseObject of type aType.
     */
    public List retrieve (String aSql, String aType, I_DatabaseBinder aBinder) throws DatabaseException {
        List theList = new ArrayList();
        Statement stmt = null;
        try {
            stmt = myConnection.createStatement();
            ResultSet rs = stmt.executeQuery (aSql);
            while (rs.next()) {
                theList.add (aBinder.bind (aType, rs));
            }
            return theList;
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Retrieve -- " + aSql + " failed ", e);
        }
        finally {
            if (stmt != null)
                try {
                    stmt.close();
                }
                catch (SQLException never) {
                }
        }
    }
}
