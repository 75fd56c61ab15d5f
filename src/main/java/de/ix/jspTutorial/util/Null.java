package de.ix.jspTutorial.util;

public final class Null {

    private static Object theNull = null;

    private Null() {
    }

    public static Object Null() {
        if (theNull == null) {
            synchronized (nullClass != null ? nullClass : (nullClass = classForName("de.ix.jspTutorial.util.Null"))) {
                // Second check, so only one instance is created when several threads passed the
                // first check before the lock was taken.
                if (theNull == null) {
                    theNull = new Null();
                }
            }
        }
        return theNull;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error so callers need not handle a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Zwischengespeichertes Class-Objekt, dient als Sperre beim Anlegen der Instanz
    static Class nullClass;

    /**
     * Ersatz fuer den Null-Wert; hat keine Stringdarstellung.
     *
     * @return null.
     */
    public String toString() {
        // String concatenation still renders this object as "null".
        return null;
    }
}
