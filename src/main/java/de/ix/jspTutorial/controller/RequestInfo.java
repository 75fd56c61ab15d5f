/*
 * Maps an action name to the request parameters that action requires, using the arrays in
 * RequestParameterConstants.
 */
package de.ix.jspTutorial.controller;

import de.ix.jspTutorial.constants.RequestParameterConstants;

import java.util.Enumeration;
import java.util.Vector;

public class RequestInfo  implements RequestParameterConstants {

    //-----------------------------------------------------------------------

    // Version-String (CVS)
    public static String vcid = "$Id:$";

    /*
     * returns the names of the parameters required by the given action
     */
    public Enumeration getParamNames(String action) {

        String paramArray[];

        // action must not be null; RequestProcessor turns a missing action into an empty string
        // before calling this.
        if (action.equals(DO_LOGIN)) {
            paramArray = DO_LOGIN_PARAMS;
        }     
        else if (action.equals(DO_CHOICE)) {
            paramArray = DO_CHOICE_PARAMS;
        } 
        else if (action.equals(DO_ORDER)) {
            paramArray = DO_ORDER_PARAMS;
        } 
        else {
        	// Any other action, including the logout and show actions, requires no parameters and
        	// yields an empty enumeration.
        	paramArray = null;
        }
        
        Vector requestParamVector = new Vector();

        if (paramArray != null) {
            for (int i = 0; i < paramArray.length; i++) {
                requestParamVector.addElement(paramArray[i]);
            }
        }

        return requestParamVector.elements();
    } /* getParamNames */

} /* RequestInfo */
