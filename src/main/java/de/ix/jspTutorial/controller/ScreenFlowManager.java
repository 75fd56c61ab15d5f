/*
 * Picks the page name a request is forwarded to, from the error request attribute, the action
 * request parameter and, for login, the model manager held in the session. A reported error
 * outranks any action, then the action is matched against known values, and an unrecognised action
 * keeps the default page. The chosen action and page are printed to standard output before
 * returning.
 */
package de.ix.jspTutorial.controller;

import de.ix.jspTutorial.constants.PageConstants;
import de.ix.jspTutorial.constants.RequestParameterConstants;
import de.ix.jspTutorial.constants.SessionConstants;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class ScreenFlowManager
{
  public static String vcid = "$Id:$";

public String getNextPageName(HttpServletRequest  request)
{
  ModelManager  pizzaModelManager = null;
  String        doAction = null;
  String        error    = null;
  
  // getSession(true) creates a session if none exists, so the lookup returns an object only once
  // something has stored one under MODEL_MANAGER.
  pizzaModelManager = (ModelManager)(request.getSession(true).getValue(SessionConstants.MODEL_MANAGER));

  // lese gewünschte Aktion aus Formular
  try
  {
    doAction = request.getParameter(RequestParameterConstants.DO_ACTION);
    if (doAction == null) doAction = "";
  }
  catch (Exception ex)
  {
    doAction = "";
  }

  // check ob ein übertragener Fehler vorliegt
  try
  {
    // The error comes from a request attribute, not a form parameter, so only server code that
    // forwards here can set it; a non-String value throws ClassCastException and is treated as no
    // error.
    error = (String)request.getAttribute(RequestParameterConstants.ERROR);
    if (error == null) error = "";
  }
  catch (Exception ex)
  {
    error = "";
  }

  // lese request-Attribute aus
  String requestedUrl = (String)request.getAttribute(RequestParameterConstants.REQUESTED_URL);

  // default ist Startseite
  String forwardPageName = PageConstants.DEF_PAGE;

  // The error check comes first, so an error of MIP_ERROR sent with action DO_ORDER still leads to
  // MIP_ERROR_PAGE; an empty action gives INDEX_PAGE, while an unknown non-empty one keeps
  // DEF_PAGE.
  if ((error != null) && (!error.equals("")))
  {
    if (error.equals(RequestParameterConstants.MIP_ERROR))
    {
     forwardPageName = PageConstants.MIP_ERROR_PAGE;
    }
    else
    {
     forwardPageName = PageConstants.UNKNOWN_ERROR_PAGE;
    }
  }
  else if ("".equals(doAction))
  {
    forwardPageName = PageConstants.INDEX_PAGE;
  }
  else if (RequestParameterConstants.DO_LOGIN.equals(doAction))
  {
    // A customer who is already logged in skips the customer page and goes straight to the choice
    // page.
    if (pizzaModelManager.isCustomerLoggedIn()) forwardPageName = PageConstants.CHOICE_PAGE;
    else forwardPageName = PageConstants.CUSTOMER_PAGE;
  }
  else if (RequestParameterConstants.DO_LOGOUT.equals(doAction))
  {
    forwardPageName = PageConstants.LOGOUT_PAGE;
  }
  else if (RequestParameterConstants.SHOW_LOGIN.equals(doAction))
  {
    forwardPageName = PageConstants.CUSTOMER_PAGE;
  }
  else if (RequestParameterConstants.DO_CHOICE.equals(doAction))
  {
    forwardPageName = PageConstants.ORDER_PAGE;
  }
  else if (RequestParameterConstants.SHOW_CHOICE.equals(doAction))
  {
    forwardPageName = PageConstants.CHOICE_PAGE;
  }
  else if (RequestParameterConstants.DO_ORDER.equals(doAction))
  {
    forwardPageName = PageConstants.CONFIRM_PAGE;
  }

  System.out.println("action '" + doAction + "' forward page '" + forwardPageName + "'");

  return forwardPageName;
}
}
