/*
 * Checked exception for database failures that carries a message, a cause kept in its own field
 * rather than the standard exception cause, or both.
 */
package de.ix.jspTutorial.database;

public class DatabaseException extends Exception
{
  public static String vcid = "$Id:$";

//--- Attribute -----------------------------------------------------------------------------------

  protected Throwable myThrowable;

//--- Konstruktor ---------------------------------------------------------------------------------

public DatabaseException(Throwable aThrowable)
{
  myThrowable = aThrowable;
}

public DatabaseException(String aMessage)
{
  super(aMessage);
}

public DatabaseException(String aMessage, Throwable aThrowable)
{
  // Delegates to the message constructor first, then stores the cause.
  this(aMessage);
  myThrowable = aThrowable;
}

public void setThrowable(Throwable aThrowable)
{
  myThrowable = aThrowable;
}

public Throwable getThrowable()
{
  return myThrowable;
}
}
