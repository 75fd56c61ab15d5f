<%@ page errorPage="errorPage.jsp" import="java.util.Iterator,de.ix.jspTutorial.exception.MissingInputParamsException" %>
<%
    MissingInputParamsException theException = (MissingInputParamsException) request.getAttribute("mipError");
%>
<html>
<head><title>Pizza - Missing input</title></head>
<body>
<h1>Please fill in</h1>
<ul>
<%
    Iterator theParams = theException.getMissingInputParams().iterator();
    while (theParams.hasNext()) {
%>
  <li><%= theParams.next() %></li>
<%  } %>
</ul>
<a href="javascript:history.back()">Back</a>
</body>
</html>
