/*
 * Each test starts the application the way a servlet container would. setUp copies the idb
 * configuration into a fresh temporary folder, points a MockServletContext at it and calls init on
 * JspTutorialStartServlet, which leaves a PizzaAccessor in the context; tearDown calls destroy.
 * The database is rebuilt from the copied files for each test, so ids and counts start from their
 * content. Tests also use the accessor's connection directly, to check rows with COUNT queries and
 * to pit a second connection against the sequence number.
 */
package de.ix.jspTutorial.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.ix.jspTutorial.constants.SessionConstants;
import de.ix.jspTutorial.controller.JspTutorialStartServlet;
import de.ix.jspTutorial.database.DatabaseConnection;
import de.ix.jspTutorial.database.DatabaseGenericBinder;
import de.ix.jspTutorial.database.DatabaseGenericModifier;
import de.ix.jspTutorial.database.DatabaseGenericObject;
import de.ix.jspTutorial.database.DatabaseRetriever;
import de.ix.jspTutorial.database.I_DatabaseGenericObject;
import de.ix.jspTutorial.util.Null;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The jobs below the web pages, on the PizzaAccessor that JspTutorialStartServlet puts into a new
 * web application whose database is a copy of WEB-INF/config/idb.
 */
public class PizzaAccessorTest {

    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private MockServletContext myApplication;
    private JspTutorialStartServlet myServlet;
    private PizzaAccessor myAccessor;

    @Before
    public void setUp() throws Exception {
        File theIdb = new File(myFolder.getRoot(), "WEB-INF/config/idb");
        theIdb.mkdirs();
        // Only these two files are copied; no database files exist yet in the folder, so the first
        // connection creates the database and runs the schema script.
        for (String theName : new String[] {"jspTutorial.prp", "jspTutorial.sql"}) {
            Files.copy(new File("src/main/webapp/WEB-INF/config/idb", theName).toPath(), new File(theIdb, theName).toPath());
        }
        // With a file: base path, the servlet finds the copied configuration below the temporary
        // folder.
        myApplication = new MockServletContext("file:" + myFolder.getRoot().getPath());
        myServlet = new JspTutorialStartServlet();
        myServlet.init(new MockServletConfig(myApplication));
        myAccessor = (PizzaAccessor) myApplication.getAttribute(SessionConstants.PIZZA_ACCESSOR);
    }

    @After
    public void tearDown() {
        myServlet.destroy();
    }

    private Customer newCustomer(String aFirstname) {
        Customer theCustomer = new Customer();
        theCustomer.setFirstname(aFirstname);
        theCustomer.setLastname("Rossi");
        theCustomer.setEmail("anna@example.org");
        theCustomer.setAddress1("Via Roma 1");
        theCustomer.setZip("30159");
        theCustomer.setTown("Hannover");
        // Fails at once if the insert is refused; on success newCustomer has set the new id on
        // theCustomer, and the tests read it back.
        assertTrue(myAccessor.newCustomer(theCustomer));
        return theCustomer;
    }

    private long count(String aSql) throws Exception {
        // Expects a query that returns one row, such as a COUNT(*); next moves onto that row, and
        // column 1 holds the value.
        ResultSet theResult = myAccessor.getConnection().createStatement().executeQuery(aSql);
        theResult.next();
        return theResult.getLong(1);
    }

    @Test
    public void stopDisconnectsAndRemovesTheAccessor() {
        // The accessor the test still holds keeps answering after destroy, but with an empty menu.
        myServlet.destroy();
        assertNull(myApplication.getAttribute(SessionConstants.PIZZA_ACCESSOR));
        assertTrue(myAccessor.readPizzaList(myApplication).isEmpty());
    }

    @Test
    public void newCustomerGetsTheNextSequenceNumber() throws Exception {
        // The sequence starts at 1 in a new database, and each new customer takes the next number.
        assertEquals(1, newCustomer("Anna").getId());
        assertEquals(2, newCustomer("Bruno").getId());
        assertEquals(1, count("SELECT COUNT(*) FROM customer WHERE id = 2 AND firstname = 'Bruno'"));
    }

    @Test
    public void aSecondConnectionWaitsForTheNextSequenceNumber() throws Exception {
        DatabaseConnection theFirst = myAccessor.getConnection();
        // A second PizzaAccessor built from the context opens its own connection to the same
        // database.
        DatabaseConnection theSecond = new PizzaAccessor(myApplication).getConnection();
        // The first transaction takes number 1 and keeps it uncommitted while the other thread
        // runs.
        theFirst.begin();
        assertEquals(1, new DatabaseGenericModifier(theFirst).getNextSequenceNumber());
        FutureTask<Long> theOther = new FutureTask<>(() -> {
            theSecond.begin();
            long theNumber = new DatabaseGenericModifier(theSecond).getNextSequenceNumber();
            theSecond.commit();
            return theNumber;
        });
        new Thread(theOther).start();
        // The pause lets the other thread reach getNextSequenceNumber while the first transaction
        // is still open; expecting 2 checks that it did not also receive 1.
        Thread.sleep(300);
        theFirst.commit();
        assertEquals(2, theOther.get().longValue());
        theSecond.disconnect();
    }

    @Test
    public void accessorOnAnExistingConnectionCreatesCustomers() {
        // An accessor built on an existing connection also inserts, even an empty Customer whose
        // strings are all empty.
        assertTrue(new PizzaAccessor(myAccessor.getConnection()).newCustomer(new Customer()));
    }

    @Test
    public void checkCustomerLoadsTheStoredValuesAndRefusesAnUnknownId() {
        long theId = newCustomer("Anna").getId();
        Customer theCustomer = new Customer();
        // Only the id is set; checkCustomer fills in the other fields from the stored row.
        theCustomer.setId(theId);
        assertTrue(myAccessor.checkCustomer(theCustomer));
        assertEquals("Anna", theCustomer.getFirstname());
        assertEquals("Hannover", theCustomer.getTown());
        // An id with no row gives false.
        theCustomer.setId(99);
        assertFalse(myAccessor.checkCustomer(theCustomer));
    }

    @Test
    public void readsTheMenu() {
        TreeMap thePizzas = myAccessor.readPizzaList(myApplication);
        // These numbers come from the copied script: three pizzas keyed by Long id, five
        // ingredients, and pizza 3 named Marinara.
        assertEquals(3, thePizzas.size());
        assertEquals("Marinara", ((Pizza) thePizzas.get(Long.valueOf(3))).getName());
        assertEquals(5, myAccessor.readIngredientList(myApplication).size());
    }

    private PersonalPizza choose() {
        // Pizza 1 with ingredients 1 and 2, looked up through the accessor held by the mock
        // request's session context.
        return new PersonalPizza(new MockHttpServletRequest(myApplication), "1", "1,2");
    }

    @Test
    public void choiceAddsTheIngredientsToTheBasePrice() {
        // The base price of pizza 1 plus ingredients 1 and 2 must equal 6.90 exactly;
        // BigDecimal.equals also compares scale, so 6.9 would fail.
        assertEquals(new BigDecimal("6.90"), choose().calcTotalPrice());
    }

    @Test
    public void orderUpdatesTheCustomerAndStoresThePizza() throws Exception {
        Customer theCustomer = newCustomer("Anna");
        // The town changed after creation is expected in the stored row, so newOrder also updates
        // the customer.
        theCustomer.setTown("Celle");
        assertTrue(myAccessor.newOrder(theCustomer, choose()));
        assertEquals(1, count("SELECT COUNT(*) FROM customer WHERE town = 'Celle'"));
        assertEquals(1, count("SELECT COUNT(*) FROM pizzaorder WHERE customerid = 1 AND price = 6.90"));
        assertEquals(1, count("SELECT COUNT(*) FROM personalpizza WHERE pizzaid = 1"));
        // There is one personalingredient row per chosen ingredient, two here.
        assertEquals(2, count("SELECT COUNT(*) FROM personalingredient WHERE ingredientid IN (1, 2)"));

        Customer theStranger = new Customer();
        theStranger.setId(99);
        // An unknown customer makes newOrder return false and writes no order, so the count stays
        // 1.
        assertFalse(myAccessor.newOrder(theStranger, choose()));
        assertEquals(1, count("SELECT COUNT(*) FROM pizzaorder"));
    }

    @Test
    public void genericModifierUpdatesWritesNullAndDeletes() throws Exception {
        DatabaseGenericModifier theModifier = new DatabaseGenericModifier(myAccessor.getConnection());
        DatabaseRetriever theRetriever = new DatabaseRetriever(myAccessor.getConnection());
        DatabaseGenericObject theRow = new DatabaseGenericObject();
        theRow.putValue("id", Long.valueOf(7));
        theRow.putValue("name", "Anchovies");
        theRow.putValue("price", new BigDecimal("1.10"));
        assertTrue(theModifier.create(theRow, "ingredient"));
        // putValue turns null into Null.Null(); after the update, reading the row back with
        // DatabaseGenericBinder yields Null.Null() for price.
        theRow.putValue("price", null);
        assertTrue(theModifier.update(theRow, "ingredient", "id"));

        List theRows = theRetriever.retrieve("SELECT * FROM ingredient WHERE id = 7", "ingredient", new DatabaseGenericBinder());
        I_DatabaseGenericObject theRead = (I_DatabaseGenericObject) theRows.get(0);
        assertEquals("Anchovies", theRead.getValue("name"));
        assertEquals(Null.Null(), theRead.getValue("price"));

        assertTrue(theModifier.delete(theRow, "ingredient", "id"));
        assertEquals(0, count("SELECT COUNT(*) FROM ingredient WHERE id = 7"));
        // Once the row is gone, update and delete both report false.
        assertFalse(theModifier.update(theRow, "ingredient", "id"));
        assertFalse(theModifier.delete(theRow, "ingredient", "id"));
    }
}
