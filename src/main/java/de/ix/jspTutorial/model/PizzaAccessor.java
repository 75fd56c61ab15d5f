/*
 * Reads pizzas and ingredients into maps keyed by id, looks up and creates customers, and stores
 * an order together with its personal pizza and ingredients. Every method that touches the
 * database is synchronized on the instance and runs between begin and commit on the one shared
 * connection, rolling back when a step fails or throws. Both constructors set up the retriever and
 * modifier on that same connection. Errors are logged through the servlet context when one was
 * given, otherwise to standard output.
 */
package de.ix.jspTutorial.model;

import de.ix.jspTutorial.constants.RequestParameterConstants;
import de.ix.jspTutorial.database.DatabaseConnection;
import de.ix.jspTutorial.database.DatabaseException;
import de.ix.jspTutorial.database.DatabaseGenericModifier;
import de.ix.jspTutorial.database.DatabaseGenericObject;
import de.ix.jspTutorial.database.DatabaseRetriever;
import de.ix.jspTutorial.database.I_DatabaseGenericObject;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * PizzaAccessor class. Access to data source (Methodes to read, write, ...).
 *
 */
public class PizzaAccessor {

    /** The version control string.*/
    public static String vcid = "$Id:$";
    
    /**
     * Shared by the retriever and the modifier, so every transaction started here also covers
     * their statements.
     */
    private DatabaseConnection myConnection;
    private DatabaseRetriever  myRetriever;
    private DatabaseGenericModifier myModifier;
    /**
     * Stays null when the accessor is built from an existing connection, which sends log output to
     * standard output.
     */
    private ServletContext myApplication;
    
    /** The constructor, connect to the database below the web application.   */
    public PizzaAccessor(ServletContext  aApplication) {
        // The data source URL points at a properties file under WEB-INF inside the deployed
        // application's real path.
        String theDataSource = "jdbc:idb:"+ aApplication.getRealPath("") +  "/WEB-INF/config/idb/jspTutorial.prp";
        // Locks on the class, so two accessors constructed at the same time connect one after the
        // other.
        synchronized(PizzaAccessor.class){
            try {
                myApplication = aApplication;
                myConnection = new DatabaseConnection("jdbc.idbDriver", theDataSource, "jspTutorial");
                Properties theProp = new Properties();
                theProp.put("user","jsp");
                theProp.put("password","<DB_PASSWORD>");
                        
                myConnection.connect(theProp);
                myRetriever  = new DatabaseRetriever(myConnection);
                myModifier   = new DatabaseGenericModifier(myConnection);
            }
            catch(Exception de)
            {
                this.log("Have problems to connect datasource "+theDataSource, de );
                // Any failure ends construction with an unchecked exception carrying only the
                // message; the full cause is logged just above.
                throw new RuntimeException(de.getMessage());
            }
        }
    }

    /** The constructor, uses an existing database connection.   */
    public PizzaAccessor(DatabaseConnection aConnection) {
        this.setConnection(aConnection);
        myRetriever = new DatabaseRetriever(aConnection);
        // The modifier gets its connection through a setter here, while the other constructor
        // passes it to the modifier's constructor.
        myModifier = new DatabaseGenericModifier();
        myModifier.setConnection(aConnection);
    }

    public void setConnection(DatabaseConnection aConnection){
        myConnection = aConnection;
    }
    
    public DatabaseConnection getConnection(){
        return myConnection;
    }
    
    /** read all Piza from database*/
    public synchronized TreeMap  readPizzaList(ServletContext aApplication)
    {
        // Keyed by Long id, so iteration follows ascending id order; rows with ids 3, 1, 2 come
        // back as 1, 2, 3.
        TreeMap theMap = new TreeMap();

        
        try
        {
            myConnection.begin();
            // --- select data from database
            String theSQL = "SELECT id,name,size,baseprice FROM pizza";
            // The cast below relies on the binder turning each row of the pizza table into a
            // Pizza.
            List theResult = myRetriever.retrieve(theSQL,"pizza", new PizzaBinder());
            Iterator it = theResult.iterator();
            while(it.hasNext())
            {
                Pizza thePizza = (Pizza) it.next();
                // A duplicate id replaces the earlier entry, so the map holds one pizza per id.
                theMap.put(new Long(thePizza.getId()), thePizza);
            }  
            myConnection.commit();
        }
        catch (Exception e)
        {
            // On failure the map still holds the entries added before the error, and any rollback
            // error is ignored.
            this.log("readPizzaList Error ", e);
            try {
                myConnection.rollback();
            } catch (DatabaseException e1) {
            }
        }
        
        return theMap;
    }



    /** read all Ingredient from database*/
    public synchronized TreeMap  readIngredientList(ServletContext aApplication)
    {
        TreeMap theMap = new TreeMap();
        
        try
        {
            myConnection.begin();
            String theSQL = "SELECT id,name,price FROM ingredient";
            // The cast below relies on the binder turning each ingredient row into an Ingredient.
            List theResult = myRetriever.retrieve(theSQL,"ingredient", new PizzaBinder());
            Iterator it = theResult.iterator();
            while(it.hasNext())
            {
                Ingredient theIngredient = (Ingredient) it.next();
                theMap.put(new Long(theIngredient.getId()), theIngredient);
            }
            myConnection.commit();
        }
        catch (Exception e)
        {
            this.log("readIngredientList Error ", e);
            try {
                myConnection.rollback();
            } catch (DatabaseException e1) {
            }
        }
        return theMap;
    }
    
    
    
    /**
     * Returns true only when exactly one row matches the customer's id, and then copies the stored
     * values into the passed customer.
     */
    public synchronized boolean checkCustomer(Customer aCustomer){
        boolean isCustomer = false;
        
        try {
            myConnection.begin();
            String theSQL = "SELECT * FROM customer WHERE id = "+ aCustomer.getId();
            List theResult = myRetriever.retrieve(theSQL,"customer", new PizzaBinder());
            // Zero or several matching rows count as not found, and the passed customer is left
            // unchanged; for example, two rows with the same id give false.
            isCustomer = theResult!= null && theResult.size()==1;
            if (isCustomer){
                Customer theDbCustomer = (Customer) theResult.get(0);
                aCustomer.set(theDbCustomer);
            }
            log("Customer "+ aCustomer +"--"+isCustomer);
            theResult = null;
            myConnection.commit();
        }
        catch(Exception e)
        {
            this.log("checkCustomer Error ", e);
            isCustomer = false;
            try {myConnection.rollback();} catch (DatabaseException e1) {}
        }
        
        return isCustomer;
    }
    
    
    /**
     * Builds an unsaved customer from request parameters; absent parameters leave the matching
     * fields null.
     */
    public Customer generateCustomer(HttpServletRequest request) {
        Customer customer = new Customer();
        customer.setAddress1(request.getParameter(RequestParameterConstants.CUS_ADDRESS1));
        customer.setAddress2(request.getParameter(RequestParameterConstants.CUS_ADDRESS2));
        customer.setEmail(request.getParameter(RequestParameterConstants.CUS_EMAIL));
        customer.setFirstname(request.getParameter(RequestParameterConstants.CUS_FIRSTNAME));
        String id = request.getParameter(RequestParameterConstants.CUS_ID);
        // The id is set only when the parameter is present and non-empty; a non-numeric value
        // makes parseLong throw an unchecked NumberFormatException that is not caught here.
        if (id!=null && id.length()>0) customer.setId(Long.parseLong(id));           
        
        customer.setLastname(request.getParameter(RequestParameterConstants.CUS_LASTNAME));
        customer.setTown(request.getParameter(RequestParameterConstants.CUS_TOWN));
        customer.setZip(request.getParameter(RequestParameterConstants.CUS_ZIP));
        return customer;
    }
    
    /**
     * A null customer returns false without touching the database.
     */
    public synchronized boolean newCustomer(Customer aCustomer) {
        
        boolean isCreated = false;
        
        if(aCustomer != null)
        {
            try {
                myConnection.begin();
                
                // The id comes from the modifier's sequence within this transaction and overwrites
                // any id the customer already had.
                aCustomer.setId(myModifier.getNextSequenceNumber());
                DatabaseGenericObject theDbCustomer = aCustomer.getGenericObject();
                isCreated = myModifier.create(theDbCustomer,"customer");
                log("new Customer "+ theDbCustomer +"--"+isCreated);
                
                if (isCreated) {
                    myConnection.commit();
                }else{
                    myConnection.rollback();
                }
                theDbCustomer = null;
            }
            catch(Exception e)
            {
                // The exception that led here is not logged; only a failed rollback is.
                isCreated = false;
                try {myConnection.rollback();} catch (DatabaseException de) {this.log("Can't rollback", de );}
            }
        }
        return isCreated;
    }

    
    /** save order in database. Update the customer and create the order objects */
    public synchronized boolean newOrder(Customer aCustomer, PersonalPizza aPersonalPizza)
    {
        // -- check parameter
        if ((aCustomer != null)  && (aPersonalPizza != null))
        {
            // The customer update and the order, pizza and ingredient inserts run in one
            // transaction, and each step runs only if the previous one succeeded.
            boolean isCreated = false;
    
            try {
                myConnection.begin();
                // The order takes its id from the sequence, and its total price is calculated
                // once, at this point.
                Order theOrder = new Order(myModifier.getNextSequenceNumber(),
                                           aCustomer,
                                           aPersonalPizza,
                                           aPersonalPizza.calcTotalPrice());
                

                this.log("new Order "+ theOrder);
                // --- update customer
                I_DatabaseGenericObject theDbObject = aCustomer.getGenericObject();
                // The customer row is updated by its id column, so the customer must already exist
                // for the order to proceed.
                isCreated = myModifier.update(theDbObject,"customer","id");
                this.log("update DB Customer "+  theDbObject +"## "+isCreated);
                
                // --- create new order
                if (isCreated)
                {
                    theDbObject = theOrder.getGenericObject();
                    isCreated = myModifier.create(theDbObject,"pizzaorder");
                    this.log("new DB Order "+  theDbObject +"## "+isCreated);
                    // --- create personalpizza
                    if (isCreated)
                    {
                        theDbObject = theOrder.getPizzaGenericObject();
                        isCreated = false;
                        isCreated = myModifier.create(theDbObject,"personalpizza");
                        this.log("new DB Pizza "+  theDbObject +"## "+isCreated);
                            //     --- create personal ingredient
                        if (isCreated)
                        {
                            Iterator it =theOrder.getIngredientGenericObjects().iterator();
                            // Stops at the first ingredient that fails. With three ingredients and
                            // a failing second one, the third is never tried, and the rollback
                            // below also undoes the customer update, order and pizza rows. With no
                            // ingredients, the success flag from the pizza insert stands and the
                            // order commits.
                            while(isCreated && it.hasNext())
                            {
                                isCreated = false;
                                theDbObject = (I_DatabaseGenericObject)it.next();
                                isCreated = myModifier.create(theDbObject,"personalingredient");
                                this.log("new DB Ingredient "+  theDbObject +"## "+isCreated);
                            }
                        }
                    }
                }
                
                if (isCreated)
                {
                    myConnection.commit();
                }
                else 
                {
                    myConnection.rollback();
                }
                theDbObject = null;
            }
            catch (Exception e)
            {
                this.log("newOrder Error ", e);
                isCreated = false;
                try {myConnection.rollback();} catch (DatabaseException e1) {}
            }
            return isCreated;
        }
        // Reached only when the customer or the pizza is null; this is thrown instead of returning
        // false.
        throw new RuntimeException("Please setup Customer and Order");
    }

    /*Wrapper for log*/
    public void log(String msg){
        // Without a servlet context the message goes to standard output.
        if (myApplication != null) myApplication.log(msg); else System.out.println(msg);
    }

    /*Wrapper for log*/
    public void log(String message, Throwable throwable ){
        // Without a context, the throwable's string form is appended to the message and its stack
        // trace is not printed.
        if (myApplication != null) myApplication.log(message, throwable); else System.out.println(message + throwable);
    }

}
