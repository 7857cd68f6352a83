// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.net.URL;

/**
 * Where the runtime reads the component's MATLAB files from.
 */
public interface MWCtfSource
{
    /**
     * @param file A file name such as <code>getGM.m</code>.
     * @return Where that file is, or null when this source does not hold it.
     */
    URL find(String file);
}
