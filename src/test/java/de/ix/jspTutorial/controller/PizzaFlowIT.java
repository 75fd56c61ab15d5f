/*
 * Drives the running web application over HTTP the way one browser would. A single HttpClient with
 * a CookieManager keeps the session cookie, so each request in a test sees the session state left
 * by the earlier ones. get fetches a path relative to the application root, post sends a form to
 * controller.jsp, and each test checks for text in the returned HTML.
 */
package de.ix.jspTutorial.controller;

import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The page flow of a new user, over HTTP against the app that jetty:start runs on localhost.
 */
public class PizzaFlowIT {

    /**
     * Form tail shared by login and order; it ends with an empty town value, so each caller
     * appends the town, e.g. + "Berlin" gives town=Berlin.
     */
    private static final String CUSTOMER = "&firstname=Maria&lastname=Bianchi&eMail=m%40example.org"
                                         + "&address1=Hauptstr.+5&address2=&zip=10115&town=";

    private HttpClient myClient = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    private String get(String aPath) throws Exception {
        // The port comes from the system property jetty.port, or 8080 if that is unset.
        URI theUri = URI.create("http://localhost:" + System.getProperty("jetty.port", "8080") + "/" + aPath);
        return myClient.send(HttpRequest.newBuilder(theUri).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private String post(String aForm) throws Exception {
        URI theUri = URI.create("http://localhost:" + System.getProperty("jetty.port", "8080") + "/controller.jsp");
        HttpRequest theRequest = HttpRequest.newBuilder(theUri)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(aForm)).build();
        return myClient.send(theRequest, HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void registerChooseOrderLogoutAndLogInAgain() throws Exception {
        assertTrue(get("").contains("doAction=showlogin"));
        assertTrue(post("doAction=login&id=0" + CUSTOMER + "Berlin").contains("Margherita"));

        String theOrderPage = post("doAction=choice&ID_PIZZA=1&ID_INGREDIENTS=1&ID_INGREDIENTS=2");
        assertTrue(theOrderPage.contains("Total: 6.90 EUR"));
        // The order page carries the new customer's id in an input named id; it is captured here
        // and reused for the order and the second login.
        Matcher theId = Pattern.compile("name=\"id\" value=\"(\\d+)\"").matcher(theOrderPage);
        assertTrue(theId.find());

        String theConfirmPage = post("doAction=order&id=" + theId.group(1) + CUSTOMER + "Potsdam");
        assertTrue(theConfirmPage.contains("Thank you") && theConfirmPage.contains("10115 Potsdam"));
        assertTrue(get("controller.jsp?doAction=logout").contains("Your personal pizza"));

        // The town sent here is empty, yet the next assertion expects Potsdam, the value stored by
        // the order, so the login must load the stored customer.
        post("doAction=login&id=" + theId.group(1) + CUSTOMER);
        assertTrue(get("controller.jsp?doAction=showlogin").contains("value=\"Potsdam\""));
    }

    @Test
    public void missingFieldsAndBadInputShowTheirErrorPages() throws Exception {
        // Leaving out ID_PIZZA yields the error page, which lists the missing field.
        assertTrue(post("doAction=choice&ID_INGREDIENTS=1").contains("<li>ID_PIZZA</li>"));
        // Pizza 2 with no ingredients costs its base price alone.
        assertTrue(post("doAction=choice&ID_PIZZA=2").contains("Total: 7.00 EUR"));
        // An empty id still leads to the menu, while a non-numeric id shows the
        // NumberFormatException.
        assertTrue(post("doAction=login&id=" + CUSTOMER + "Bonn").contains("Margherita"));
        assertTrue(post("doAction=login&id=abc" + CUSTOMER).contains("NumberFormatException"));
    }
}
