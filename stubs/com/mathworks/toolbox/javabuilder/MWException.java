// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

/**
 * Raised by every runtime call that fails, with the reason as its message.
 */
public class MWException extends Exception
{
    /** @param message What went wrong. */
    public MWException(String message)
    {
        super(message);
    }
}
