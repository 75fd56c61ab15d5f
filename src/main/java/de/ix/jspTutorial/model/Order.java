/*
 * Joins a customer, a personal pizza and a price under one order id, and splits them into rows of
 * three tables. It produces one pizzaorder row, one personalpizza row and one personalingredient
 * row per ingredient, each keyed by the order id. The customer and the pizza are referenced only
 * by their ids, so both must already have them. The price is stored as given and is not recomputed
 * here.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.database.DatabaseGenericObject;
import de.ix.jspTutorial.database.I_DatabaseObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An order of a customer: one personal pizza and its price.
 */
public class Order implements I_DatabaseObject {

    public static String vcid = "$Id:$";

    private long myId;
    private Customer myCustomer;
    private PersonalPizza myPersonalPizza;
    private BigDecimal myPrice;

    public Order(long aId, Customer aCustomer, PersonalPizza aPersonalPizza, BigDecimal aPrice) {
        myId = aId;
        myCustomer = aCustomer;
        myPersonalPizza = aPersonalPizza;
        myPrice = aPrice;
    }

    /** the row of the table pizzaorder */
    public DatabaseGenericObject getGenericObject() {
        DatabaseGenericObject theObject = new DatabaseGenericObject();
        theObject.putValue("id", Long.valueOf(myId));
        // Needs a non-null customer; only its id goes into the row.
        theObject.putValue("customerid", Long.valueOf(myCustomer.getId()));
        theObject.putValue("price", myPrice);
        return theObject;
    }

    /** the row of the table personalpizza */
    public DatabaseGenericObject getPizzaGenericObject() {
        DatabaseGenericObject theObject = new DatabaseGenericObject();
        theObject.putValue("orderid", Long.valueOf(myId));
        theObject.putValue("pizzaid", Long.valueOf(myPersonalPizza.getPizza().getId()));
        return theObject;
    }

    /** one row of the table personalingredient for every ingredient */
    public Collection getIngredientGenericObjects() {
        Collection theObjects = new ArrayList();
        // Ingredients are written in list order, duplicates included; for example, ingredients 1
        // and 2 yield two rows with ingredientid 1 and 2, both carrying this order's id.
        Iterator it = myPersonalPizza.getIngredients().iterator();
        while (it.hasNext()) {
            DatabaseGenericObject theObject = new DatabaseGenericObject();
            theObject.putValue("orderid", Long.valueOf(myId));
            theObject.putValue("ingredientid", Long.valueOf(((Ingredient) it.next()).getId()));
            theObjects.add(theObject);
        }
        return theObjects;
    }

    public String toString() {
        return "Order " + myId + " " + myCustomer + " " + myPersonalPizza + " " + myPrice;
    }
}
