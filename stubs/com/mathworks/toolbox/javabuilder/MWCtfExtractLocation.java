// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that the runtime extracts the component's MATLAB files into.
 */
public class MWCtfExtractLocation
{
    /** A cache folder under java.io.tmpdir, one per component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    /** @param path The folder to extract into. */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /**
     * @param componentId The component's id, which names its cache folder.
     * @return The folder to extract that component into.
     */
    public File getFolder(String componentId)
    {
        return fPath != null ? new File(fPath)
            : new File(System.getProperty("java.io.tmpdir"), "mcrCache_" + componentId);
    }
}
