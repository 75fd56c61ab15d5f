package de.ix.jspTutorial.controller;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class ScreenFlowManager
{
  public static String vcid = "$Id:$";

/**
 * Maps the request to the JSP to forward to; a missing or unknown doAction ends on index.jsp.
 */
public String getNextPageName(HttpServletRequest  request)
{
  ModelManager  pizzaModelManager = null;
  String        doAction = null;
  String        error    = null;
  
  // Passing true creates a session if none exists, so getValue never runs on a null session.
  pizzaModelManager = (ModelManager)(request.getSession(true).getValue("pizzaModelManager"));

  // lese gewünschte Aktion aus Formular
  try
  {
    doAction = request.getParameter("doAction");
    if (doAction == null) doAction = "";
  }
  catch (Exception ex)
  {
    doAction = "";
  }

  // check ob ein übertragener Fehler vorliegt
  try
  {
    error = (String)request.getAttribute("error");
    if (error == null) error = "";
  }
  catch (Exception ex)
  {
    error = "";
  }

  // lese request-Attribute aus
  String requestedUrl = (String)request.getAttribute("requestedUrl");

  // default ist Startseite
  String forwardPageName = "index.jsp";

  // An error attribute overrides any doAction; only "mipError" has its own page, and any other
  // non-empty value goes to the generic error page.
  if ((error != null) && (!error.equals("")))
  {
    if (error.equals("mipError"))
    {
     forwardPageName = "mipErrorPage.jsp";
    }
    else
    {
     forwardPageName = "unknownErrorPage.jsp";
    }
  }
  else if ("".equals(doAction))
  {
    forwardPageName = "index.jsp";
  }
  else if ("login".equals(doAction))
  {
    // Only this branch uses pizzaModelManager, so a login needs it stored in the session.
    if (pizzaModelManager.isCustomerLoggedIn()) forwardPageName = "choice.jsp";
    else forwardPageName = "customer.jsp";
  }
  else if ("logout".equals(doAction))
  {
    forwardPageName = "index.jsp";
  }
  else if ("showlogin".equals(doAction))
  {
    forwardPageName = "customer.jsp";
  }
  else if ("choice".equals(doAction))
  {
    forwardPageName = "order.jsp";
  }
  else if ("showChoice".equals(doAction))
  {
    forwardPageName = "choice.jsp";
  }
  else if ("order".equals(doAction))
  {
    forwardPageName = "confirm.jsp";
  }

  System.out.println("action '" + doAction + "' forward page '" + forwardPageName + "'");

  return forwardPageName;
}
}
