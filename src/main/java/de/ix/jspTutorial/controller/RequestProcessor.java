/*
 * Handles one request. processRequest reads the doAction parameter and uses RequestInfo to check
 * that the action's required parameters are present. It then dispatches to a handler that updates
 * the session model through ModelManager and the database through PizzaAccessor. init must run
 * first and reads the ModelManager from the session, so one must already be stored under
 * MODEL_MANAGER, or the handlers fail with a NullPointerException.
 */
package de.ix.jspTutorial.controller;

import de.ix.jspTutorial.constants.RequestParameterConstants;
import de.ix.jspTutorial.constants.SessionConstants;
import de.ix.jspTutorial.exception.MissingInputParamsException;
import de.ix.jspTutorial.model.Customer;
import de.ix.jspTutorial.model.PersonalPizza;
import de.ix.jspTutorial.model.PizzaAccessor;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class RequestProcessor implements RequestParameterConstants {

	// Version-String (CVS)
    public static String vcid = "$Id:$";

    private HttpSession httpSession;

    private ServletContext myApplication;
    
    private ModelManager pizzaModelManager;

    public void init(ServletContext servletContext, HttpSession httpSession) {

        this.httpSession = httpSession;
        this.myApplication = servletContext;
        this.pizzaModelManager = (ModelManager) httpSession.getValue(SessionConstants.MODEL_MANAGER);
    }

    /* Process the Request */
    public void processRequest(HttpServletRequest request) throws MissingInputParamsException {

       // A missing or unreadable action becomes an empty string, so the equals checks below never
       // see null.
       String doAction = "";

       try {
          doAction = request.getParameter(DO_ACTION);
       } 
       catch (Exception ex) {
          doAction = "";
       }

       if (doAction == null) {
          doAction = "";
       }

        
        // Validation runs first, so a request missing any required parameter throws before any
        // session or database state changes.
        checkParameters( doAction, request);
        handleEvent( doAction, request);
   
    } /* processRequest */


    /* handles Logout Event  */

    public void handleLogoutEvent(HttpServletRequest request) {
    	
    	pizzaModelManager.resetCustomer();
    	
    } /*  handleLogoutEvent */


    /* handles Login Event */ 
    
    public void handleLoginEvent(HttpServletRequest request) {

       boolean isLoginValid = false;

       PizzaAccessor accessor = pizzaModelManager.getPizzaAccessor();
       Customer newCustomer = accessor.generateCustomer(request);

       // An id above zero marks an existing customer to verify; zero or less registers a new one.
       if (newCustomer.getId() > 0) {
           // check existing customer
           log("Check Customer " + newCustomer);
           isLoginValid = accessor.checkCustomer(newCustomer);
       } 
       else {
           // add new customer
           log("new Customer " + newCustomer);
           isLoginValid = accessor.newCustomer(newCustomer);
       }

       log("valid Customer " + isLoginValid);
       if (isLoginValid) {
           pizzaModelManager.setCustomer(newCustomer);
       } 
       else {
           // A failed check or registration clears any earlier login instead of keeping the old
           // customer.
           pizzaModelManager.resetCustomer();
       }
    } /* handleLoginEvent */
    
    /* handles Choice Event */
    public void handleChoiseEvent(HttpServletRequest request) {

        String[] paramIngredients = request.getParameterValues(INGREDIENT_IDS);

        StringBuffer theParamI = new StringBuffer();

        // Values are joined with commas, so ["3", "7", "12"] gives "3,7,12"; no values give an
        // empty string.
        if (paramIngredients != null) {
           for (int i = 0; i < paramIngredients.length; i++) {
             theParamI.append(paramIngredients[i]);
             if ((i + 1) < paramIngredients.length) {
               theParamI.append(",");
             }
           }
        }

        String paramPizza = request.getParameter(PIZZA_ID);

        log("Pizza-ID: " + paramPizza);
        log("Ingredient-IDs: " + theParamI);

        // Replaces any earlier personal pizza in the session rather than merging with it.
        PersonalPizza personalPizza = new PersonalPizza(request, paramPizza, theParamI.toString());

        pizzaModelManager.setPersonalPizza(personalPizza);

    } /* handleChoiseEvent */

    /* handles Order Event */
    public void handleOrderEvent(HttpServletRequest request) {

      PizzaAccessor pizzaAccessor = pizzaModelManager.getPizzaAccessor();
      PersonalPizza personalPizza = pizzaModelManager.getPersonalPizza();

      Customer newCustomer = pizzaAccessor.generateCustomer(request);
      // The customer from the order form replaces the session customer before the save, so it
      // stays stored even when the save fails.
      pizzaModelManager.setCustomer(newCustomer);

      if (pizzaAccessor.newOrder(newCustomer, personalPizza)) {
        return;
      } else {
        // A failed save surfaces as an unchecked exception carrying the string forms of both the
        // customer and the pizza.
        throw new RuntimeException("Can't save Order - " + newCustomer + " ## " + personalPizza);
      } /* if */

    } /* handleOrderEvent */

    /*
      Handles Event 
    */

    public void handleEvent (String action, HttpServletRequest request) {

        // Logout, login, choice and order change state; the show actions only need the page that
        // follows.
        if (action.equals(DO_LOGOUT)) {
            handleLogoutEvent(request);
        }
        else if (action.equals(DO_LOGIN)) {
            handleLoginEvent(request); 
        }
        else if (action.equals(SHOW_LOGIN)) {
            //nothing to do 
        }
        else if (action.equals(DO_CHOICE)) {
            handleChoiseEvent(request);
        } 
        else if (action.equals(SHOW_CHOICE)) { 
            // nothing to do
        }
        else if (action.equals(DO_ORDER)) {
            handleOrderEvent(request); 
        }           
        else {
            new RuntimeException("Wrong Action");
        }
    } /* handleEvent */
        

    /* 
     * Check Parameters 
    */
    
    public void checkParameters(String action,  HttpServletRequest request)
        throws MissingInputParamsException {

      boolean isParamMissing = false;

      Vector missingParamVector = new Vector();

      // get Info
        
      RequestInfo requestInfo = new RequestInfo();
      Enumeration e = requestInfo.getParamNames(action);

      String param;

      // Every absent name is collected, not just the first, so the exception reports all of them;
      // only null counts as missing, and an empty value passes.
      while (e.hasMoreElements()) {
         param = (String) e.nextElement();

         if (request.getParameter(param) == null) {
            // Parameter missing
            isParamMissing = true;
            missingParamVector.addElement(param);
         }
       }
        
       if (isParamMissing) {
          throw new MissingInputParamsException (action, missingParamVector);
       }

    }/* checkParameters*/
        
    
    /**
     * Both log methods write to the servlet context log, so init must have set myApplication
     * first.
     */
    public void log (String msg) {
        myApplication.log(msg);
    } 
    
    public void log (String message, Throwable throwable) {
        myApplication.log(message, throwable);
    }
    
}
