/*
 * Turns the current row of a ResultSet into a Pizza, Ingredient or Customer, chosen by the type
 * string that DatabaseRetriever passes in for every row. Each branch reads only the columns it
 * names, so the query must select them.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.database.I_DatabaseBinder;
import de.ix.jspTutorial.database.I_DatabaseObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Binds a row of pizza, ingredient or customer into its model object.
 */
public class PizzaBinder implements I_DatabaseBinder {

    public static String vcid = "$Id:$";

    public I_DatabaseObject bind(String aType, ResultSet aResult) throws SQLException {
        // Putting the literal first makes a null aType fall through to the exception instead of
        // throwing NullPointerException.
        if ("pizza".equals(aType)) {
            return new Pizza(aResult.getLong("id"), aResult.getString("name"),
                             aResult.getString("size"), aResult.getBigDecimal("baseprice"));
        }
        if ("ingredient".equals(aType)) {
            return new Ingredient(aResult.getLong("id"), aResult.getString("name"), aResult.getBigDecimal("price"));
        }
        if ("customer".equals(aType)) {
            Customer theCustomer = new Customer();
            theCustomer.setId(aResult.getLong("id"));
            theCustomer.setFirstname(aResult.getString("firstname"));
            theCustomer.setLastname(aResult.getString("lastname"));
            theCustomer.setEmail(aResult.getString("email"));
            theCustomer.setAddress1(aResult.getString("address1"));
            theCustomer.setAddress2(aResult.getString("address2"));
            theCustomer.setZip(aResult.getString("zip"));
            theCustomer.setTown(aResult.getString("town"));
            return theCustomer;
        }
        // Any other type, such as "order", aborts the whole retrieval; DatabaseRetriever wraps
        // this into a DatabaseException.
        throw new SQLException("no binding for type " + aType);
    }
}
