// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component's classes: each instance holds its own runtime.
 *
 * @param <T> The component's class.
 */
public abstract class MWComponentInstance<T> implements Disposable
{
    /** The runtime that this instance calls. */
    protected final MWMCR fMCR;

    /** @param mcr The runtime that this instance calls. */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Disposes the runtime. */
    public void dispose()
    {
        fMCR.dispose();
    }
}
