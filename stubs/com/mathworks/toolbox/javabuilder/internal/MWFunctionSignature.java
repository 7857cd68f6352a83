// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * A MATLAB function of the component. Octave checks the counts of inputs and outputs itself.
 */
public class MWFunctionSignature
{
    final String fName;

    /**
     * @param maxOutputs Most outputs the function gives.
     * @param hasVarargout Whether it takes varargout.
     * @param name The function's MATLAB name.
     * @param numInputs Inputs the function takes.
     * @param hasVarargin Whether it takes varargin.
     */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int numInputs,
                               boolean hasVarargin)
    {
        fName = name;
    }
}
