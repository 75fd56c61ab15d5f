<%@ page isErrorPage="true" %>
<html>
<head><title>Pizza - Error</title></head>
<body>
<h1>Sorry, an error occurred</h1>
<p><%= exception %></p>
<a href="index.jsp">Start page</a>
</body>
</html>
