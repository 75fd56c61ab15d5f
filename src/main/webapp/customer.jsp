<%@ page errorPage="errorPage.jsp" import="de.ix.jspTutorial.model.Customer" %>
<%
    Customer theCustomer = (Customer) session.getAttribute("customer");
    if (theCustomer == null) theCustomer = new Customer();
%>
<html>
<head><title>Pizza - Customer</title></head>
<body>
<h1>Customer</h1>
<p>Enter your customer number to log in, or 0 to register as a new customer.</p>
<form action="controller.jsp" method="post">
  <input type="hidden" name="doAction" value="login">
  <table>
    <tr><td>Customer number</td><td><input name="id" value="<%= theCustomer.getId() %>"></td></tr>
<%@ include file="WEB-INF/customerFields.jspf" %>
  </table>
  <input type="submit" value="Log in">
</form>
<a href="index.jsp">Start page</a>
</body>
</html>
