/*
 * Holds one customer's id, name, e-mail and address as mutable bean properties, and maps them to a
 * DatabaseGenericObject whose keys are the columns of table customer. String fields start as empty
 * strings, so a fresh Customer yields a row of empty values with id 0. set copies another
 * customer's values field by field, and toString prints the generic row.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.database.DatabaseGenericObject;
import de.ix.jspTutorial.database.I_DatabaseObject;

/**
 * The customer who orders, a row of the table customer.
 */
public class Customer implements I_DatabaseObject {

    public static String vcid = "$Id:$";

    private long myId;
    /**
     * Setters accept null; getGenericObject then stores Null.Null() for that key, because putValue
     * replaces null.
     */
    private String myFirstname = "";
    private String myLastname = "";
    private String myEmail = "";
    private String myAddress1 = "";
    private String myAddress2 = "";
    private String myZip = "";
    private String myTown = "";

    /** copy the values of aCustomer */
    public void set(Customer aCustomer) {
        // The strings are immutable, so sharing them means later changes to aCustomer do not reach
        // this object.
        myId = aCustomer.getId();
        myFirstname = aCustomer.getFirstname();
        myLastname = aCustomer.getLastname();
        myEmail = aCustomer.getEmail();
        myAddress1 = aCustomer.getAddress1();
        myAddress2 = aCustomer.getAddress2();
        myZip = aCustomer.getZip();
        myTown = aCustomer.getTown();
    }

    /** the row of the table customer */
    public DatabaseGenericObject getGenericObject() {
        DatabaseGenericObject theObject = new DatabaseGenericObject();
        // The id is boxed because the row holds objects; each key must match a column name of
        // table customer.
        theObject.putValue("id", Long.valueOf(myId));
        theObject.putValue("firstname", myFirstname);
        theObject.putValue("lastname", myLastname);
        theObject.putValue("email", myEmail);
        theObject.putValue("address1", myAddress1);
        theObject.putValue("address2", myAddress2);
        theObject.putValue("zip", myZip);
        theObject.putValue("town", myTown);
        return theObject;
    }

    public long getId() {
        return myId;
    }

    public void setId(long aId) {
        myId = aId;
    }

    public String getFirstname() {
        return myFirstname;
    }

    public void setFirstname(String aFirstname) {
        myFirstname = aFirstname;
    }

    public String getLastname() {
        return myLastname;
    }

    public void setLastname(String aLastname) {
        myLastname = aLastname;
    }

    public String getEmail() {
        return myEmail;
    }

    public void setEmail(String aEmail) {
        myEmail = aEmail;
    }

    public String getAddress1() {
        return myAddress1;
    }

    public void setAddress1(String aAddress1) {
        myAddress1 = aAddress1;
    }

    public String getAddress2() {
        return myAddress2;
    }

    public void setAddress2(String aAddress2) {
        myAddress2 = aAddress2;
    }

    public String getZip() {
        return myZip;
    }

    public void setZip(String aZip) {
        myZip = aZip;
    }

    public String getTown() {
        return myTown;
    }

    public void setTown(String aTown) {
        myTown = aTown;
    }

    public String toString() {
        // Hashtable.toString follows hash order, so the keys do not print in the order they were
        // put.
        return getGenericObject().toString();
    }
}
