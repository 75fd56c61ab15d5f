/*
 * Request parameter names shared by the controller. DO_ACTION carries the action, the DO_ and
 * SHOW_ constants are the values it can hold, and the _PARAMS arrays list what an action needs.
 * RequestInfo maps an action to its array, and RequestProcessor rejects a request when any listed
 * name is absent.
 */
package de.ix.jspTutorial.constants;

public interface RequestParameterConstants {

    /**
     * Name of the parameter that selects the action; RequestProcessor treats its absence as an
     * empty string.
     */
    public static final String DO_ACTION     = "doAction";

    public static final String ERROR         = "error";

    public static final String REQUESTED_URL = "requestedUrl";

    public static final String MIP_ERROR     = "mipError";

    public static final String DO_LOGIN      = "login";

    public static final String SHOW_LOGIN    = "showlogin";

    public static final String DO_LOGOUT     = "logout";

    /*--------------------------------------------------------------------------*/

    public static final String DO_CHOICE     = "choice";

    public static final String SHOW_CHOICE   = "showChoice";

    /*--------------------------------------------------------------------------*/

    public static final String DO_ORDER     = "order";

    /*--------------------------------------------------------------------------*/

    public static final String CUS_ID = "id";

    public static final String CUS_FIRSTNAME = "firstname";

    public static final String CUS_LASTNAME  = "lastname";

    public static final String CUS_EMAIL = "eMail";

    public static final String CUS_ADDRESS1 = "address1";

    public static final String CUS_ADDRESS2 = "address2";

    public static final String CUS_ZIP      = "zip";

    public static final String CUS_TOWN     = "town";


    /**
     * Every name here must be present for a login; a request lacking any of them is rejected
     * before the login is handled.
     */
    public static final String DO_LOGIN_PARAMS[] =   { CUS_ID,
                                                       CUS_FIRSTNAME,
                                                       CUS_LASTNAME,
                                                       CUS_EMAIL,
                                                       CUS_ADDRESS1,
                                                       CUS_ADDRESS2,
                                                       CUS_ZIP,
                                                       CUS_TOWN
                                                     };

    /**
     * May occur several times in one request; the choice handler reads all its values and joins
     * them with commas.
     */
    public static final String INGREDIENT_IDS = "ID_INGREDIENTS";

    public static final String PIZZA_ID = "ID_PIZZA";

    /**
     * Only the pizza id is required for a choice, so a request with no ingredients still passes.
     */
    public static final String DO_CHOICE_PARAMS[] = { PIZZA_ID
                                                    };

    /**
     * Same names as DO_LOGIN_PARAMS, because the order handler also builds the customer from the
     * request.
     */
    public static final String DO_ORDER_PARAMS[] = { CUS_ID,
                                                     CUS_FIRSTNAME,
                                                     CUS_LASTNAME,
                                                     CUS_EMAIL,
                                                     CUS_ADDRESS1,
                                                     CUS_ADDRESS2,
                                                     CUS_ZIP,
                                                     CUS_TOWN
                                                   };

} /* RequestParameterConstants */
