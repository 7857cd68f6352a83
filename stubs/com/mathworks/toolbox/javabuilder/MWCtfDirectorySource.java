// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads the component's MATLAB files from a folder.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    /** @param path The folder that holds the files. */
    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    /** {@inheritDoc} */
    public URL find(String file)
    {
        File f = new File(fPath, file);
        try {
            return f.isFile() ? f.toURI().toURL() : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
