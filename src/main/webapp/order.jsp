<%@ page errorPage="errorPage.jsp" import="java.util.Iterator,de.ix.jspTutorial.model.*" %>
<%
    PersonalPizza thePersonalPizza = (PersonalPizza) session.getAttribute("personalPizza");
    Customer theCustomer = (Customer) session.getAttribute("customer");
    if (theCustomer == null) theCustomer = new Customer();
%>
<html>
<head><title>Pizza - Order</title></head>
<body>
<h1>Your pizza</h1>
<%@ include file="WEB-INF/personalPizza.jspf" %>
<h2>Deliver to</h2>
<form action="controller.jsp" method="post">
  <input type="hidden" name="doAction" value="order">
  <input type="hidden" name="id" value="<%= theCustomer.getId() %>">
  <table>
<%@ include file="WEB-INF/customerFields.jspf" %>
  </table>
  <input type="submit" value="Order">
</form>
<a href="controller.jsp?doAction=showChoice">Back to the menu</a>
</body>
</html>
