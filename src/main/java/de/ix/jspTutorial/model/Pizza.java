/*
 * Immutable menu pizza read from table pizza: id, name, size and base price. PersonalPizza starts
 * its total from that base price, and Order writes the id as pizzaid.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.database.I_DatabaseObject;

import java.math.BigDecimal;

/**
 * A pizza of the menu.
 */
public class Pizza implements I_DatabaseObject {

    public static String vcid = "$Id:$";

    private long myId;
    private String myName;
    private String mySize;
    private BigDecimal myBaseprice;

    public Pizza(long aId, String aName, String aSize, BigDecimal aBaseprice) {
        myId = aId;
        myName = aName;
        mySize = aSize;
        myBaseprice = aBaseprice;
    }

    public long getId() {
        return myId;
    }

    public String getName() {
        return myName;
    }

    public String getSize() {
        return mySize;
    }

    public BigDecimal getBaseprice() {
        return myBaseprice;
    }
}
