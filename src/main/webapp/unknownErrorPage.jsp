<%@ page errorPage="errorPage.jsp" %>
<html>
<head><title>Pizza - Error</title></head>
<body>
<h1>Sorry, that went wrong</h1>
<p><%= request.getAttribute("error") %></p>
<a href="index.jsp">Start page</a>
</body>
</html>
