/*
 * Creates MATLAB runtime instances for the mat component from caller options or shared defaults,
 * which extract the archive to the cache and read it through this class's class loader. When the
 * caller's options have no CTF source, the default source is filled in before the runtime is
 * created.
 */
package mat;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class MatMCRFactory
{
   
    
    /** Component's uuid */
    private static final String sComponentId = "mat_01C69D43AD40F298E52182EC57CB357B";
    
    /** Component name */
    private static final String sComponentName = "mat";
    
   
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource( MatMCRFactory.class )
        );
    
    
    private MatMCRFactory()
    {
        // Never called.
    }
    
    public static MWMCR newInstance( MWComponentOptions componentOptions ) throws MWException
    {
        // A null componentOptions throws a NullPointerException here.
        if( null == componentOptions.getCtfSource() ) {
            // The default source is set on a new options object built from the caller's, so the
            // caller's own object is left unchanged.
            componentOptions = new MWComponentOptions( componentOptions );
            componentOptions.setCtfSource( sDefaultComponentOptions.getCtfSource() );
        }
        return MWMCR.newInstance( 
            componentOptions, MatMCRFactory.class, sComponentName, 
            sComponentId, new int[]{8,5,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        return newInstance( sDefaultComponentOptions );
    }
}
