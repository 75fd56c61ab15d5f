/*
 * Builds INSERT, UPDATE and DELETE statements from a key/value object's keys, prepares them on the
 * held connection, binds the values and runs them, and also hands out numbers from a sequence
 * table. Each public create, update and delete pairs a statement builder with an overload that
 * binds and executes a given PreparedStatement, then closes that statement. The connection must be
 * set, through the constructor or setConnection, before any statement is built or a sequence
 * number is fetched. The column list, the SET list and fillValues each walk keys() separately, so
 * placeholder positions only match when keys() yields the same order every time.
 */
package de.ix.jspTutorial.database;

import de.ix.jspTutorial.util.Null;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

/**
 * A generic mechanism to store a DatabaseObject to any Database Table.
 */

public class DatabaseGenericModifier {
    public static String vcid = "$Id:$";

    /**
     * Shared by all three statement builders and by getNextSequenceNumber; it stays null after the
     * no-argument constructor until setConnection is called.
     */
    private DatabaseConnection myConnection;

    public DatabaseGenericModifier() {
    }

    public DatabaseGenericModifier(DatabaseConnection aConnection) throws DatabaseException {
        setConnection (aConnection);
    }

    /**
     * Append the Statement for a Primary key Constraint
     */
    public StringBuffer addKeyQualifier (StringBuffer aBuffer, String aKey) {
        // With a null key nothing is appended, so the resulting UPDATE or DELETE has no row
        // restriction.
        if (aKey != null) {
            aBuffer.append (" WHERE ");
            aBuffer.append (aKey + " = ?");
        }
        return aBuffer;
    }

    /**
     * Append the Statement for aCnt Parameter "?"
     */
    public StringBuffer addParameter (StringBuffer aBuffer, int aCnt) {
        aBuffer.append ("(");
        // The loop puts the separator before every placeholder but the first, so aCnt 3 gives "(?,
        // ?, ?)" and aCnt 0 gives "()".
        for (int i = 0; i < aCnt; i++) {
            if (i == 0)
                aBuffer.append ("?");
            else
                aBuffer.append (", ?");
        }
        aBuffer.append (")");
        return aBuffer;
    }

    /**
     * Append "key = ?" for every attribute of aObject, separated by ", ".
     */
    public StringBuffer addUpdateValueStatement (StringBuffer aBuffer, I_DatabaseGenericObject aObject) {
        // The separator is only appended while more keys follow, so keys NAME and TEXT give "NAME
        // = ?, TEXT = ?" with no trailing comma; an object without keys appends nothing.
        Enumeration enumeration = aObject.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            aBuffer.append (key + " = ?");
            if (enumeration.hasMoreElements())
                aBuffer.append (", ");
        }
        return aBuffer;
    }

    /**
     * Create a Record from a DatabaseObject aObject.
     */
    public boolean create (I_DatabaseGenericObject aObject, String aTyp) throws DatabaseException {
        PreparedStatement stmt = null;
        try {
            // The finally block closes the prepared statement whether execution returns or throws;
            // a failure on close is ignored so the original result or DatabaseException still
            // reaches the caller.
            stmt = createStatement (aObject, aTyp);
            if (stmt != null) {
                return create (stmt, aObject);
            }
            return false;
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

    /**
     * Create a Record from a DatabaseObject aObject.
     */
    public boolean create (PreparedStatement aStatement, I_DatabaseGenericObject aObject) throws DatabaseException {
        try {
            fillValues (aStatement, aObject);
            System.out.println ("Statement create " + aStatement.toString() + " / " + aObject);
            // Success means the driver reported exactly one inserted row, or getUpdateCount
            // returns an update count rather than -1.
            if (aStatement.executeUpdate() == 1 || aStatement.getUpdateCount() != -1)
                return true;
            else
                return false;
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Create --  Object " + aObject + " failed ", e);
        }
    }


    /**
     * Create a Statement for inserting a DatabaseObject aObject into the Type aTyp.
     */
    public PreparedStatement createStatement (I_DatabaseGenericObject aObject, String aTyp) throws DatabaseException {
        // The table name is concatenated into the SQL text, not bound; table BUCH with keys TEXT
        // and NAME gives "INSERT INTO BUCH (TEXT, NAME) VALUES (?, ?)".
        StringBuffer buffer = new StringBuffer ("INSERT INTO " + aTyp + " ");
        generateAttributes (buffer, aObject);
        buffer.append (" VALUES ");
        addParameter (buffer, aObject.size());
        System.out.println ("Statement " + buffer);

        try {
            return myConnection.prepareStatement (new String (buffer));
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Insert -- aTyp " + aTyp + " failed ", e);
        }
    }

    /**
     * Delete a Record to aObject.
     */
    public boolean delete (I_DatabaseGenericObject aObject, String aTyp, String aPrimaryKey) throws DatabaseException {
        PreparedStatement stmt = null;
        try {
            // The statement is closed in the finally block after the delete runs, on success and
            // on failure alike.
            stmt = deleteStatement (aObject, aTyp, aPrimaryKey);
            if (stmt != null) {
                return delete (stmt, aObject, aPrimaryKey);
            }
            return false;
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

    /**
     * Delete a Record to aObject.
     */
    public boolean delete (PreparedStatement aStatement, I_DatabaseGenericObject aObject, String aKey) throws DatabaseException {
        try {
            // The only placeholder, from addKeyQualifier, sits at position 1; its value is read
            // from the object under the primary-key name.
            setStatementValue (aStatement, aObject.getValue (aKey), 1);
            System.out.println ("Statement delete " + aStatement + " / " + aObject);
            // Any positive row count counts as deleted, so a key matching several rows still
            // returns true, and no match returns false.
            if (aStatement.executeUpdate() > 0)
                return true;
            else
                return false;
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Delete -- Object " + aObject + " failed ", e);
        }
    }

    /**
     * Create a Statement for deleting a DatabaseObject aObject from the Type aTyp.
     */
    public PreparedStatement deleteStatement (I_DatabaseGenericObject aObject, String aTyp, String aPrimaryKey) throws DatabaseException {
        // Table BUCH with key ID gives "DELETE FROM BUCH WHERE ID = ?".
        StringBuffer buffer = new StringBuffer ("DELETE FROM " + aTyp);
        addKeyQualifier (buffer, aPrimaryKey);
        System.out.println ("Statement " + buffer);

        try {
            return myConnection.prepareStatement (new String (buffer));
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Delete -- aTyp " + aTyp + " failed ", e);
        }
    }

    /**
     * Fill the Values of aObject into aStatement.
     */
    public PreparedStatement fillValues (PreparedStatement aStatement, I_DatabaseGenericObject aObject) throws DatabaseException {
        try {
            // JDBC positions start at 1, hence parameterNumber + 1. Order follows keys(), as in
            // the column and SET lists.
            int parameterNumber = 0;
            Enumeration enumeration = aObject.keys();
            while (enumeration.hasMoreElements()) {
                setStatementValue (aStatement, aObject.getValue ((String) enumeration.nextElement()), parameterNumber + 1);
                parameterNumber++;
            }
            return aStatement;
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command fillValues -- Object " + aObject + " failed", e);
        }
    }

    /**
     * Creates a String like (TEXT, NAME, JAHRGANG)
     */
    public StringBuffer generateAttributes (StringBuffer aBuffer, I_DatabaseGenericObject aObject) {
        // Used for the INSERT column list; keys TEXT and NAME give "(TEXT, NAME)", and an object
        // without keys gives "()".
        aBuffer.append ("(");
        Enumeration enumeration = aObject.keys();
        while (enumeration.hasMoreElements()) {
            aBuffer.append ((String) enumeration.nextElement());
            if (enumeration.hasMoreElements())
                aBuffer.append (", ");
        }
        aBuffer.append (")");
        return aBuffer;
    }

    public DatabaseConnection getConnection() {
        return myConnection;
    }

    /**
     * Get the long-SequenceNumber stored at Table sequence in the seqnum column<br>
     * and make an Update on the sequence number.
     */
    public long getNextSequenceNumber() throws SQLException {
        // Delegates with null, which the overload turns into the table named "sequence".
        return getNextSequenceNumber (null);
    }

    /**
     * Get the long-SequenceNumber stored at Table aSequenceTabelle, or "sequence" if aSequenceTabelle == null,
     * in the seqnum column and make an Update on the sequence number.
     */
    public long getNextSequenceNumber (String aSequenceTabelle) throws SQLException {
        long value = 0;
        if (aSequenceTabelle == null)
            aSequenceTabelle = "sequence";

        Statement stmt = null;
        ResultSet rs = null;

        try {
            // get a new Number; FOR UPDATE holds the row until commit, so a second
            // transaction waits here and then reads the number this one leaves.
            stmt = myConnection.createStatement();
            // Only the first row returned is read; the table is expected to hold its counter in
            // that row.
            rs = stmt.executeQuery ("SELECT seqnum FROM " + aSequenceTabelle + " FOR UPDATE");
            if (rs.next() == false) {
                // A missing row raises a RuntimeException, not an SQLException, so callers that
                // only catch SQLException will not catch it.
                throw new RuntimeException ("no Sequence " + aSequenceTabelle + "in database ");
            }
            value = rs.getLong (1);
            // The UPDATE has no WHERE clause and must change exactly one row; a stored 41 is
            // returned while 42 is written for the next caller.
            if (stmt.executeUpdate ("UPDATE " + aSequenceTabelle + " SET seqnum = " + (value + 1)) != 1) {
                throw new SQLException ("can not update " + aSequenceTabelle);
            }
        } finally {

            // The result set is closed before its statement; an SQLException from either close
            // propagates and can replace an exception thrown in the try block.
            if (rs != null)
                rs.close();

            if (stmt != null)
                stmt.close();
        }

        return value;
    }

    public void setConnection (DatabaseConnection aConnection) {
        myConnection = aConnection;
    }

    public void setStatementValue (PreparedStatement aPreparedStatement, Object aObject, int aPosition) throws SQLException {
        // The marker from Null.Null() is compared by reference, so it and a plain null both bind
        // as SQL NULL with type OTHER; every other value goes through setObject.
        if (aObject == null || aObject == Null.Null()) {
            aPreparedStatement.setNull (aPosition, java.sql.Types.OTHER);
        }
        else {
            aPreparedStatement.setObject (aPosition, aObject);
        }
    }

    /**
     * Update a record specified by aObject.
     */
    public boolean update (I_DatabaseGenericObject aObject, String aTyp, String aPrimaryKey) throws DatabaseException {
        PreparedStatement stmt = null;
        try {
            // As in create and delete, the statement built here is closed in the finally block
            // whatever the outcome.
            stmt = updateStatement (aObject, aTyp, aPrimaryKey);
            if (stmt != null) {
                return update (stmt, aObject, aPrimaryKey);
            }
            return false;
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

    /**
     * Update a record specified by aObject.
     */
    public boolean update (PreparedStatement aStatement, I_DatabaseGenericObject aObject, String aKey) throws DatabaseException {
        try {
            fillValues (aStatement, aObject);
            // The WHERE placeholder follows the size() SET placeholders, so keys NAME and TEXT
            // with key ID bind NAME at 1, TEXT at 2 and ID at 3.
            setStatementValue (aStatement, aObject.getValue (aKey), aObject.size() + 1);
            System.out.println ("Statement update " + aStatement + " / " + aObject);
            // Any positive row count is success; if no row matches the key the method returns
            // false rather than throwing.
            if (aStatement.executeUpdate() > 0)
                return true;
            else
                return false;
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Update -- Object " + aObject + " failed ", e);
        }
    }

    /**
     * Create a Statement to update a DatabaseObject aObject from the Type aTyp.
     */
    public PreparedStatement updateStatement (I_DatabaseGenericObject aObject, String aTyp, String aPrimaryKey) throws DatabaseException {
        // Keys NAME and TEXT with table BUCH and key ID give "UPDATE BUCH SET NAME = ?, TEXT = ?
        // WHERE ID = ?".
        StringBuffer buffer = new StringBuffer ("UPDATE " + aTyp + " SET ");
        addUpdateValueStatement (buffer, aObject);
        addKeyQualifier (buffer, aPrimaryKey);
        System.out.println ("Statement " + buffer);

        try {
            return myConnection.prepareStatement (new String (buffer));
        }
        catch (SQLException e) {
            throw new DatabaseException ("Command Update -- aTyp " + aTyp + " failed ", e);
        }
    }
}
