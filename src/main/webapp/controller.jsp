<%-- Every form posts its doAction here: the RequestProcessor handles it and the
     ScreenFlowManager names the page to forward to. --%>
<%@ page errorPage="errorPage.jsp" import="de.ix.jspTutorial.exception.MissingInputParamsException" %>
<jsp:useBean id="pizzaModelManager" class="de.ix.jspTutorial.controller.ModelManager" scope="session">
<% pizzaModelManager.init(application, session); %>
</jsp:useBean>
<jsp:useBean id="requestProcessor" class="de.ix.jspTutorial.controller.RequestProcessor" scope="session">
<% requestProcessor.init(application, session); %>
</jsp:useBean>
<jsp:useBean id="screenFlowManager" class="de.ix.jspTutorial.controller.ScreenFlowManager" scope="application"/>
<%
    try {
        requestProcessor.processRequest(request);
    }
    catch (MissingInputParamsException theException) {
        request.setAttribute("error", "mipError");
        request.setAttribute("mipError", theException);
    }
    catch (Exception theException) {
        application.log("Action failed", theException);
        request.setAttribute("error", theException.toString());
    }
%>
<jsp:forward page="<%= screenFlowManager.getNextPageName(request) %>"/>
