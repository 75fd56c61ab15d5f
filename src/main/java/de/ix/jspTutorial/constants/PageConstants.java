/*
 * Names of the JSP pages the application forwards to, kept as shared string constants; DEF_PAGE
 * and LOGOUT_PAGE both end up on the same page as INDEX_PAGE.
 */
package de.ix.jspTutorial.constants;

/**
 *
 * Interface with constants for all JSP to forward.
 *
 *
 */
public interface PageConstants {

    static final String DEF_PAGE   = "index.jsp";

    static final String INDEX_PAGE   = "index.jsp";

    /**
     * Points at INDEX_PAGE, so changing the index page also changes where logout lands.
     */
    static final String LOGOUT_PAGE  = INDEX_PAGE;

    static final String CHOICE_PAGE  = "choice.jsp";

    static final String CONFIRM_PAGE  = "confirm.jsp";

    static final String CUSTOMER_PAGE = "customer.jsp";

    static final String ORDER_PAGE = "order.jsp";

    static final String ERROR_PAGE = "errorPage.jsp";

    static final String UNKNOWN_ERROR_PAGE = "unknownErrorPage.jsp";

    static final String MIP_ERROR_PAGE = "mipErrorPage.jsp";

} /* PageConstants */
