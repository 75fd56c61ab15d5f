package de.ix.jspTutorial.constants;

/**
 *
 * Interface with constants for the attribute names kept in session and application.
 *
 *
 */
public interface SessionConstants {

    public static final String MODEL_MANAGER = "pizzaModelManager";

    public static final String CUSTOMER = "customer";

    public static final String PIZZA_ACCESSOR = "pizzaAccessor";

    public static final String PERSONAL_PIZZA = "personalPizza";

} /* SessionConstants */
