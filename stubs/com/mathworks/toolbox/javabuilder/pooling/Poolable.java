// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * Marks an interface that the runtime's pooled proxies implement.
 */
public interface Poolable extends Remote
{
}
