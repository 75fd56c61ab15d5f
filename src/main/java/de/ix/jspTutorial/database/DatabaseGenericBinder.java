/*
 * Copies the current row of a JDBC result set into a generic object keyed by column name, logging
 * each value with its column type to standard output.
 */
package de.ix.jspTutorial.database;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class DatabaseGenericBinder implements I_DatabaseBinder
{
  public static String vcid = "$Id:$";

  public I_DatabaseObject bind(String aType, ResultSet result) throws SQLException
  {
    I_DatabaseGenericObject       object = null;
    ResultSetMetaData             meta   = null;

    meta = result.getMetaData();
    // With null metadata the method returns null instead of an empty object.
    if (meta != null)
    {
      int columnCount = meta.getColumnCount();
      object = new DatabaseGenericObject();
      // JDBC columns are numbered from 1, so i runs from 1 to columnCount inclusive.
      for (int i = 1; i <= columnCount; i++)
      {
        Object theValue = result.getObject(i);
        System.out.println("Set Value '" + theValue + "' -- " + meta.getColumnName(i) + ":" + meta.getColumnType(i));
        object.putValue(meta.getColumnName(i), theValue);
      }
    }
    return object;
  }

}
