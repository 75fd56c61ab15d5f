/*
 * Sets up and tears down application-wide state. init stores one PizzaAccessor in the servlet
 * context under PIZZA_ACCESSOR, where ModelManager looks it up. destroy disconnects its database
 * connection and removes it. Every request sent to this servlet fails.
 */
package de.ix.jspTutorial.controller;

import de.ix.jspTutorial.constants.SessionConstants;
import de.ix.jspTutorial.database.DatabaseException;
import de.ix.jspTutorial.model.PizzaAccessor;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 *
 * This servlet is only for initialising the application
 *
 *
 */
public class JspTutorialStartServlet extends GenericServlet {

    public static String vcid = "$Id:$";

    //--------- Initialisation ---------

   /**
    * It's only for Initial the Application
    */
    @Override
    public void init(ServletConfig aConfig) throws ServletException {

        super.init(aConfig);
        ServletContext theContext = aConfig.getServletContext ();
        // One accessor is created per servlet instance; ModelManager builds its own accessor only
        // when this attribute is absent.
        theContext.setAttribute (SessionConstants.PIZZA_ACCESSOR,new PizzaAccessor(theContext));

    } /* init */

    //--------- Service the request ---------

    /*
     * just an initial servlet
     */
    public void service (ServletRequest req, ServletResponse res)
        throws IOException, ServletException {

        // Every call throws, so the container reports an error for any request mapped here.
        throw new ServletException ("No Service only initial application");

    } /* service */

    //--------- destroy servlet ---------

    /*
     * clean on close servlet
     */

    public void destroy () {

        ServletContext theContext = this.getServletContext ();
        PizzaAccessor theAccessor = (PizzaAccessor) theContext.getAttribute (SessionConstants.PIZZA_ACCESSOR);
        // Cleanup is skipped when no accessor is stored.
        if (theAccessor != null) {
           try {
              // A failed disconnect is only logged, so the attribute is still removed and
              // super.destroy still runs.
              theAccessor.getConnection ().disconnect ();
           } catch (DatabaseException de) {
              log ("Can't close pizza db connection", de);
           } /* try catch */
           theContext.removeAttribute (SessionConstants.PIZZA_ACCESSOR);
        } /* if */

        super.destroy ();

    } /* destroy */

} /* class JspTutorialStartServlet */
