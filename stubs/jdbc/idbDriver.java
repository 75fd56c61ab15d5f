/*
 * Stand-in for the JDBC driver of InstantDB (class jdbc.idbDriver), which no package registry
 * serves. It accepts jdbc:idb:<path of a .prp> and hands on to an embedded H2 database whose files
 * lie beside the .prp. When that database is new, it runs the schema script that the .prp names
 * (property schema) from the same folder.
 */
package jdbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class idbDriver implements Driver {

    private static final String PREFIX = "jdbc:idb:";

    static {
        try {
            DriverManager.registerDriver(new idbDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String aUrl, Properties aInfo) throws SQLException {
        if (!acceptsURL(aUrl)) {
            return null;
        }
        File thePrp = new File(aUrl.substring(PREFIX.length())).getAbsoluteFile();
        Properties theSettings = new Properties();
        try (InputStream theIn = new FileInputStream(thePrp)) {
            theSettings.load(theIn);
        } catch (IOException e) {
            throw new SQLException("Can't read database settings " + thePrp, e);
        }
        String theBase = thePrp.getPath().replaceFirst("\\.prp$", "");
        boolean isNew = !new File(theBase + ".mv.db").exists();
        Connection theConnection = DriverManager.getConnection("jdbc:h2:" + theBase + ";DATABASE_TO_LOWER=TRUE", aInfo);
        if (isNew) {
            File theSchema = new File(thePrp.getParentFile(), theSettings.getProperty("schema"));
            try (Statement theStatement = theConnection.createStatement()) {
                theStatement.execute("RUNSCRIPT FROM '" + theSchema.getPath().replace("'", "''") + "'");
            }
        }
        return theConnection;
    }

    public boolean acceptsURL(String aUrl) {
        return aUrl != null && aUrl.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String aUrl, Properties aInfo) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
