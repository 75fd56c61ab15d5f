package de.ix.jspTutorial.model;

import de.ix.jspTutorial.constants.SessionConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The pizza a customer has chosen: a pizza of the menu and the ingredients on it.
 */
public class PersonalPizza {

    public static String vcid = "$Id:$";

    private Pizza myPizza;

    private List myIngredients = new ArrayList();

    public PersonalPizza() {
    }

    /** Find the pizza aPizzaId and the comma separated aIngredientIds in the menu of the application. */
    public PersonalPizza(HttpServletRequest aRequest, String aPizzaId, String aIngredientIds) {
        ServletContext theApplication = aRequest.getSession().getServletContext();
        PizzaAccessor theAccessor = (PizzaAccessor) theApplication.getAttribute(SessionConstants.PIZZA_ACCESSOR);

        myPizza = (Pizza) theAccessor.readPizzaList(theApplication).get(Long.valueOf(aPizzaId));
        TreeMap theIngredients = theAccessor.readIngredientList(theApplication);
        StringTokenizer theIds = new StringTokenizer(aIngredientIds, ",");
        while (theIds.hasMoreTokens()) {
            myIngredients.add(theIngredients.get(Long.valueOf(theIds.nextToken())));
        }
    }

    public Pizza getPizza() {
        return myPizza;
    }

    public List getIngredients() {
        return myIngredients;
    }

    /** base price of the pizza plus the prices of its ingredients */
    public BigDecimal calcTotalPrice() {
        BigDecimal theTotal = myPizza.getBaseprice();
        Iterator it = myIngredients.iterator();
        while (it.hasNext()) {
            theTotal = theTotal.add(((Ingredient) it.next()).getPrice());
        }
        return theTotal;
    }

    public String toString() {
        return myPizza == null ? "no pizza" : myPizza.getName() + " " + myIngredients.size() + " ingredients";
    }
}
