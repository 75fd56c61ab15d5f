<%@ page errorPage="errorPage.jsp" import="java.util.Iterator,de.ix.jspTutorial.model.*" %>
<%
    PizzaAccessor theAccessor = (PizzaAccessor) application.getAttribute("pizzaAccessor");
%>
<html>
<head><title>Pizza - Menu</title></head>
<body>
<h1>Menu</h1>
<form action="controller.jsp" method="post">
  <input type="hidden" name="doAction" value="choice">
  <h2>Pizza</h2>
<%
    Iterator thePizzas = theAccessor.readPizzaList(application).values().iterator();
    while (thePizzas.hasNext()) {
        Pizza thePizza = (Pizza) thePizzas.next();
%>
  <input type="radio" name="ID_PIZZA" value="<%= thePizza.getId() %>">
  <%= thePizza.getName() %> (<%= thePizza.getSize() %>) <%= thePizza.getBaseprice() %> EUR<br>
<%  } %>
  <h2>Ingredients</h2>
<%
    Iterator theIngredients = theAccessor.readIngredientList(application).values().iterator();
    while (theIngredients.hasNext()) {
        Ingredient theIngredient = (Ingredient) theIngredients.next();
%>
  <input type="checkbox" name="ID_INGREDIENTS" value="<%= theIngredient.getId() %>">
  <%= theIngredient.getName() %> <%= theIngredient.getPrice() %> EUR<br>
<%  } %>
  <input type="submit" value="Choose">
</form>
<a href="index.jsp">Start page</a>
</body>
</html>
