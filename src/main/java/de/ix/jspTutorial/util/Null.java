package de.ix.jspTutorial.util;

public final class Null {

    private static Object theNull = null;

    private Null() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static Object Null() {
        if (theNull == null) {
            synchronized (Null.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // instance.
                if (theNull == null) {
                    theNull = new Null();
                }
            }
        }
        return theNull;
    }

    /**
     * Ersatz fuer den Null-Wert; hat keine Stringdarstellung.
     *
     * @return null.
     */
    public String toString() {
        return null;
    }
}
