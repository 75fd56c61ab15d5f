/*
 * Wraps one JDBC Connection, opened through DriverManager after loading a driver class by name.
 * SQL failures in connecting, closing and transaction control become a DatabaseException that
 * carries the connection's name. Callers construct it and call connect before anything else, may
 * bracket their work with begin and then commit or rollback, and call disconnect at the end.
 * prepareStatement and createStatement pass SQLException on unwrapped, so callers handle both
 * exception types.
 */
package de.ix.jspTutorial.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * One connection to a database, reached by a JDBC driver class and an URL.
 */

public class DatabaseConnection {
    public static String vcid = "$Id:$";

    private String myDriver;

    private String myUrl;

    private String myName;

    /**
     * Null until connect succeeds; begin, commit, rollback and both statement factories
     * dereference it, so calling them earlier throws NullPointerException.
     */
    private Connection myConnection;

    public DatabaseConnection (String aDriver, String aUrl, String aName) {
        myDriver = aDriver;
        myUrl = aUrl;
        myName = aName;
    }

    /**
     * Load the driver class and open the connection with aProperties (user, password, ...).
     */
    public void connect (Properties aProperties) throws DatabaseException {
        try {
            // Loading the class runs its static initializer, which is where JDBC drivers register
            // themselves so that getConnection can find one for myUrl.
            Class.forName (myDriver);
            myConnection = DriverManager.getConnection (myUrl, aProperties);
        }
        catch (Exception e) {
            // Any exception is wrapped here, including ClassNotFoundException for an unknown
            // driver name, with the name and URL in the message.
            throw new DatabaseException ("Can't connect " + myName + " -- " + myUrl, e);
        }
    }

    public void disconnect () throws DatabaseException {
        try {
            // A connection that was never opened, or whose connect failed, is skipped without
            // error.
            if (myConnection != null)
                myConnection.close();
        }
        catch (SQLException e) {
            throw new DatabaseException ("Can't disconnect " + myName, e);
        }
    }

    /**
     * Start a transaction, it ends with commit or rollback.
     */
    public void begin () throws DatabaseException {
        try {
            // Auto-commit stays off for later statements on this connection too, since commit and
            // rollback here leave the setting unchanged.
            myConnection.setAutoCommit (false);
        }
        catch (SQLException e) {
            throw new DatabaseException ("Can't begin " + myName, e);
        }
    }

    public void commit () throws DatabaseException {
        try {
            myConnection.commit();
        }
        catch (SQLException e) {
            throw new DatabaseException ("Can't commit " + myName, e);
        }
    }

    public void rollback () throws DatabaseException {
        try {
            myConnection.rollback();
        }
        catch (SQLException e) {
            throw new DatabaseException ("Can't rollback " + myName, e);
        }
    }

    /**
     * Unlike the transaction methods, this lets SQLException reach the caller unwrapped.
     */
    public PreparedStatement prepareStatement (String aSql) throws SQLException {
        return myConnection.prepareStatement (aSql);
    }

    public Statement createStatement () throws SQLException {
        return myConnection.createStatement();
    }
}
