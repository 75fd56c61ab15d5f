/*
 * Checked exception that carries an error message and the collection of missing input parameters.
 * The message is kept in its own field and never passed to the superclass, so getMessage() returns
 * null and getErrorMessage() is the way to read it.
 */
package de.ix.jspTutorial.exception;

import java.util.Collection;

/**
 * Exception for missing Input Params.
 */


public class MissingInputParamsException extends Exception {
    
    private Collection missingInputParams;
    private String errorMessage;
    
    
    
    public MissingInputParamsException(String aErrorMessage, Collection aMissingParams){
        this.errorMessage = aErrorMessage;
        this.missingInputParams = aMissingParams;
    }
    
    public String getErrorMessage(){
        return errorMessage;
    }
    public Collection getMissingInputParams(){
        return missingInputParams;
    }
    
    
}
