package mat;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>gray</code> class wraps the MATLAB function <code>getGM</code>
 * of the <code>mat</code> component into a Java class.  You can invoke the
 * MATLAB function using the provided <code>getGM()</code> methods, or from
 * the command line through the <code>main()</code> method.
 * @see MWComponentInstance
 */
public class gray extends MWComponentInstance<gray>
{
    /**
     * Tracks all instances of this class to ensure their dispose method is 
     * called on shutdown.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /** Pointers to all the function signatures in the package */
    private static final MWFunctionSignature sGetGMSignature = 
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name (matlab) = */ "getGM",
                                /* num inputs = */ 1,
                                /* has varargin = */ false);

    /**
     * Constructs a new instance of the <code>gray</code> class.
     */
    private gray(final MWMCR mcr) throws MWException
    {
        // Registration happens only after the superclass constructor returns, so an instance whose
        // construction throws is never added to sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(gray.class) {
            // sInstances is a plain HashSet, so every read and write of it is done while holding
            // the lock on gray.class.
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the <code>gray</code> class.  This
     * instance is initialized using the default options, which are suitable in
     * most situations.
     * 
     * @exception MWException An error has occurred during the function call.
     */
    public gray() throws MWException
    {
        // The factory's default options extract to the cache and load the CTF through this
        // package's class loader.
        this(MatMCRFactory.newInstance());
    }
    
    
    /**
     * Utility method converting a String representing a project path to component options
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One path serves as both the extract location and the CTF source directory.
        return new MWComponentOptions(
                new MWCtfExtractLocation( path ), 
                new MWCtfDirectorySource( path )
            );
    }
    
    /**
     * Constructs a new instance of the <code>gray</code> class. Use this 
     * constructor to specify the path from which this component is loaded.
     * 
     * @param pathToWrapper Path used as both the CTF source directory and the
     * extract location.
     * @exception MWException An error has occurred during the function call.
     */
    public gray(final String pathToWrapper) throws MWException
    {
        // These options already carry a directory source, so the factory keeps it instead of
        // putting in its class-loader default.
        this(MatMCRFactory.newInstance(
            getPathToComponentOptions( pathToWrapper )
        ));
    }
    
    /**
     * Constructs a new instance of the <code>gray</code> class. Use this 
     * constructor to specify the options required to instantiate this component.  The 
     * options will be specific to the instance of this component being created.
     * 
     * @param componentOptions Options specific to the component.
     * @exception MWException An error has occurred during the function call.
     */
    public gray(MWComponentOptions componentOptions) throws MWException
    {
        // A null CTF source here is replaced by the factory default. A null componentOptions
        // throws NullPointerException inside the factory.
        this(MatMCRFactory.newInstance(componentOptions));
    }
    
    
    //Remove the reference to this object in sInstances, and then call the superclass's dispose()
    @Override
    public void dispose() {
        // The removal is in finally, so the instance leaves sInstances even when the superclass
        // dispose throws.
        try {
          super.dispose();
        } finally {
          synchronized(gray.class) {
            sInstances.remove(this);
          }
        }
    }
    

    /**
     * Invokes the <code>getGM</code> MATLAB function with the
     * command line arguments.
     * 
     * @param args Arguments to the MATLAB function.
     */
    public static void main(String[] args) {
        try {
            // main makes a bare MCR rather than a gray instance, so it is never tracked in
            // sInstances. Any Throwable is printed and not rethrown.
            MWMCR mcr = MatMCRFactory.newInstance();
            mcr.runMain( sGetGMSignature, args);
            mcr.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
  
    /**
     * Disposes all instances of this class that have not been disposed yet.
     */
    public static void disposeAllInstances()
    {
      synchronized(gray.class) {
        for (Disposable d : sInstances.toArray(new Disposable[0])) {
          d.dispose();
        }
        sInstances.clear();
      }
    }

    /**
     * Provides the interface for calling the <code>getGM</code> 
     * MATLAB function where the user passes in a list of 
     * input arguments and a list of output arguments. The 
     * number of output arguments (nargout) will be determined
     * by the number of elements in the user supplied output
     * argument list lhs
     * 
     * @param lhs List in which to place output arguments
     * @param rhs List of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void getGM(List lhs, List rhs) throws MWException
    {
        // nargout equals lhs.size(), and outputs are placed in lhs.
        fMCR.invoke(lhs, rhs, sGetGMSignature);
    }
    
    /**
     * Provides the interface for calling the <code>getGM</code> 
     * MATLAB function where the user passes in an array of 
     * input arguments and an array of output arguments. The 
     * number of output arguments (nargout) will be determined
     * by the number of elements in the user supplied output
     * argument array lhs
     * 
     * @param lhs Array in which to place output arguments
     * @param rhs Array of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void getGM(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives fixed-size views backed by the arrays, so outputs set through the
        // list land in lhs. Lhs length sets nargout.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sGetGMSignature);
    }

    /**
     * Provides the interface for calling the <code>getGM</code> 
     * MATLAB function where the user passes in input arguments
     * and receives output arguments.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of MATLAB function outputs.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] getGM(int nargout, Object... rhs) throws MWException
    {
        // The array length fixes nargout; a negative nargout throws NegativeArraySizeException.
        // For nargout 1 the result holds one element, filled through the list view.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGetGMSignature), 
                    sGetGMSignature);
        return lhs;
    }
}
