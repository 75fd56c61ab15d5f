/*
 * Immutable menu ingredient with id, name and price as read from a row; PersonalPizza adds the
 * price to a pizza's base price when it computes the total.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.database.I_DatabaseObject;

import java.math.BigDecimal;

/**
 * An ingredient of the menu, to put on a pizza.
 */
public class Ingredient implements I_DatabaseObject {

    public static String vcid = "$Id:$";

    private long myId;
    private String myName;
    private BigDecimal myPrice;

    public Ingredient(long aId, String aName, BigDecimal aPrice) {
        myId = aId;
        myName = aName;
        myPrice = aPrice;
    }

    public long getId() {
        return myId;
    }

    public String getName() {
        return myName;
    }

    public BigDecimal getPrice() {
        return myPrice;
    }
}
