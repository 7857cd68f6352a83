package mat;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Poolable interface carrying the varargs form of getGM. Every call can fail with RemoteException.
 */
public interface grayRemote extends Poolable
{
    /**
     * Provides the interface for calling the <code>getGM</code> 
     * MATLAB function where the user passes in input arguments
     * and receives output arguments.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of MATLAB function outputs.
     * @exception RemoteException An error has occurred during the function call or
     * serialization of inputs and outputs.
     */
    public Object[] getGM(int nargout, Object... rhs)
        throws RemoteException;
    /**
     * Declared here so a holder of only this interface can release the instance.
     */
    public void dispose() throws RemoteException;
}
