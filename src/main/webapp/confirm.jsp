<%@ page errorPage="errorPage.jsp" import="java.util.Iterator,de.ix.jspTutorial.model.*" %>
<%
    PersonalPizza thePersonalPizza = (PersonalPizza) session.getAttribute("personalPizza");
    Customer theCustomer = (Customer) session.getAttribute("customer");
%>
<html>
<head><title>Pizza - Confirmation</title></head>
<body>
<h1>Thank you for your order</h1>
<p>Customer number <%= theCustomer.getId() %><br>
  <%= theCustomer.getFirstname() %> <%= theCustomer.getLastname() %><br>
  <%= theCustomer.getAddress1() %> <%= theCustomer.getAddress2() %><br>
  <%= theCustomer.getZip() %> <%= theCustomer.getTown() %></p>
<%@ include file="WEB-INF/personalPizza.jspf" %>
<a href="index.jsp">Start page</a>
</body>
</html>
