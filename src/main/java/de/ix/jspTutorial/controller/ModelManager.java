/*
 * Gives one session access to its model objects. It reads and writes the Customer and
 * PersonalPizza in the HTTP session and the shared PizzaAccessor in the servlet context. init must
 * be called before any other method, because every method dereferences the stored session or
 * context. The getters create and store a new object when none exists, so they never hand back
 * null.
 */
package de.ix.jspTutorial.controller;

import de.ix.jspTutorial.constants.SessionConstants;
import de.ix.jspTutorial.model.Customer;
import de.ix.jspTutorial.model.PersonalPizza;
import de.ix.jspTutorial.model.PizzaAccessor;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

public class ModelManager implements SessionConstants {

    //-----------------------------------------------------------------------

    // Version-String (CVS)
    public static String vcid = "$Id:$";

    private ServletContext myApplication;

    private HttpSession httpSession;


    /**
     * Initialisation - define application and http session
     */
    public void init(ServletContext servletContext, HttpSession httpSession) {

       this.httpSession = httpSession;
       myApplication = servletContext;

    } /* init */

    /**
     * Get the Customer from the Session
     */
    public Customer getCustomer() {

        // A blank Customer is created and stored on first access, and from then on
        // isCustomerLoggedIn returns true.
        Customer customer = (Customer) httpSession.getValue(CUSTOMER);

        if (customer == null) {

            customer = new Customer();
            httpSession.putValue(CUSTOMER, customer);
        }
        return customer;
    }

    /**
     * Set new Customer to the session
     */
    public void setCustomer(Customer newCustomer) {

        httpSession.putValue(CUSTOMER, newCustomer);
    }

    /**
     * remove Values from Customer
     */
    public void resetCustomer() {

        // After removal the next getCustomer call stores and returns a new empty Customer.
        httpSession.removeValue(CUSTOMER);
    }

    /**
     * check user is logged in
     */
    public boolean isCustomerLoggedIn() {

        // Checks only that the attribute is present, not its content, so a blank Customer stored
        // by getCustomer counts as logged in.
        Customer customer = (Customer) httpSession.getValue(CUSTOMER);

        return (customer != null);
    }

    /**
     * Get pizza accessor (DB connection)
     */
    public PizzaAccessor getPizzaAccessor() {

       PizzaAccessor pizzaAccessor;
       pizzaAccessor = (PizzaAccessor) myApplication.getAttribute(PIZZA_ACCESSOR);

       // Used when no accessor is stored in the context yet; the new one is then stored there for
       // every session to share.
       if (pizzaAccessor == null) {

            pizzaAccessor = new PizzaAccessor(myApplication);
            myApplication.setAttribute(PIZZA_ACCESSOR,pizzaAccessor);
       }

       return pizzaAccessor;
    }

    /**
     * return PersonalPizza from session
     */
    public PersonalPizza getPersonalPizza() {

       PersonalPizza personalPizza;

       personalPizza = (PersonalPizza) httpSession.getValue(PERSONAL_PIZZA);

       // Same lazy creation as getCustomer: the first call stores an empty PersonalPizza in the
       // session.
       if (personalPizza == null) {

          personalPizza = new PersonalPizza();
          httpSession.putValue(PERSONAL_PIZZA, personalPizza);
       }

       return personalPizza;
    }

    /**
     * set PersonalPizza to Session
     */
    public void setPersonalPizza(PersonalPizza newPersonalPizza) {

        httpSession.putValue(PERSONAL_PIZZA, newPersonalPizza);
    }

}
