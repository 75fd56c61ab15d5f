<%@ page errorPage="errorPage.jsp" %>
<html>
<head><title>Pizza</title></head>
<body>
<h1>Your personal pizza</h1>
<ul>
  <li><a href="controller.jsp?doAction=showlogin">Log in or register</a></li>
  <li><a href="controller.jsp?doAction=showChoice">Menu</a></li>
  <li><a href="controller.jsp?doAction=logout">Log out</a></li>
</ul>
</body>
</html>
