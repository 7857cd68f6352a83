// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.net.URL;

/**
 * Reads the component's MATLAB files as resources beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    /** @param cls The class whose package holds the files. */
    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    /** {@inheritDoc} */
    public URL find(String file)
    {
        return fClass.getResource(file);
    }
}
