// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources until it is disposed.
 */
public interface Disposable
{
    /** Releases the resources held. */
    void dispose();
}
